/*
 * Robolectric tests of the exit screen. They cover its built-in grid of apps and their store
 * links, and the results that yes, no and back return. They also check the list read from the
 * exitAds file, its reload once the exit thread is reported complete, and GridAdapter's icon size,
 * icons and text colour for the other two looks.
 */
package bramevia.smart_vehicle_location_tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import bramevia.smart_vehicle_location_tracker.exitads.adapter.GridAdapter;
import bramevia.smart_vehicle_location_tracker.exitads.data.AdsData;
import bramevia.smart_vehicle_location_tracker.exitads.exit_adds.ExitAddsActivity;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ExitAddsActivityTest {

    /**
     * setup runs create, start and resume, so the views exist when the test reads them.
     */
    private static ActivityController<ExitAddsActivity> startExit() {
        return Robolectric.buildActivity(ExitAddsActivity.class).setup();
    }

    private static GridView grid(Activity exit) {
        return (GridView) exit.findViewById(R.id.gridView);
    }

    /**
     * Builds a fresh cell from the adapter instead of reading the laid-out grid, so no layout pass
     * is needed.
     */
    private static View cell(GridView grid, int position) {
        return grid.getAdapter().getView(position, null, grid);
    }

    private static String name(View cell) {
        return ((TextView) cell.findViewById(R.id.grid_text)).getText().toString();
    }

    private static int icon(View cell) {
        ImageView image = (ImageView) cell.findViewById(R.id.grid_image);
        // getCreatedFromResId returns the resource the drawable was loaded from, so icons can be
        // compared by R.drawable id.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    private static void writeExitAds(String... appNames) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), ".BrameVia/exitAds.txt");
        file.getParentFile().mkdirs();
        StringBuilder ads = new StringBuilder();
        for (String appName : appNames) {
            // A comma goes before every entry except the first.
            ads.append(ads.length() == 0 ? "" : ",").append("{\"app_name\":\"").append(appName)
                    .append("\",\"app_icon_link\":\"http://localhost/").append(appName)
                    .append(".png\",\"app_play_store_link\":\"market://details?id=").append(appName)
                    .append("\",\"version_number\":1}");
        }
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("{\"exit_ads\":[" + ads + "]}");
        }
    }

    @Test
    public void builtInAppsOpenTheirStoreLinksAndTheButtonsEndTheScreen() {
        ExitAddsActivity exit = startExit().get();
        GridView grid = grid(exit);
        // With no file present the grid shows nine built-in apps, e1 through e9.
        assertEquals(9, grid.getAdapter().getCount());
        assertEquals("Nature Photo Editor", name(cell(grid, 0)));
        assertEquals(R.drawable.e1, icon(cell(grid, 0)));
        assertEquals("Love Photo Frames", name(cell(grid, 8)));
        assertEquals(R.drawable.e9, icon(cell(grid, 8)));

        grid.performItemClick(cell(grid, 7), 7, 0);
        Intent store = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=bramevia.smart_led_flashlight", store.getDataString());

        exit.findViewById(R.id.btnyes).performClick();
        assertTrue(exit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(exit).getResultCode());

        ExitAddsActivity no = startExit().get();
        no.findViewById(R.id.btnno).performClick();
        assertTrue(no.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(no).getResultCode());

        ExitAddsActivity back = startExit().get();
        // Back answers RESULT_OK, the same as the yes button.
        back.onBackPressed();
        assertTrue(back.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(back).getResultCode());
    }

    @Test
    public void appsComeFromTheFileAndAreReloadedOnceTheExitThreadCompletes() throws Exception {
        // The flag is static, so it is reset here in case an earlier test in the same run left it
        // true.
        FrontActivity.exitThreadCompleted = false;
        // Granted so that the screen may read the file written next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        writeExitAds("First", "Second");
        ExitAddsActivity exit = startExit().get();
        GridView grid = grid(exit);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Second", name(cell(grid, 1)));
        grid.performItemClick(cell(grid, 1), 1, 0);
        assertEquals("market://details?id=Second", shadowOf(exit).getNextStartedActivity().getDataString());

        // The file is rewritten before the flag is raised, so the reload finds exactly one entry.
        writeExitAds("Third");
        // A real FrontActivity raises the flag through its listener callback.
        Robolectric.buildActivity(FrontActivity.class).setup().get().notifyOfExitThreadComplete();
        long end = System.currentTimeMillis() + 5000;
        // Polls for up to 5 s. The sleep lets the screen's background poller run, and idleFor runs
        // the main-thread work it posts, including work delayed up to 500 ms.
        while (grid.getAdapter().getCount() != 1 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("Third", name(cell(grid, 0)));
        exit.onBackPressed();
    }

    @Test
    public void otherLooksUseASixthOfTheScreenAndTheirOwnIcons() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GridView parent = new GridView(activity);
        ArrayList<AdsData> apps = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            apps.add(new AdsData());
        }
        // The expected width is integer division: a 480 px wide screen gives 80.
        int sixth = activity.getResources().getDisplayMetrics().widthPixels / 6;
        // Icons expected at positions 0 and 5: the ll set for look 1 and the ss set for look 2.
        int[][] icons = {
                {R.drawable.ll1, R.drawable.ll6},
                {R.drawable.ss1, R.drawable.ss6}};
        for (int deviation = 1; deviation <= 2; deviation++) {
            GridAdapter adapter = new GridAdapter(activity, apps, deviation);
            View first = adapter.getView(0, null, parent);
            View last = adapter.getView(5, null, parent);
            assertEquals(sixth, first.findViewById(R.id.grid_image).getLayoutParams().width);
            assertEquals(icons[deviation - 1][0], icon(first));
            assertEquals(icons[deviation - 1][1], icon(last));
            int textColor = ((TextView) first.findViewById(R.id.grid_text)).getCurrentTextColor();
            // Only look 2 draws white text.
            assertEquals(deviation == 2, textColor == Color.WHITE);
        }
    }
}
