/*
 * Hosts the ConnectionFragment with no up navigation and the title connect to NAO, and closes
 * itself when the fragment reports that it disappeared.
 */
package de.brilefen.androidnao.gui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import de.brilefen.androidnao.R;
import de.brilefen.androidnao.gui.fragment.ConnectionFragment;
import de.brilefen.androidnao.gui.fragment.FragmentListener;
import de.brilefen.androidnao.lib.Tools;

public class ConnectionActivity extends SimpleFragmentActivity implements
		FragmentListener {

	ConnectionFragment frag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.master_detail);
		// false keeps the home and up flags off. onStart repeats this on the support action bar,
		// which is the one the toolbar was installed as.
		super.setupAppBar(false);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		}
		getSupportActionBar().setTitle("connect to NAO");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume builds a new fragment and replaces the one in the content frame.
		frag = new ConnectionFragment();
		frag.setFragmentListener(this);
		setFragment(frag);
		if (Tools.isTablet(this)) {
			if (Tools.isLandscape(this)) {
			}
		}
	}

	@Override
	public void onFragmentDisappear() {
		// Closing here is the only reaction to the fragment; both message callbacks ignore what
		// they receive.
		finish();
	}

	@Override
	public void onFragmentMessage(String key, Integer value) {
		if ("detail_change".equals(key)) {
		} else if ("master_change".equals(key)) {
		}
	}

	@Override
	public void onFragmentMessage(String key, String value) {

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

}
