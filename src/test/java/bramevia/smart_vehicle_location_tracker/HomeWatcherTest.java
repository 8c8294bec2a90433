/*
 * Checks that HomeWatcher turns the close-system-dialogs broadcast into its two callbacks, keyed
 * on the "reason" extra, and ignores other or missing reasons.
 */
package bramevia.smart_vehicle_location_tracker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeWatcherTest {

    /**
     * Records the callbacks in the order they fire, so one assertion checks both the order and
     * that the other broadcasts added nothing.
     */
    private final StringBuilder pressed = new StringBuilder();

    private void closeSystemDialogs(Context context, String reason) {
        context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
        // The broadcast reaches the receiver through the main looper, so the looper is idled
        // before the next send.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeAndRecentAppsKeysReachTheirCallbacks() {
        Context context = RuntimeEnvironment.getApplication();
        HomeWatcher homeWatcher = new HomeWatcher(context);
        homeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
            @Override
            public void onHomePressed() {
                pressed.append("home ");
            }

            @Override
            public void onRecentAppPressed() {
                pressed.append("recent ");
            }
        });
        homeWatcher.startWatch();

        closeSystemDialogs(context, "homekey");
        closeSystemDialogs(context, "recentapps");
        // "lock" and then a missing reason must call neither method, leaving "home recent " as the
        // whole record.
        closeSystemDialogs(context, "lock");
        closeSystemDialogs(context, null);
        assertEquals("home recent ", pressed.toString());
    }
}
