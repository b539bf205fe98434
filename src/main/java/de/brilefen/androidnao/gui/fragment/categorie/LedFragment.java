/*
 * Builds the LED control screen and turns each user action into a LED command added to a
 * CommandQueue. The Evaluation instance's version string picks the layout: "regler" shows four
 * fixed color buttons, and any other value shows a ColorView ring that reports colors through
 * OnColorSelected. Both layouts share the on and off buttons and an intensity SeekBar. The queue
 * is created in onCreateView, started in onResume and stopped in onPause.
 */
package de.brilefen.androidnao.gui.fragment.categorie;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import de.brilefen.androidnao.R;
import de.brilefen.androidnao.gui.fragment.BaseFragment;
import de.brilefen.androidnao.gui.view.ColorView;
import de.brilefen.androidnao.gui.view.ColorViewListener;
import de.brilefen.androidnao.lib.command.nao.led.ChangeLedColorCommand;
import de.brilefen.androidnao.lib.command.nao.led.ChangeLedIntensityCommand;
import de.brilefen.androidnao.lib.command.nao.led.SwitchLedCommand;
import de.brilefen.androidnao.lib.command.queue.CommandQueue;
import de.brilefen.androidnao.lib.evaluation.Evaluation;

public class LedFragment extends BaseFragment implements OnSeekBarChangeListener, ColorViewListener {
	/**
	 * Only assigned in the non-"regler" branch, so it stays null while the four color buttons are
	 * shown.
	 */
	ColorView colorPicker;
	SeekBar intensity;
	CommandQueue commandQueue;
		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = null;
		
		if (Evaluation.getInstance(activity).version.equals("regler"))
			v = inflater.inflate(R.layout.led2, container, false);
		else
			v = inflater.inflate(R.layout.led, container, false);		
		
		// Same check as above; the red, green, blue and yellow ids are looked up only with led2,
		// and R.id.color only with led, so both branches must stay in step.
		if (Evaluation.getInstance(activity).version.equals("regler")) {
			v.findViewById(R.id.red).setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					commandQueue.addCommand(new ChangeLedColorCommand(Color.RED));
				}
			});
			v.findViewById(R.id.green).setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					commandQueue.addCommand(new ChangeLedColorCommand(Color.GREEN));
				}
			});
			v.findViewById(R.id.blue).setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					commandQueue.addCommand(new ChangeLedColorCommand(Color.BLUE));
				}
			});
			v.findViewById(R.id.yellow).setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					commandQueue.addCommand(new ChangeLedColorCommand(Color.YELLOW));
				}
			});		
		} else {
		    colorPicker = (ColorView) v.findViewById(R.id.color);
			colorPicker.setListener(this);
		}
		
		v.findViewById(R.id.led_on).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				commandQueue.addCommand(new SwitchLedCommand(true));
			}
		});
		v.findViewById(R.id.led_off).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				commandQueue.addCommand(new SwitchLedCommand(false));
			}
		});
				
		// Must come before the SeekBar setup: if setProgress(100) changes the current progress it
		// calls onProgressChanged, which uses this field.
		commandQueue = new CommandQueue(activity);
		
		intensity = (SeekBar) v.findViewById(R.id.intensity);
		// Intensity commands therefore carry a value from 0 to 100, starting at 100.
		intensity.setMax(100);
		intensity.setOnSeekBarChangeListener(this);
		intensity.setProgress(100);
				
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

	/**
	 * fromUser is ignored, so the setProgress call in onCreateView also adds a command, and a drag
	 * adds one per progress step.
	 */
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {		
		commandQueue.addCommand(new ChangeLedIntensityCommand(progress));
	}
	
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}
	
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}

	/**
	 * ColorView calls this on each press and drag on its ring, so one drag adds a stream of color
	 * commands.
	 */
	public void OnColorSelected(int color) {		
		commandQueue.addCommand(new ChangeLedColorCommand(color));
	}

}
