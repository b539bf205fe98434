/*
 * Shows one screen that joins arm, elbow, hand, head, walking and turning controls with posture,
 * hand open/close and speech buttons, and turns each user action into a robot command added to a
 * single CommandQueue. onCreateView inflates the layout, registers this fragment as the listener
 * of each custom view, wires the buttons and then creates the queue. The listener callbacks below
 * run later and only enqueue commands. The queue is started in onResume and stopped in onPause,
 * which ties it to the foreground part of the fragment lifecycle.
 */
package de.brilefen.androidnao.gui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import de.brilefen.androidnao.R;
import de.brilefen.androidnao.gui.view.ArmView;
import de.brilefen.androidnao.gui.view.ArmViewListener;
import de.brilefen.androidnao.gui.view.ElbowView;
import de.brilefen.androidnao.gui.view.ElbowViewListener;
import de.brilefen.androidnao.gui.view.HandView;
import de.brilefen.androidnao.gui.view.HandViewListener;
import de.brilefen.androidnao.gui.view.HeadView;
import de.brilefen.androidnao.gui.view.HeadViewListener;
import de.brilefen.androidnao.gui.view.MotionView;
import de.brilefen.androidnao.gui.view.MotionViewListener;
import de.brilefen.androidnao.gui.view.TurnMotionView;
import de.brilefen.androidnao.gui.view.TurnMotionViewListener;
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
import de.brilefen.androidnao.lib.command.queue.CommandQueue;
import de.brilefen.androidnao.lib.nao.NaoPosture;

/**
 * Implements one listener interface per kind of control view. The left and right arm, elbow and
 * hand views share a listener type, so the callbacks tell the sides apart by comparing the sender
 * reference with the stored fields.
 */
public class AllTogetherFragment extends BaseFragment implements ArmViewListener, ElbowViewListener, HandViewListener, MotionViewListener, TurnMotionViewListener, HeadViewListener {
	
	TextView name;
	ImageView battery;
	TextView battery_percent;
	TextView sound_percent;

	/**
	 * Left-side controls, kept as fields so the callbacks can recognise them as senders.
	 */
	ArmView armcontrolL;
	ElbowView elbowcontrolL;
	HandView handcontrolL;

	ArmView armcontrolR;
	ElbowView elbowcontrolR;
	HandView handcontrolR;

	MotionView motion;
	TurnMotionView turn;
	HeadView control;

	EditText say;
	
