/*
 * Checks under Robolectric that the Up arrow of InfoActivity's action bar closes the screen.
 */
package ru.evbetec.tarkovmaps;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {
    @Test
    public void upArrowInTheActionBarLeavesTheInfoScreen() {
        InfoActivity activity = Robolectric.setupActivity(InfoActivity.class);
        // AppCompat hands the home item to onSupportNavigateUp only while the bar shows Up.
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        // Leaving means finish() was called, which Robolectric reports through isFinishing.
        assertTrue(activity.isFinishing());
    }
}
