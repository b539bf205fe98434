/*
 * Offers a button-based robot control screen plus five GyroscopeView controls for the head, arms
 * and elbows; each action becomes a command added to one CommandQueue. The gyroscope callbacks
 * clamp their factor to [-1, 1], scale it to a joint angle and enqueue the result through the
 * onTurnHead and onChange...Position helpers. The yaw, pitch and roll fields are shared by all
 * five views, so a value set by one control is reused by the next command of another until
 * onTouchStart resets them. The queue is created in onCreateView, started in onResume and stopped
 * in onPause.
 */
package de.brilefen.androidnao.gui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import de.brilefen.androidnao.R;
import de.brilefen.androidnao.gui.view.GyroscopeView;
import de.brilefen.androidnao.gui.view.GyroscopeViewListener;
import de.brilefen.androidnao.lib.command.nao.ChangePostureCommand;
import de.brilefen.androidnao.lib.command.nao.WalkCommand;
import de.brilefen.androidnao.lib.command.nao.arm.ChangeLeftArmPositionCommand;
import de.brilefen.androidnao.lib.command.nao.arm.ChangeLeftElbowPositionCommand;
import de.brilefen.androidnao.lib.command.nao.arm.ChangeLeftHandPositionCommand;
import de.brilefen.androidnao.lib.command.nao.arm.ChangeRightArmPositionCommand;
import de.brilefen.androidnao.lib.command.nao.arm.ChangeRightElbowPositionCommand;
import de.brilefen.androidnao.lib.command.nao.arm.ChangeRightHandPositionCommand;
import de.brilefen.androidnao.lib.command.nao.arm.LeftHandOpenCloseCommand;
import de.brilefen.androidnao.lib.command.nao.arm.RightHandOpenCloseCommand;
import de.brilefen.androidnao.lib.command.nao.head.SpeechCommand;
import de.brilefen.androidnao.lib.command.nao.head.TurnHeadCommand;
import de.brilefen.androidnao.lib.command.nao.led.ChangeLedColorCommand;
import de.brilefen.androidnao.lib.command.nao.led.SwitchLedCommand;
import de.brilefen.androidnao.lib.command.queue.CommandQueue;
import de.brilefen.androidnao.lib.evaluation.Evaluation;
import de.brilefen.androidnao.lib.nao.NaoPosture;

/**
 * Only GyroscopeViewListener is implemented; onTurnHead and the onChange...Position methods are
 * plain public methods, not overrides.
 */
public class ButtonFragment extends BaseFragment implements GyroscopeViewListener {
	
	EditText say;

	GyroscopeView gyroHead;
	GyroscopeView gyroArmL;
	GyroscopeView gyroArmR;
	GyroscopeView gyroElbowL;
	GyroscopeView gyroElbowR;
	
	
	/**
	 * Last computed joint angles in radians. The head uses yaw and pitch, the arms use roll and
	 * pitch, and the elbows use roll and yaw.
	 */
	float yaw = 0, pitch = 0, roll = 0;
	
