/*
 * Checks that BackgroundLayout's background is a rounded GradientDrawable rectangle of the base
 * colour, with the corner radius converted from dp to pixels.
 */
package bramevia.smart_vehicle_location_tracker.KprogressHUD;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class BackgroundLayoutTest {

    @Test
    public void backgroundIsRoundedRectangleOfBaseColorWithRadiusInPixels() {
        Context context = RuntimeEnvironment.getApplication();
        BackgroundLayout layout = new BackgroundLayout(context);

        layout.setCornerRadius(10);
        layout.setBaseColor(Color.RED);

        GradientDrawable background = (GradientDrawable) layout.getBackground();
        assertEquals(GradientDrawable.RECTANGLE, background.getShape());
        // Under the xhdpi qualifier the density is 2.0, so a 10 dp radius becomes 20 px.
        assertEquals(20f, background.getCornerRadius(), 0.01f);
        assertEquals(Color.RED, background.getColor().getDefaultColor());
    }
}
