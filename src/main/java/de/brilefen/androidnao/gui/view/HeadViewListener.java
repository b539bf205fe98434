/*
 * Receives the clamped head yaw and pitch from a HeadView.
 */
package de.brilefen.androidnao.gui.view;

public interface HeadViewListener {

    public void onTurnHead(float head_angle_yaw, float head_angle_pitch);
}
