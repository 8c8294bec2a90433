/*
 * A LinearLayout that paints itself with a rectangular GradientDrawable whose fill color and
 * corner radius can change at runtime. Each constructor paints the blue color resource with radius
 * 0, since mCornerRadius is still unset. setCornerRadius and setBaseColor each store their value
 * and then rebuild the whole drawable from both stored fields.
 */
package bramevia.smart_vehicle_location_tracker.KprogressHUD;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import bramevia.smart_vehicle_location_tracker.R;

class BackgroundLayout extends LinearLayout {

	private float mCornerRadius;
	private int mBackgroundColor;

	public BackgroundLayout(Context context) {
		super(context);
		this.init();
	}

	public BackgroundLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public BackgroundLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init();
	}

	private void init() {
		this.initBackground(getContext().getResources().getColor(R.color.blue),mCornerRadius);
	}

	private void initBackground(int color, float cornerRadius) {
		GradientDrawable gd = new GradientDrawable();
		gd.setShape(GradientDrawable.RECTANGLE);
		gd.setColor(color);
		gd.setCornerRadius(cornerRadius);
		// setBackground exists from API 16; older versions use setBackgroundDrawable instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			setBackground(gd);
		} else {
			setBackgroundDrawable(gd);
		}
	}

	/**
	 * mBackgroundColor stays 0 until setBaseColor runs, so calling this first repaints with color
	 * 0 rather than the blue used by init.
	 */
	public void setCornerRadius(float radiusDP) {
		this.mCornerRadius = Helper.dpToPixel(radiusDP, getContext());
		this.initBackground(mBackgroundColor,mCornerRadius);
	}

	public void setBaseColor(int color) {
		this.mBackgroundColor = color;
		this.initBackground(mBackgroundColor,mCornerRadius);
	}
}
