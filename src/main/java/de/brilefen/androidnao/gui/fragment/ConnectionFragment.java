package de.brilefen.androidnao.gui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import de.brilefen.androidnao.R;
import de.brilefen.androidnao.context.NaoContext;
import de.brilefen.androidnao.context.NaoRobot;
import de.brilefen.androidnao.gui.activity.AllTogetherActivity;
import de.brilefen.androidnao.gui.activity.ButtonActivity;
import de.brilefen.androidnao.gui.activity.MainMenuActivity;
import de.brilefen.androidnao.lib.evaluation.Evaluation;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the known robots and takes a NAO's IP and port. The chosen UI variant is set before
 * connecting; coming back to this screen disconnects.
 */
public class ConnectionFragment extends BaseFragment {
	ListView robots;
	ArrayAdapter<String> adapter;
	EditText ip, port;
	Spinner version;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.connection, container, false);

		version = (Spinner) v.findViewById(R.id.version);
		ip = (EditText) v.findViewById(R.id.ip);
		port = (EditText) v.findViewById(R.id.port);

		List<String> names = new ArrayList<String>();
		for (NaoRobot r : NaoContext.getInstance().getRobots()) {
			names.add(r.name);
		}
		robots = (ListView) v.findViewById(R.id.robots);
		adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names);
		robots.setAdapter(adapter);
		robots.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				connect(NaoContext.getInstance().getRobots().get(position));
			}
		});

		v.findViewById(R.id.connect).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// An empty IP means the listed Demo robot, as NaoContext.connect decides; a listed
				// robot with the same IP and port is connected instead of a new one.
				String address = ip.getText().toString().trim();
				String number = port.getText().toString().trim();
				for (NaoRobot r : NaoContext.getInstance().getRobots()) {
					if (r.ip.equals(address) && (address.length() == 0 || r.port.equals(number))) {
						connect(r);
						return;
					}
				}
				// A typed robot is listed only once it has been reached.
				NaoRobot robot = new NaoRobot(address, address, number);
				if (connect(robot)) {
					NaoContext.getInstance().getRobots().add(robot);
					adapter.add(robot.name);
				}
			}
		});

		setHasOptionsMenu(false);
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The Back dialogs of the main screens only finish, so returning here disconnects.
		if (NaoContext.getInstance().isConnected()) {
			NaoContext.getInstance().disconnect();
		}
	}

	private boolean connect(NaoRobot robot) {
		String variant = version.getSelectedItem().toString();
		Evaluation.getInstance(activity).version = variant;
		Evaluation.getInstance(activity).log("main", "connect", robot.name + "," + variant);
		try {
			NaoContext.getInstance().connect(robot);
		} catch (Exception e) {
			Toast.makeText(activity, "Connection failed: " + e.getMessage(), Toast.LENGTH_LONG).show();
			return false;
		}

		if (variant.equals("button")) {
			startActivity(ButtonActivity.class);
		} else if (variant.equals("alltogether")) {
			startActivity(AllTogetherActivity.class);
		} else {
			startActivity(MainMenuActivity.class);
		}
		return true;
	}
}
