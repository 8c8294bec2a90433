/*
 * Listens for the system's close-system-dialogs broadcast and reads its "reason" extra. "homekey"
 * calls onHomePressed, "recentapps" calls onRecentAppPressed, and any other reason, including
 * none, is ignored. A listener must be set before a broadcast arrives, because the receiver calls
 * it without a null check. Each startWatch call registers a new receiver on the given context.
 */
package bramevia.smart_vehicle_location_tracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells its listener when the home or the recent-apps key closes the system dialogs.
 */
public class HomeWatcher {

    private static final String REASON = "reason";
    private static final String HOME_KEY = "homekey";
    private static final String RECENT_APPS = "recentapps";

    private Context context;
    private OnHomePressedListener listener;

    public HomeWatcher(Context context) {
        this.context = context;
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        this.listener = listener;
    }

    public void startWatch() {
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String reason = intent.getStringExtra(REASON);
                // The constant is the receiver of equals, so a missing extra (null) falls through
                // to no call.
                if (HOME_KEY.equals(reason)) {
                    listener.onHomePressed();
                } else if (RECENT_APPS.equals(reason)) {
                    listener.onRecentAppPressed();
                }
            }
        }, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    public interface OnHomePressedListener {
        void onHomePressed();

        void onRecentAppPressed();
    }
}
