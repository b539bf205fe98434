/*
 * Drives robot walking by adding WalkCommand objects with forward, side and turn parts to a
 * CommandQueue. The "regler" layout uses three sliders whose latest values are kept in fields, so
 * each change resends all three axes. The other layout uses a MotionView and a TurnMotionView that
 * report whole motions or turns directly, and their stop callbacks send all zeros. The queue is
 * created with the view, started in onResume and stopped in onPause.
 */
package de.brilefen.androidnao.gui.fragment.categorie;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.brilefen.androidnao.R;
import de.brilefen.androidnao.gui.fragment.BaseFragment;
import de.brilefen.androidnao.gui.view.HorizontalSliderView;
import de.brilefen.androidnao.gui.view.MotionView;
import de.brilefen.androidnao.gui.view.MotionViewListener;
import de.brilefen.androidnao.gui.view.SliderListener;
import de.brilefen.androidnao.gui.view.SliderView;
import de.brilefen.androidnao.gui.view.TurnMotionView;
import de.brilefen.androidnao.gui.view.TurnMotionViewListener;
import de.brilefen.androidnao.gui.view.VerticalSliderView;
import de.brilefen.androidnao.lib.command.nao.WalkCommand;
import de.brilefen.androidnao.lib.command.queue.CommandQueue;
import de.brilefen.androidnao.lib.evaluation.Evaluation;

public class MotionFragment extends BaseFragment implements MotionViewListener, TurnMotionViewListener, SliderListener {
	MotionView motion;
	VerticalSliderView speed;
	HorizontalSliderView direction, side;
	TurnMotionView turn;
	CommandQueue commandQueue;
	/**
	 * Latest slider values for forward (spe), side (sid) and turn (dir), each from -1 to 1; they
	 * are kept so that moving one slider resends the other two unchanged.
	 */
	float dir = 0, spe = 0, sid = 0;
		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = null;
		if (Evaluation.getInstance(activity).version.equals("regler"))
			v = inflater.inflate(R.layout.motion2, container, false);
		else
			v = inflater.inflate(R.layout.motion, container, false);				
		
		if (Evaluation.getInstance(activity).version.equals("regler")) {
			speed = (VerticalSliderView) v.findViewById(R.id.speed);
			speed.setListener(this);
			direction = (HorizontalSliderView) v.findViewById(R.id.direction);
			direction.setListener(this);
			side = (HorizontalSliderView) v.findViewById(R.id.side);
			side.setListener(this);
		} else {
			motion = (MotionView) v.findViewById(R.id.motion);
			motion.setListener(this);
			turn = (TurnMotionView) v.findViewById(R.id.turn);
			turn.setListener(this);
		}
		
		commandQueue = new CommandQueue(activity);
		
		setHasOptionsMenu(false);
		return v;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		commandQueue.start();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		commandQueue.stop();
	}
	
	public void onMotion(float forward, float side, float theta) {
		commandQueue.addCommand(new WalkCommand(forward, side, theta));
	}
	
	public void onMotionStop() {
		commandQueue.addCommand(new WalkCommand(0, 0, 0));
	}
	
	public void onTurn(float theta) {
		commandQueue.addCommand(new WalkCommand(0, 0, theta));
	}
	
	public void onTurnStop() {
		commandQueue.addCommand(new WalkCommand(0, 0, 0));
	}

	/**
	 * Maps a slider value from 0..1 to -1..1 with value*2-1, negated for speed and direction; for
	 * example speed at 0.25 gives -(0.5-1) = 0.5. Any sender other than speed or side counts as
	 * the direction slider.
	 */
	public void onSliderChanging(SliderView sender, float value) {
		if (sender == speed) {
			spe = -(value * 2 -1);
		} else if (sender == side) {
			sid = value * 2 -1;
		} else {
			dir = -(value * 2 -1);
		}
		
		onMotion(spe, sid, dir);		
	}

	/**
	 * Releasing a slider zeroes only its own axis before resending, so the other axes keep their
	 * stored values.
	 */
	public void onSliderChanged(SliderView sender) {
		if (sender == speed) {
			spe = 0;
		} else if (sender == side) {
			sid = 0;
		} else {
			dir = 0;
		}		
		
		onMotion(spe, sid, dir);
	}

}