	CommandQueue commandQueue;
	
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.button, container, false);

		say = (EditText)v.findViewById(R.id.say);
		
		gyroHead = (GyroscopeView)v.findViewById(R.id.gyroHead);
		gyroHead.setListener(this);
		gyroHead.setText("head");
		
		gyroArmL = (GyroscopeView)v.findViewById(R.id.gyroArmL);
		gyroArmL.setListener(this);
		gyroArmL.setText("left arm");
		
		gyroArmR = (GyroscopeView)v.findViewById(R.id.gyroArmR);
		gyroArmR.setListener(this);
		gyroArmR.setText("right arm");
		
		gyroElbowL = (GyroscopeView)v.findViewById(R.id.gyroElbowL);
		gyroElbowL.setListener(this);
		gyroElbowL.setText("left elbow");
		
		gyroElbowR = (GyroscopeView)v.findViewById(R.id.gyroElbowR);
		gyroElbowR.setListener(this);
		gyroElbowR.setText("right elbow");
		
		// Queues only non-empty text and then clears the field, so a second tap does not repeat
		// the sentence.
		v.findViewById(R.id.speek).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (say.getText().toString().length()>0) {
					commandQueue.addCommand(new SpeechCommand(say.getText().toString()));
					say.setText("");
				}				
			}
		});
		
		v.findViewById(R.id.stand).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commandQueue.addCommand(new ChangePostureCommand(NaoPosture.StandInit));
			}
		});

		v.findViewById(R.id.rest).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commandQueue.addCommand(new ChangePostureCommand(NaoPosture.SitCrouch));
			}
		});
		
		v.findViewById(R.id.sit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commandQueue.addCommand(new ChangePostureCommand(NaoPosture.Sit));
			}
		});
		
		v.findViewById(R.id.relax).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commandQueue.addCommand(new ChangePostureCommand(NaoPosture.SitRelax));
			}
		});
		
		v.findViewById(R.id.belly).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commandQueue.addCommand(new ChangePostureCommand(NaoPosture.LyingBelly));		        			
			}
		});
		
		v.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commandQueue.addCommand(new ChangePostureCommand(NaoPosture.LyingBack));		        			
			}
		});
		
		// Movement buttons each set one WalkCommand argument to ±0.5. Forward and backward use the
		// first argument, left and right the second (-0.5 for left, +0.5 for right), and turn left
		// and turn right the third (+0.5 and -0.5). Stop sends zeros.
		v.findViewById(R.id.forward).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commandQueue.addCommand(new WalkCommand(0.5, 0, 0));
			}
		});

		v.findViewById(R.id.backward).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commandQueue.addCommand(new WalkCommand(-0.5, 0, 0));
			}
		});
		
		v.findViewById(R.id.left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commandQueue.addCommand(new WalkCommand(0, -0.5, 0));

			}
		});
		
		v.findViewById(R.id.right).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    // Only this movement button also writes an evaluation log entry ("motion",
			    // "right", "") before queueing.
			    Evaluation.getInstance(activity).log("motion", "right", "");
				commandQueue.addCommand(new WalkCommand(0, 0.5, 0));

			}
		});
		
		v.findViewById(R.id.turnleft).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commandQueue.addCommand(new WalkCommand(0, 0, 0.5));
			}
		});
		
		v.findViewById(R.id.turnright).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commandQueue.addCommand(new WalkCommand(0, 0, -0.5));
			}
		});
		
		v.findViewById(R.id.stop).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commandQueue.addCommand(new WalkCommand(0, 0, 0));

			}
		});
		
		// The on and off buttons use SwitchLedCommand. Red, green and blue pass the
		// android.graphics.Color int constant to ChangeLedColorCommand.
		v.findViewById(R.id.on).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commandQueue.addCommand(new SwitchLedCommand(true));	        			
			}
		});
		
		v.findViewById(R.id.off).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commandQueue.addCommand(new SwitchLedCommand(false));	        			
			}
		});
		
		v.findViewById(R.id.red).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commandQueue.addCommand(new ChangeLedColorCommand(Color.RED));	        			
			}
		});
		
		v.findViewById(R.id.green).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commandQueue.addCommand(new ChangeLedColorCommand(Color.GREEN));	        			
			}
		});
		
		v.findViewById(R.id.blue).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commandQueue.addCommand(new ChangeLedColorCommand(Color.BLUE));	        			
			}
		});
		
		// The hand buttons enqueue the side-specific open/close command with its OPEN or CLOSE
		// constant.
		v.findViewById(R.id.openR).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commandQueue.addCommand(new RightHandOpenCloseCommand(RightHandOpenCloseCommand.OPEN));
			}
		});

		v.findViewById(R.id.closeR).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commandQueue.addCommand(new RightHandOpenCloseCommand(RightHandOpenCloseCommand.CLOSE));
			}
		});

		v.findViewById(R.id.openL).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commandQueue.addCommand(new LeftHandOpenCloseCommand(LeftHandOpenCloseCommand.OPEN));
			}
		});

		v.findViewById(R.id.closeL).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commandQueue.addCommand(new LeftHandOpenCloseCommand(LeftHandOpenCloseCommand.CLOSE));
			}
		});
		
		// Uses the activity stored by BaseFragment.onAttach, which the lifecycle runs before
		// onCreateView.
		commandQueue = new CommandQueue(activity);
		
		setHasOptionsMenu(false);
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Started after super.onResume() and paired with the stop in onPause.
		commandQueue.start();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		commandQueue.stop();
	}
	
	public void onTurnHead(float angle_yaw, float angle_pitch) {
		commandQueue.addCommand(new TurnHeadCommand(angle_yaw, angle_pitch));
	}

	/**
	 * Chooses the side by the flag; onLeftRight passes true here only when gyroArmL is the sender.
	 */
	public void onChangeArmPosition(boolean leftArm, float shoulder_roll, float shoulder_pitch) {
		if (leftArm)
			commandQueue.addCommand(new ChangeLeftArmPositionCommand(shoulder_roll, shoulder_pitch));
		else
			commandQueue.addCommand(new ChangeRightArmPositionCommand(shoulder_roll, shoulder_pitch));		
	}

	public void onChangeElbowPosition(boolean leftElbow, float elbow_roll, float elbow_yaw) {
		if (leftElbow)
			commandQueue.addCommand(new ChangeLeftElbowPositionCommand(elbow_roll, elbow_yaw));
		else
			commandQueue.addCommand(new ChangeRightElbowPositionCommand(elbow_roll, elbow_yaw));
	}

	/**
	 * Chooses the side-specific wrist command from the flag and passes wrist_yaw unchanged.
	 */
	public void onChangeHandPosition(boolean leftHand, float wrist_yaw) {
		if (leftHand)
			commandQueue.addCommand(new ChangeLeftHandPositionCommand(wrist_yaw));
		else
			commandQueue.addCommand(new ChangeRightHandPositionCommand(wrist_yaw));
	}

	@Override
	public void onLeftRight(GyroscopeView sender, float factor) {
		// Clamping first keeps every scaled angle below inside its range; a factor of 1.4, for
		// example, is treated as 1.
		if (factor < -1)
			factor = -1;
		if (factor > 1)
			factor = 1;
		
		// scale the factor to the joint's angle range in radians
		if (sender == gyroHead) {
			// Head yaw spans -2.0857 to 2.0857, so factor 0.5 gives 1.04285. The current shared
			// pitch is resent with it.
			yaw = 2.0857f * factor;
			onTurnHead(yaw, pitch);
		}
		else if (sender == gyroArmL) {
			// Left shoulder roll takes only the positive half. Factor 0.5 gives 0.66325, and any
			// factor at or below 0 gives 0, so the range is 0 to 1.3265. The right arm below uses
			// the negative half instead, down to -1.3265.
			if (factor > 0)
				roll = factor * 1.3265f;
			else
				roll = 0;
			onChangeArmPosition(true, roll, pitch);
		}
		else if (sender == gyroArmR) {
			if (factor < 0)
				roll = factor * 1.3265f;
			else
				roll = 0;
			onChangeArmPosition(false, roll, pitch);
		}
		else if (sender == gyroElbowL) {
			// Maps -1..1 linearly onto -0.5235..-2.0857. Factor -1 gives -0.5235, factor 0 gives
			// -(0.7811 + 0.5235) = -1.3046, and factor 1 gives -2.0857.
			yaw = -((factor + 1) / 2 * (2.0857f - 0.5235f) + 0.5235f);
			onChangeElbowPosition(true, roll, yaw);
		}
		else if (sender == gyroElbowR) {
			// Positive and reversed compared with the left elbow. The value falls from 1.5622 +
			// 0.5235 = 2.0857 at factor -1 to 1.3046 at factor 0 and 0.5235 at factor 1.
			yaw = (2.0857f - 0.5235f) - (factor + 1) / 2 * (2.0857f - 0.5235f) + 0.5235f;
			onChangeElbowPosition(false, roll, yaw);
		}
	}

	@Override
	public void onUpDown(GyroscopeView sender, float factor) {
		// Same clamp as in onLeftRight.
		if (factor < -1)
			factor = -1;
		if (factor > 1)
			factor = 1;
		
		if (sender == gyroHead) {
			// Head pitch maps -1..1 onto -0.672..0.5149, so factor 0 gives 0.59345 - 0.672 =
			// -0.07855. The last head yaw is resent with it.
			pitch = (factor + 1) / 2 * 1.1869f - 0.672f;
			onTurnHead(yaw, pitch);
		}
		else if (sender == gyroArmL || sender == gyroArmR) { 
			// Arm pitch spans -PI/2..PI/2 (factor 1 gives about 1.5708) and is computed the same
			// way for both arms. The sender test picks the side, and the current shared roll is
			// resent.
			pitch = (float) Math.PI * factor / 2;
			onChangeArmPosition(sender == gyroArmL, roll, pitch);
		}
		else if (sender == gyroElbowL || sender == gyroElbowR) {
			// Elbow roll falls from 1.5446 at factor -1 to 0.0349 at factor 1 (factor 0 gives
			// 0.78975). The left elbow gets the negated value, for example -1.5446 at factor -1.
			roll = (1.5446f - 0.0349f) - (factor + 1) / 2 * (1.5446f - 0.0349f) + 0.0349f;
			if (sender == gyroElbowL)
				roll *= -1; 
			onChangeElbowPosition(sender == gyroElbowL, roll, yaw);
		}
	}

	@Override
	public void onTouchStart(GyroscopeView sender) {
		// A new touch on any gyroscope view zeroes all three shared angles. The first command of a
		// drag therefore uses 0 for any axis it does not set itself.
		yaw = 0;
		pitch = 0;
		roll = 0;
	}

	@Override
	public void onTouchEnd(GyroscopeView sender) {
	}
}
