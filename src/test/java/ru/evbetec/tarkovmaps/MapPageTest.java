/*
 * Runs map.js, the script of the map pages, in Rhino against the bridge object that MapActivity
 * registers on its WebView as Android. Marker taps, drags and holds are then checked through what
 * the bridge stores and toasts. open builds a fresh activity and a fresh script scope each time,
 * so markers seen after reopening came from the bridge's storage, not from script state. js
 * evaluates in that scope.
 */
package ru.evbetec.tarkovmaps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import ru.evbetec.tarkovmaps.interfaces.WebAppInterface;

/**
 * The map pages' script, run against the bridge that MapActivity hands its WebView, and the
 * markers it keeps. In the page the map's top left corner is at x 5, y 50.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en")
public class MapPageTest {
    private WebAppInterface bridge;
    private Scriptable page;

    /** Opens the map of that button and loads its page's script. */
    private void open(String button) throws IOException {
        MapActivity activity = MapActivityTest.open(button);
        // The same object the page would call, taken from the shadow WebView's registered
        // interfaces.
        bridge = (WebAppInterface) shadowOf((WebView) activity.findViewById(R.id.webveiw)).getJavascriptInterface("Android");
        Context js = Context.enter();
        try {
            page = js.initStandardObjects();
            ScriptableObject.putProperty(page, "Android", Context.javaToJS(bridge, page));
            // page.js, from the test resources, runs first and map.js after it; the tests then
            // drive the page through the elements and timers globals.
            run(js, getClass().getResourceAsStream("/page.js"), "page.js");
            run(js, activity.getAssets().open("map.js"), "map.js");
        } finally {
            Context.exit();
        }
    }

    private void run(Context js, InputStream script, String name) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(script, "UTF-8")) {
            js.evaluateReader(page, reader, name, 1, null);
        }
    }

    private String js(String script) {
        try {
            // Rhino binds a Context to the thread, so each call enters and exits around its own
            // evaluation.
            return Context.toString(Context.enter().evaluateString(page, script, "test", 1, null));
        } finally {
            Context.exit();
        }
    }

    /** The markers that the page shows: their places and icons. */
    private String markers() {
        return js("elements.map.children.map(function (m) { return m.style.top + ' ' + m.style.left + ' ' + m.className; }).join('; ')");
    }

    @Test
    public void tapsOnTheMapAddMarkersThatTheNextVisitShows() throws IOException {
        open("imbtn6");
        js("elements.map.fire('click', 25, 80)");
        assertEquals("Marker added", ShadowToast.getTextOfLatestToast());
        // With the corner at 5, 50, a tap at x 45.4, y 150.6 is stored as lat 101 and lng 40, that
        // is 100.6 and 40.4 rounded.
        js("elements.map.fire('click', 45.4, 150.6)");

        assertEquals(2, bridge.getDataLength());
        assertEquals(1, bridge.getUniqid(1));
        assertEquals(101f, bridge.getLat(1), 0);
        assertEquals(40f, bridge.getLng(1), 0);
        open("imbtn6");
        // The first tap, x 25, y 80, shows at top 30px, left 20px.
        assertEquals("30px 20px marker icon0; 101px 40px marker icon0", markers());
        // each map has its own markers
        open("imbtn1");
        assertEquals("", markers());
        assertEquals(0, bridge.getUniqidLast());
    }

    @Test
    public void aMarkerKeepsItsIconAndPlaceUntilAHoldDeletesIt() throws IOException {
        open("imbtn2");
        js("elements.map.fire('click', 25, 80); elements.map.fire('click', 45, 150)");
        js("var m = elements.map.children[0]; m.fire('pointerdown', 25, 80); m.fire('pointerup', 25, 80)");
        // Down and up on the same spot switch the first marker to icon1; the second is dragged by
        // 20, 50 and lands at top 150px, left 60px.
        js("var m = elements.map.children[1]; m.fire('pointerdown', 45, 150); m.fire('pointermove', 65, 200); m.fire('pointerup', 65, 200)");
        assertEquals(1, bridge.restoreIcon(0));
        open("imbtn2");
        assertEquals("30px 20px marker icon1; 150px 60px marker icon0", markers());

        // A hold is a pointerdown followed by the timer it scheduled, run here by hand as the
        // newest entry of timers.
        js("elements.map.children[1].fire('pointerdown', 65, 200); timers[timers.length - 1]()");
        assertEquals("Marker deleted", ShadowToast.getTextOfLatestToast());
        open("imbtn2");
        assertEquals("30px 20px marker icon1", markers());
        assertEquals(1, bridge.getDataLength());

        // a stored place need not be whole, and a place with no marker is no crash
        bridge.insertMarker(12.3f, 45.7f, 1, 1);
        open("imbtn2");
        // The hold on the marker stored at 12.3, 45.7 removes that row, so the count is back to 1
        // and a lookup of that place gives -1.
        js("elements.map.children[1].fire('pointerdown', 50, 62); timers[timers.length - 1]()");
        assertEquals(1, bridge.getDataLength());
        assertEquals(-1, bridge.getUniqidByMarkid(12.3f, 45.7f));
    }

    @Test
    @Config(qualifiers = "ru")
    public void thePageSpeaksTheDeviceLanguage() throws IOException {
        open("imbtn6");
        js("elements.map.fire('click', 25, 80)");
        assertEquals("Метка добавлена", ShadowToast.getTextOfLatestToast());
        js("elements.title.fire('click', 0, 0)");
        assertEquals("var webtext = Lab from Java side.", ShadowToast.getTextOfLatestToast());
    }
}
