package de.brilefen.androidnao.gui.view;

/**
 * Receives the elbow roll and yaw, in radians, that an ElbowView derives each time its joystick
 * position is set.
 */
public interface ElbowViewListener {
	public void onChangeElbowPosition(ElbowView elbow, float roll, float yaw);
}
