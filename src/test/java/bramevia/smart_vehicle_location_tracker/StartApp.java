/*
 * Launches the app from its package's launch intent. It steps the main looper until the splash
 * starts another activity or 30 s of real time pass, then builds that activity. For each screen
 * shown it prints the class name and every text or hint in its view tree.
 */
package bramevia.smart_vehicle_location_tracker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its host would: `mvn -q test -Dtest=StartApp` (left out of the default test
 * run). Prints each screen and the texts that it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity splash = show(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));

        Intent next = null;
        // Each turn sleeps 10 ms of real time and advances the looper clock 40 ms, so simulated
        // time runs about four times faster.
        for (long end = System.currentTimeMillis() + 30000; next == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            next = shadowOf(splash).getNextStartedActivity();
        }
        // Reports whether the splash is finishing when its successor is known.
        System.out.println(splash.getClass().getSimpleName() + (splash.isFinishing() ? " finished and opened:" : " is still open"));
        show(next);
    }

    private static Activity show(Intent intent) throws Exception {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        System.out.println("== " + screen.getName());
        printTexts(activity.getWindow().getDecorView());
        return activity;
    }

    private static void printTexts(View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty field prints its hint in brackets instead of an empty line.
            System.out.println("   " + (textView.getText().length() > 0 ? textView.getText() : "[" + textView.getHint() + "]"));
        } else if (view instanceof ViewGroup) {
            // Walks the tree depth-first in child order; views that are not TextViews or
            // ViewGroups print nothing.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