	/**
	 * Shared by every handler in this fragment. It is created at the end of onCreateView, which
	 * works for the click handlers because they read the field only when a click arrives, after
	 * onCreateView has returned.
	 */
	CommandQueue commandQueue;
	
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.alltogether, container, false);

		name = (TextView)v.findViewById(R.id.name);
		battery = (ImageView)v.findViewById(R.id.battery);
		battery_percent = (TextView)v.findViewById(R.id.battery_percent);
		sound_percent = (TextView)v.findViewById(R.id.sound_percent);

		// Each control gets this fragment as listener and is then configured with setLeftArm() or
		// setRightArm(); the right-side views below follow the same pattern.
		armcontrolL = (ArmView)v.findViewById(R.id.armcontrolL); 
		armcontrolL.setListener(this);
		armcontrolL.setLeftArm();
		
		elbowcontrolL = (ElbowView)v.findViewById(R.id.elbowcontrolL); 
		elbowcontrolL.setListener(this);
		elbowcontrolL.setLeftArm();
		
		handcontrolL = (HandView)v.findViewById(R.id.handcontrolL); 
		handcontrolL.setListener(this);
		handcontrolL.setLeftArm();
		
		armcontrolR = (ArmView)v.findViewById(R.id.armcontrolR); 
		armcontrolR.setListener(this);
		armcontrolR.setRightArm();
		
		elbowcontrolR = (ElbowView)v.findViewById(R.id.elbowcontrolR); 
		elbowcontrolR.setListener(this);
		elbowcontrolR.setRightArm();
		
		handcontrolR = (HandView)v.findViewById(R.id.handcontrolR); 
		handcontrolR.setListener(this);
		handcontrolR.setRightArm();
		
		motion = (MotionView)v.findViewById(R.id.motion);
		motion.setListener(this);
		turn = (TurnMotionView)v.findViewById(R.id.turn);
		turn.setListener(this);

		control = (HeadView)v.findViewById(R.id.head_control);
		control.setListener(this);

		say = (EditText)v.findViewById(R.id.say);
		
		
		// Empty input is ignored. The field is cleared after queueing, so a second tap does not
		// send the same sentence again. Text made only of spaces still has a length above zero and
		// is sent.
		v.findViewById(R.id.saybutton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (say.getText().toString().length()>0) {
					commandQueue.addCommand(new SpeechCommand(say.getText().toString()));
					say.setText("");
				}				
			}
		});

		// Each posture button enqueues one ChangePostureCommand with a fixed NaoPosture; no state
		// is kept between taps.
		v.findViewById(R.id.init).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commandQueue.addCommand(new ChangePostureCommand(NaoPosture.StandInit));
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
		
		v.findViewById(R.id.crouch).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commandQueue.addCommand(new ChangePostureCommand(NaoPosture.SitCrouch));
			}
		});

		v.findViewById(R.id.lyingback).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commandQueue.addCommand(new ChangePostureCommand(NaoPosture.LyingBack));
			}
		});
		
		v.findViewById(R.id.lyingbelly).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commandQueue.addCommand(new ChangePostureCommand(NaoPosture.LyingBelly));
			}
		});
		
		// The open and close buttons enqueue the side-specific hand command with its OPEN or CLOSE
		// constant.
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

		// Needs the host activity, which BaseFragment stored in onAttach. The fragment lifecycle
		// calls onAttach before onCreateView, so activity is already set here.
		commandQueue = new CommandQueue(activity);
		
		setHasOptionsMenu(false);
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Started after super.onResume(); each resume is paired with the stop in onPause.
		commandQueue.start();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		commandQueue.stop();
	}
	
	@Override
	public void onChangeHandPosition(HandView sender, float wrist_yaw) {
		// Hand events from any view other than handcontrolL or handcontrolR match neither branch
		// and are dropped. The wrist yaw is passed on unchanged.
		if (sender==handcontrolL)
			commandQueue.addCommand(new ChangeLeftHandPositionCommand(wrist_yaw));
		else if (sender==handcontrolR)
			commandQueue.addCommand(new ChangeRightHandPositionCommand(wrist_yaw));
	}

	@Override
	public void onChangeElbowPosition(ElbowView sender, float elbow_roll, float elbow_yaw) {
		// Same sender dispatch as for the hand; roll and yaw go into the command in that order.
		if (sender==elbowcontrolL)
			commandQueue.addCommand(new ChangeLeftElbowPositionCommand(elbow_roll, elbow_yaw));
		else if (sender==elbowcontrolR)
			commandQueue.addCommand(new ChangeRightElbowPositionCommand(elbow_roll, elbow_yaw));
		
	}

	@Override
	public void onChangeArmPosition(ArmView sender, float shoulder_roll, float shoulder_pitch) {
		// Shoulder roll and pitch are forwarded unchanged to the command for the side whose view
		// sent the event.
		if (sender==armcontrolL)
			commandQueue.addCommand(new ChangeLeftArmPositionCommand(shoulder_roll, shoulder_pitch));
		else if (sender==armcontrolR)
			commandQueue.addCommand(new ChangeRightArmPositionCommand(shoulder_roll, shoulder_pitch));
	}

	@Override
	public void onTurn(float theta) {
		// Turning in place: the forward and side values are zero and only theta is set, so
		// onTurn(0.3f) queues WalkCommand(0, 0, 0.3).
		commandQueue.addCommand(new WalkCommand(0, 0, theta));		
	}

	@Override
	public void onTurnStop() {
		// Stopping a turn and stopping a motion both queue the same all-zero WalkCommand.
		commandQueue.addCommand(new WalkCommand(0, 0, 0));
	}

	@Override
	public void onMotion(float forward, float side, float theta) {
		// Forward, side and theta pass straight into a single WalkCommand; no clamping happens
		// here.
		commandQueue.addCommand(new WalkCommand(forward, side, theta));
	}

	@Override
	public void onMotionStop() {
		commandQueue.addCommand(new WalkCommand(0, 0, 0));
	}

	@Override
	public void onTurnHead(float angle_yaw, float angle_pitch) {
		// Yaw and pitch go to TurnHeadCommand unchanged.
		commandQueue.addCommand(new TurnHeadCommand(angle_yaw, angle_pitch));
	}
}
