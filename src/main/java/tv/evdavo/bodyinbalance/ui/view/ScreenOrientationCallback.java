/*
 * Receives the orientation constant the rotation listener picks.
 */
package tv.evdavo.bodyinbalance.ui.view;

public interface ScreenOrientationCallback {

    void setScreenOrientation(int orientation);
}
