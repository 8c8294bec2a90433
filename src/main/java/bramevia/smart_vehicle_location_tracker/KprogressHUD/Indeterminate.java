/*
 * Contract for endlessly animating views whose speed scales by a factor.
 */
package bramevia.smart_vehicle_location_tracker.KprogressHUD;

public interface Indeterminate {

	public void setAnimationSpeed(float pScale);

}
