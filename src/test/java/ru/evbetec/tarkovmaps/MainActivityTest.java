/*
 * Drives the start screen under Robolectric with the English locale. launch() starts MainActivity
 * from the package's launcher intent, and the tests click its buttons and read the intent each
 * click records. For map buttons they also build the MapActivity that intent would open and check
 * the page it loads.
 */
package ru.evbetec.tarkovmaps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en")
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails if the manifest's launcher entry is not MainActivity.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    @Test
    public void eachMapButtonOpensThePageOfItsMap() {
        MainActivity activity = launch();
        String[] ids = {"imbtn6", "imbtn1", "imbtn2", "imbtn3", "imbtn4", "imbtn5", "imbtn7"};
        for (String id : ids) {
            Button button = activity.findViewById(app.getResources().getIdentifier(id, "id", app.getPackageName()));
            button.performClick();
            // The recorded intents are taken one at a time, so each pass reads the one its own
            // click started.
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(MapActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(id, intent.getStringExtra("name"));
            MapActivity map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
            // The page name comes from the button's label: imbtn6 loads lab_en.html, so its label
            // must lowercase to lab.
            String page = button.getText().toString().toLowerCase() + "_en.html";
            assertEquals("file:///android_asset/" + page, MapActivityTest.loadedUrl(map));
        }
    }

    @Test
    public void infoButtonOpensTheInfoScreen() {
        launch().findViewById(R.id.btn_info).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), intent.getComponent().getClassName());
    }
}
