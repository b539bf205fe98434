/*
 * Receives the wrist yaw that a HandView computes from each touch.
 */
package de.brilefen.androidnao.gui.view;

public interface HandViewListener {

    public void onChangeHandPosition(HandView hand_view, float wrist_yaw);
}
