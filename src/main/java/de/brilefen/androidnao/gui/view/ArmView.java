/*
 * Turns a joystick position into shoulder pitch and roll, in radians, for one arm, and reports
 * them to an ArmViewListener after updating the base joystick. Pitch follows the vertical
 * position. Roll uses only the outer half of the width for the chosen arm and is zero on the inner
 * half. Both angles are clamped to per-arm limits.
 */
package de.brilefen.androidnao.gui.view;

import android.content.Context;
import android.util.AttributeSet;

import de.brilefen.androidnao.R;

public class ArmView extends JoystickView {

	private ArmViewListener listener;
	/**
	 * False means the right arm; this picks which half of the width drives roll and which roll
	 * limits apply.
	 */
	boolean leftArm = false;
	
	public ArmView(Context context) {
		super(context);
	}

	public ArmView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ArmView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}	
	
	public void setListener(ArmViewListener l) {
		listener = l;
	}
	
	public void setLeftArm() {
		this.leftArm = true;
	}
	
	public void setRightArm() {
		this.leftArm = false;
	}
	
	@Override
	public void setJoystickPosition(int x, int y) {
		super.setJoystickPosition(x, y);
		
		// Map joystick position to joint angles in radians
		float shoulder_pitch = (((y - (float)height / 2) / ((float)height / 2) * (float)Math.PI) / 2);
		// Pitch above runs linearly from -π/2 at the top edge to π/2 at the bottom; for example,
		// with height 200, y = 50 gives (50-100)/100·π/2 ≈ -0.785.
		float shoulder_roll;
		
		// side
		if (!leftArm) {
			// Right arm: roll rises from -1.3265 at the left edge to 0 at the centre; for example,
			// with width 200, x = 50 gives -(1.3265 - 0.5·1.3265) ≈ -0.663. The left arm mirrors
			// this on the right half.
			if (x < width / 2) {
				shoulder_roll = -(1.3265f - x / ((float) width / 2) * 1.3265f);
			} else {
				shoulder_roll = 0;
			}
		} else {
			if (x > width / 2) {
				shoulder_roll = (((float)x - (float)width / 2) / ((float)width / 2) * 1.3265f);
			} else {
				shoulder_roll = 0;
			}			
		}
		
		// Limits
		if (shoulder_pitch < -2.0857)
			shoulder_pitch = -2.0857f;
		if (shoulder_pitch > 2.0857)
			shoulder_pitch = 2.0857f;
		
		// Each arm's roll range is the other's negated: left [-0.3142, 1.3265], right [-1.3265,
		// 0.3142].
		if (leftArm) {
			if (shoulder_roll < -0.3142)
				shoulder_roll = -0.3142f;
			if (shoulder_roll > 1.3265)
				shoulder_roll = 1.3265f;
		} else {
			if (shoulder_roll > 0.3142)
				shoulder_roll = 0.3142f;
			if (shoulder_roll < -1.3265)
				shoulder_roll = -1.3265f;
		}
		
		if (listener != null)
			listener.onChangeArmPosition(this, shoulder_roll, shoulder_pitch);
	}

	@Override
	public Integer getIconResource() {
		return R.drawable.icon_arm;
	}


}
