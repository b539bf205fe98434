package de.brilefen.androidnao.gui.view;

/**
 * Receives the shoulder roll and pitch, in radians, that an ArmView derives each time its joystick
 * position is set.
 */
public interface ArmViewListener {
	public void onChangeArmPosition(ArmView arm, float shoulder_roll, float shoulder_pitch);
}
