/*
 * Robolectric tests that drive the front screen. They check that searches and favourites are saved
 * only as complete pairs and that search opens the map. They check that a saved search is deleted
 * only after its dialog confirms, that a favourite is deleted on one click, and that only the exit
 * screen's OK finishes the front screen.
 */
package bramevia.smart_vehicle_location_tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import bramevia.smart_vehicle_location_tracker.exitads.exit_adds.ExitAddsActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FrontActivityTest {

    /**
     * The fields keep their text between calls; each call overwrites both fields and then clicks.
     */
    private static void type(Activity front, String title, String subtitle, int button) {
        ((EditText) front.findViewById(R.id.title)).setText(title);
        ((EditText) front.findViewById(R.id.subtitle)).setText(subtitle);
        front.findViewById(button).performClick();
    }

    /** Opens the list screen that {@code button} on the front screen starts. */
    private static Activity open(Activity front, int button) throws Exception {
        front.findViewById(button).performClick();
        Intent intent = shadowOf(front).getNextStartedActivity();
        // The screen class is taken from the started intent, so one helper opens both list
        // screens.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static View row(Activity screen, int position) {
        // A fresh view on each call, so after a deletion the row shows the adapter's current data.
        return adapter(screen).getView(position, null, (ListView) screen.findViewById(R.id.list));
    }

    private static ListAdapter adapter(Activity screen) {
        return ((ListView) screen.findViewById(R.id.list)).getAdapter();
    }

    private static String text(View row) {
        // Joins the row's two texts with "/", for example "Car/Parked".
        return ((TextView) row.findViewById(R.id.list_item)).getText() + "/"
                + ((TextView) row.findViewById(R.id.list_item1)).getText();
    }

    private static Activity startFront() {
        return Robolectric.buildActivity(FrontActivity.class).setup().get();
    }

    @Test
    public void frontScreenSavesPairsAndSearchOpensTheMap() {
        Activity front = startFront();
        type(front, "Car", "Parked", R.id.search);
        Intent map = shadowOf(front).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("geo:0,0?q=Car", map.getDataString());

        // Two incomplete pairs: neither one starts a screen or saves a row.
        type(front, "Home", "", R.id.search);
        type(front, "", "Work", R.id.favourite);
        assertNull(shadowOf(front).getNextStartedActivity());
        type(front, "Office", "Level 3", R.id.favourite);

        // Ids start at 1 in each file: the favourite Office is 1 in favourites.db while Car is 1
        // in searches.db.
        assertEquals(Arrays.asList("1-Car-Parked"), new DatabaseHandler(front).getAllTitles());
        assertEquals(Arrays.asList("1-Office-Level 3"), new DatabaseHandler1(front).getAllTitles());
    }

    @Test
    public void savedSearchIsDeletedOnlyAfterTheDialogAsks() throws Exception {
        Activity front = startFront();
        type(front, "Car", "Parked", R.id.search);
        type(front, "Home", "Garage", R.id.search);
        Activity searches = open(front, R.id.searches);
        assertTrue(searches instanceof Searches);
        assertEquals("Car/Parked", text(row(searches, 0)));
        assertEquals("Home/Garage", text(row(searches, 1)));

        row(searches, 0).findViewById(R.id.card).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // btn closes the dialog and leaves both rows in place.
        dialog.findViewById(R.id.btn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, adapter(searches).getCount());

        row(searches, 0).findViewById(R.id.card).performClick();
        // btn1 confirms, and the first row is removed.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn1).performClick();
        assertEquals(1, adapter(searches).getCount());
        assertEquals("Home/Garage", text(row(searches, 0)));
        assertEquals(View.GONE, Searches.imm.getVisibility());
        // The remaining row keeps id 2, so ids are not renumbered after a deletion.
        assertEquals(Arrays.asList("2-Home-Garage"), new DatabaseHandler(front).getAllTitles());
    }

    @Test
    public void favouriteIsDeletedAtOnce() throws Exception {
        Activity front = startFront();
        type(front, "Car", "Parked", R.id.favourite);
        type(front, "Home", "Garage", R.id.favourite);
        type(front, "Office", "Level 3", R.id.favourite);
        Activity favourites = open(front, R.id.favourites);
        assertTrue(favourites instanceof Favourites);

        // In favourites a click on the card deletes the row at once, with no dialog.
        row(favourites, 1).findViewById(R.id.card).performClick();
        assertEquals(2, adapter(favourites).getCount());
        assertEquals("Office/Level 3", text(row(favourites, 1)));
        assertEquals(View.VISIBLE, Favourites.imm.getVisibility());
        // Ids 1 and 3 remain, leaving a gap where 2 was.
        assertEquals(Arrays.asList("1-Car-Parked", "3-Office-Level 3"), new DatabaseHandler1(front).getAllTitles());
    }

    @Test
    public void backOpensTheExitScreenWhoseOkEndsTheApp() {
        Activity front = startFront();
        front.onBackPressed();
        Intent exit = shadowOf(front).getNextStartedActivityForResult().intent;
        assertEquals(ExitAddsActivity.class.getName(), exit.getComponent().getClassName());

        // A cancelled answer leaves the front screen open; only RESULT_OK finishes it.
        shadowOf(front).receiveResult(exit, Activity.RESULT_CANCELED, null);
        assertFalse(front.isFinishing());
        shadowOf(front).receiveResult(exit, Activity.RESULT_OK, null);
        assertTrue(front.isFinishing());
    }
}
