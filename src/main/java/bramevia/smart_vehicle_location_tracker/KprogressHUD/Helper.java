package bramevia.smart_vehicle_location_tracker.KprogressHUD;

import android.content.Context;

/**
 * Unit conversion for the HUD's views.
 */
class Helper {

	/**
	 * Converts dp to pixels by the display's density.
	 */
	public static float dpToPixel(float dp, Context context) {
		return dp * context.getResources().getDisplayMetrics().density;
	}
}
