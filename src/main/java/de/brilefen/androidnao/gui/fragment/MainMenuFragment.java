/*
 * Shows the connected robot's name, battery level, sound level and posture, and wires five menu
 * entries to the category screens. The labels are found in onCreateView and filled by refresh,
 * which onResume calls, so the view must exist before refresh runs. Each entry click logs an
 * evaluation "menu open" event with its key. On a landscape tablet it then hands the key to the
 * host activity through the listener; otherwise it starts that category's activity.
 */
package de.brilefen.androidnao.gui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.brilefen.androidnao.R;
import de.brilefen.androidnao.context.NaoContext;
import de.brilefen.androidnao.gui.activity.ArmsActivity;
import de.brilefen.androidnao.gui.activity.HeadActivity;
import de.brilefen.androidnao.gui.activity.LedActivity;
import de.brilefen.androidnao.gui.activity.MotionActivity;
import de.brilefen.androidnao.gui.activity.PostureActivity;
import de.brilefen.androidnao.lib.Tools;
import de.brilefen.androidnao.lib.evaluation.Evaluation;
import de.brilefen.androidnao.lib.nao.NaoController;

/**
 * Shows the connected robot's state and opens the categories: in the detail pane on a landscape
 * tablet, else as their own screens.
 */
public class MainMenuFragment extends BaseFragment {
	/**
	 * Set in onCreateView and written by refresh; refresh dereferences them without checks, so it
	 * may only run once the view has been created.
	 */
	TextView name, battery, sound, posture;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.mainmenu, container, false);

		name = (TextView) v.findViewById(R.id.name);
		battery = (TextView) v.findViewById(R.id.battery);
		sound = (TextView) v.findViewById(R.id.sound);
		posture = (TextView) v.findViewById(R.id.posture);

		// The key is used twice: as the logged value and as the message value the host receives on
		// a landscape tablet. The class is the screen started in every other case; for example
		// "foots" opens MotionActivity.
		setEntry(v, R.id.menu_head, "head", HeadActivity.class);
		setEntry(v, R.id.menu_led, "led", LedActivity.class);
		setEntry(v, R.id.menu_foots, "foots", MotionActivity.class);
		setEntry(v, R.id.menu_body, "body", PostureActivity.class);
		setEntry(v, R.id.menu_arms, "arms", ArmsActivity.class);

		setHasOptionsMenu(false);
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reading again on each resume lets a change made on a category screen, such as a new
		// posture, show up once this screen is visible again.
		refresh();
	}

	/**
	 * Reads name, battery, sound level and posture from the robot again.
	 */
	public void refresh() {
		// Uses the controller of the current connection; the labels keep the values read at the
		// last refresh and do not follow the robot by themselves.
		NaoController nao = NaoContext.getInstance().getNaoController();
		name.setText(nao.getNaoRoboter().name);
		battery.setText("Battery: " + nao.getBatteryLevel() + "%");
		sound.setText("Sound: " + nao.getSoundLevel() + "%");
		posture.setText("Posture: " + nao.getPosture().name());
	}

	private void setEntry(View v, int id, final String key, final Class<?> activityClass) {
		v.findViewById(id).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Evaluation.getInstance(activity).log("menu", "open", key);
				// Both checks must hold. A landscape phone or a portrait tablet starts the
				// separate activity instead.
				if (Tools.isTablet(activity) && Tools.isLandscape(activity)) {
					// Sends the "menu" key with the entry's key; the host activity decides what
					// goes into its detail pane.
					listener.onFragmentMessage("menu", key);
				} else {
					startActivity(activityClass);
				}
			}
		});
	}
}
