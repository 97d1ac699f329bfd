/*
 * Tests how MapActivity turns the "name" extra into a page in its WebView. start and open launch
 * it through setup with that extra, and loadedUrl reads the last URL the shadow WebView was given,
 * or null if none. MainActivityTest and MapPageTest reuse these helpers. The tests also read the
 * static TABLE, mapstate and langid that MapActivity sets.
 */
package ru.evbetec.tarkovmaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import java.io.IOException;
import java.util.HashSet;
import java.util.Locale;
import java.util.Scanner;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {
    static ActivityController<MapActivity> start(String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class).putExtra("name", name);
        return Robolectric.buildActivity(MapActivity.class, intent).setup();
    }

    static MapActivity open(String name) {
        return start(name).get();
    }

    static String loadedUrl(MapActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webveiw)).getLastLoadedUrl();
    }

    @Test
    @Config(qualifiers = "en")
    public void englishDeviceGetsTheEnglishPageOfTheMap() {
        MapActivity activity = open("imbtn6");
        assertEquals("file:///android_asset/lab_en.html", loadedUrl(activity));
        // The map's table name matches the page's base name, lab for imbtn6.
        assertEquals("lab", MapActivity.TABLE);
        assertEquals(1, MapActivity.mapstate);
        // langid is 1 for English here and 0 for Russian below.
        assertEquals(1, MapActivity.langid);
    }

    @Test
    @Config(qualifiers = "ru")
    public void russianDeviceGetsTheRussianPage() {
        MapActivity activity = open("imbtn7");
        assertEquals("file:///android_asset/reserve_ru.html", loadedUrl(activity));
        assertEquals("reserve", MapActivity.TABLE);
        assertEquals(0, MapActivity.langid);
    }

    @Test
    @Config(qualifiers = "en")
    public void aNameOfNoMapLoadsNothing() {
        // An id name outside imbtn1 to imbtn7 leaves the WebView without any URL.
        assertNull(loadedUrl(open("imbtn8")));
    }

    @Test
    public void everyPageThatTheMapsLoadShipsWithTheMarkerScript() throws IOException {
        Set<String> pages = new HashSet<>();
        for (String lang : new String[]{"en", "ru"}) {
            // Here the language comes from the JVM default locale, which the test sets before each
            // round instead of a qualifier.
            Locale.setDefault(new Locale(lang));
            for (int button = 1; button <= 7; button++) {
                MapActivity activity = open("imbtn" + button);
                // Strips the asset prefix to get the file name, e.g. lab_en.html, for opening
                // through the AssetManager.
                String page = loadedUrl(activity).substring("file:///android_asset/".length());
                try (Scanner html = new Scanner(activity.getAssets().open(page), "UTF-8")) {
                    // A horizon of 0 lets the search run over the whole file.
                    assertNotNull(page, html.findWithinHorizon("<script src=\"map.js\">", 0));
                }
                pages.add(page);
            }
        }
        // Seven buttons in two languages give 14 URLs; a smaller set would mean two buttons, or
        // both languages, share a page.
        assertEquals(14, pages.size());
    }

    @Test
    public void backButtonFinishesTheMapScreen() {
        MapActivity activity = open("imbtn1");
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void turningTheDeviceToastsTheOrientation() {
        ActivityController<MapActivity> controller = start("imbtn2");
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertEquals("landscape", ShadowToast.getTextOfLatestToast());
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        assertEquals("portrait", ShadowToast.getTextOfLatestToast());
    }
}
