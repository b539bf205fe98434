/*
 * Shows an ArmControlFragment in the master-detail layout and registers itself as the fragment's
 * FragmentListener, so the fragment can close the activity by reporting that it disappeared.
 */
package de.brilefen.androidnao.gui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import de.brilefen.androidnao.R;
import de.brilefen.androidnao.gui.fragment.FragmentListener;
import de.brilefen.androidnao.gui.fragment.categorie.ArmControlFragment;
import de.brilefen.androidnao.lib.Tools;

public class ArmsActivity extends SimpleFragmentActivity implements
		FragmentListener {

	ArmControlFragment frag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.master_detail);
		super.setupAppBar(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		frag = new ArmControlFragment();
		// A fresh fragment is built on each resume, and its listener is set before the
		// transaction, so the fragment shown already reports back here.
		frag.setFragmentListener(this);
		setFragment(frag);
		if (Tools.isTablet(this)) {
			if (Tools.isLandscape(this)) {
			}
		}
	}

	@Override
	public void onFragmentDisappear() {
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
		// Nothing is inflated, so the menu stays empty; returning true only lets it be displayed.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

}
