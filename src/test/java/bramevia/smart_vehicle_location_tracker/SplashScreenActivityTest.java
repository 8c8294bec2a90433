/*
 * Robolectric tests of the splash screen. The first checks that nothing starts before 800 ms, that
 * both native ad slots were filled, and that once the bar fills FrontActivity opens exactly once
 * and the splash finishes. The second checks that an interstitial loaded mid-splash opens
 * FrontActivity when it closes and raises adCount. It also checks that the later-filling bar then
 * opens nothing more and that timeCompleted turns true 60 s after the close.
 */
package bramevia.smart_vehicle_location_tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    /** Runs the main thread's queue until the splash's bar holds at least {@code progress}. */
    static void runUntilProgress(SplashScreenActivity splash, int progress) throws InterruptedException {
        ProgressBar bar = (ProgressBar) splash.findViewById(R.id.progressBar2);
        // The 10 s cap makes a stuck bar fail the assertion instead of hanging the run.
        long end = System.currentTimeMillis() + 10000;
        while (bar.getProgress() < progress && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            // The sleep lets the splash's worker advance the bar, and idle runs the updates it
            // posts to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(bar.getProgress() >= progress);
    }

    static void assertStarted(ShadowActivity shadow, Class<?> activity) {
        Intent started = shadow.getNextStartedActivity();
        assertEquals(activity.getName(), started.getComponent().getClassName());
    }

    @Test
    public void barFillsThenFrontActivityOpensOnce() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // A 1 ms step makes the bar fill quickly.
        splash.sleepMillis = 1;
        // Both native ads were preloaded into their slots.
        assertTrue(SplashScreenActivity.nativeAdsList.get(0).unifiedNativeAppAdLoaded);
        assertTrue(SplashScreenActivity.nativeAdsList.get(1).unifiedNativeAppAdLoaded);
        ShadowActivity shadow = shadowOf(splash);
        // At 799 ms nothing has started; the next 1 ms reaches the 800 ms mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(799));
        assertNull(shadow.getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        runUntilProgress(splash, 100);

        assertStarted(shadow, FrontActivity.class);
        // A second empty result shows that FrontActivity was started only once.
        assertNull(shadow.getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void interstitialLoadedDuringSplashIsShownAndItsCloseOpensFrontActivity() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        // adCount is static, so the test compares against its value before the ad instead of a
        // fixed number.
        int adCount = SplashScreenActivity.adCount;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        runUntilProgress(splash, 1);
        assertNull(shadow.getNextStartedActivity());

        // The ad's answer arrives now that the splash listens for it.
        SplashScreenActivity.interstitial.loadAd(SplashScreenActivity.adRequest);
        shadowOf(Looper.getMainLooper()).idle();

        assertStarted(shadow, FrontActivity.class);
        assertTrue(splash.isFinishing());
        assertEquals(adCount + 1, SplashScreenActivity.adCount);
        // The timer has not finished right after the close.
        assertFalse(SplashScreenActivity.timeCompleted);
        splash.sleepMillis = 1;
        runUntilProgress(splash, 100);
        // The filled bar must not start FrontActivity a second time.
        assertNull(shadow.getNextStartedActivity());
        // The 60 s timer started on close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(SplashScreenActivity.timeCompleted);
    }
}
