// The markers of a map page, kept by the app in the map's table through the bridge "Android"
// (WebAppInterface): a tap on the map adds one, a tap on a marker gives it the next icon, a drag
// moves it and a long press deletes it. Places are whole pixels of the map, lat from its top and
// lng from its left.
var ICONS = 4;
var LONG_PRESS_MS = 600;
var DRAG_PX = 8;
var MESSAGES = [
    {added: 'Метка добавлена', deleted: 'Метка удалена'},
    {added: 'Marker added', deleted: 'Marker deleted'}
];
var messages = MESSAGES[Android.getLangId()] || MESSAGES[1];
var map = document.getElementById('map');
var nextId = Android.getDataLength();

function placeOf(event) {
    var box = map.getBoundingClientRect();
    return {lat: Math.round(event.clientY - box.top), lng: Math.round(event.clientX - box.left)};
}

function showMarker(lat, lng, uniqid, icon) {
    var marker = document.createElement('div');
    var pressed = null, moved = false, timer = null;

    function moveTo(place) {
        lat = place.lat;
        lng = place.lng;
        marker.style.top = lat + 'px';
        marker.style.left = lng + 'px';
    }

    function remove() {
        pressed = null;
        Android.deleteMarker(Android.getUniqidByMarkid(lat, lng));
        map.removeChild(marker);
        Android.showToast(messages.deleted);
    }

    marker.className = 'marker icon' + icon;
    moveTo({lat: lat, lng: lng});
    marker.addEventListener('pointerdown', function (event) {
        marker.setPointerCapture(event.pointerId);
        pressed = placeOf(event);
        moved = false;
        timer = setTimeout(remove, LONG_PRESS_MS);
    });
    marker.addEventListener('pointermove', function (event) {
        var place = placeOf(event);
        if (pressed && (moved || Math.abs(place.lat - pressed.lat) + Math.abs(place.lng - pressed.lng) > DRAG_PX)) {
            moved = true;
            clearTimeout(timer);
            moveTo(place);
        }
    });
    marker.addEventListener('pointerup', function () {
        if (!pressed) {
            return;
        }
        pressed = null;
        clearTimeout(timer);
        if (moved) {
            Android.updateLatLng(lat, lng, uniqid);
        } else {
            icon = (icon + 1) % ICONS;
            marker.className = 'marker icon' + icon;
            Android.setIcon(uniqid, icon);
        }
    });
    // a tap on a marker is not a tap on the map
    marker.addEventListener('click', function (event) {
        event.stopPropagation();
    });
    map.appendChild(marker);
}

for (var position = 0; position < nextId; position++) {
    var uniqid = Android.getUniqid(position);
    showMarker(Android.getLat(position), Android.getLng(position), uniqid, Android.restoreIcon(uniqid));
}

map.addEventListener('click', function (event) {
    var place = placeOf(event);
    var uniqid = Android.getUniqidLast();
    Android.insertMarker(place.lat, place.lng, nextId++, uniqid);
    showMarker(place.lat, place.lng, uniqid, 0);
    Android.showToast(messages.added);
});

// a tap on the title tries the bridge both ways: the app answers the text back and shows it
document.getElementById('title').addEventListener('click', function () {
    Android.getString(Android.modifyString(document.title));
});
