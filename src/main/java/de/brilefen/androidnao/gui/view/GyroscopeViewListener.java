/*
 * Callbacks from a GyroscopeView: touch start and end, plus scaled up-down and left-right
 * readings.
 */
package de.brilefen.androidnao.gui.view;

public interface GyroscopeViewListener {
    void onTouchStart(GyroscopeView gyro_view);
    void onTouchEnd(GyroscopeView gyro_view);
    void onUpDown(GyroscopeView gyro_view, float value);
    void onLeftRight(GyroscopeView gyro_view, float value);
}
