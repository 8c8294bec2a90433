/*
 * Contract for views showing measurable progress against a maximum.
 */
package bramevia.smart_vehicle_location_tracker.KprogressHUD;

public interface Determinate {

	public void setProgress(int pValue);

	public void setMax(int pMax);

}
