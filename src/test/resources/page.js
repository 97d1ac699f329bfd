// Just enough of a page's DOM for map.js: the elements of the map pages, and events and timers that
// the test fires by hand (an event does not bubble).
function Element() {
    this.style = {};
    this.children = [];
    this.listeners = {};
}
Element.prototype.addEventListener = function (type, listener) { this.listeners[type] = listener; };
Element.prototype.fire = function (type, x, y) {
    this.listeners[type]({clientX: x, clientY: y, pointerId: 1, stopPropagation: function () {}});
};
Element.prototype.appendChild = function (child) { this.children.push(child); };
Element.prototype.removeChild = function (child) { this.children.splice(this.children.indexOf(child), 1); };
Element.prototype.getBoundingClientRect = function () { return {left: 5, top: 50}; };
Element.prototype.setPointerCapture = function () {};

var elements = {map: new Element(), title: new Element()};
var document = {
    title: 'Lab',
    getElementById: function (id) { return elements[id]; },
    createElement: function () { return new Element(); }
};
var timers = [];
function setTimeout(run) { return timers.push(run) - 1; }
function clearTimeout(timer) { timers[timer] = null; }
