/*
 * Turns a joystick position into elbow roll and yaw, in radians, clamps both, negates both for the
 * left arm, and reports them to an ElbowViewListener after updating the base joystick.
 */
package de.brilefen.androidnao.gui.view;

import android.content.Context;
import android.util.AttributeSet;

import de.brilefen.androidnao.R;

public class ElbowView extends JoystickView {

	private ElbowViewListener listener;
	boolean leftArm = false;
	
	public ElbowView(Context context) {
		super(context);
	}

	public ElbowView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ElbowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}	
	
	public void setListener(ElbowViewListener l) {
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
		float elbow_roll = (1.5446f - 0.0349f) - (((float)y) / height * (1.5446f - 0.0349f)) + 0.0349f;
		// Roll above falls linearly from 1.5446 at the top edge to 0.0349 at the bottom; for
		// example, height 200 and y = 100 give about 0.790. Yaw spans 0.5235 to 2.0857 across the
		// width, increasing to the right for the left arm and to the left for the right arm.
		float elbow_yaw;
		if (leftArm)
			elbow_yaw = (((float)x) / width * (2.0857f - 0.5235f)) + 0.5235f;
		else
			elbow_yaw = (2.0857f - 0.5235f) - (((float)x) / width * (2.0857f - 0.5235f)) + 0.5235f;
		
		// Clamping comes before the left-arm negation, so the left arm ends in [-1.5446, -0.0349]
		// for roll and [-2.0857, -0.5235] for yaw.
		if (elbow_roll < 0.0349f) {
			elbow_roll = 0.0349f;
		} else if (elbow_roll > 1.5446f) {
			elbow_roll = 1.5446f;
		}
		if (elbow_yaw < 0.5235f) {
			elbow_yaw = 0.5235f;
		} else if (elbow_yaw > 2.0857f) {
			elbow_yaw = 2.0857f;
		}
		
		// The left arm's joints are mirrored
		if (leftArm) {
			elbow_roll *= -1;
			elbow_yaw *= -1;
		}
		
		if (listener != null)
			listener.onChangeElbowPosition(this, elbow_roll, elbow_yaw);
	}

	@Override
	public Integer getIconResource() {
		return R.drawable.icon_elbow;
	}


}
