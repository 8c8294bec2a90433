/*
 * Callback contract with three no-argument notifications for main, exit and share completion.
 */
package bramevia.smart_vehicle_location_tracker.exitads.listener;

public interface ThreadCompleteListener {
    void notifyOfMainThreadComplete();
    void notifyOfExitThreadComplete();
    void notifyOfShareThreadComplete();
}
