/*
 * Shows a HeadFragment in the master-detail layout and acts as its FragmentListener. The
 * fragment's disappearance finishes the activity, while integer and string messages from it are
 * ignored.
 */
package de.brilefen.androidnao.gui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import de.brilefen.androidnao.R;
import de.brilefen.androidnao.gui.fragment.FragmentListener;
import de.brilefen.androidnao.gui.fragment.categorie.HeadFragment;
import de.brilefen.androidnao.lib.Tools;

/**
 * Head Activity mit dem Head Fragment
 */
public class HeadActivity extends SimpleFragmentActivity implements
		FragmentListener {

	// Das Fragment
	HeadFragment frag;

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The base onCreate sets the single-pane layout first. The master-detail layout here
		// replaces it, so setupAppBar runs again to bind the toolbar from the new layout.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.master_detail);
		super.setupAppBar(true);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// A new fragment is built on every resume, so the head view starts fresh after each pause.
		frag = new HeadFragment();
		frag.setFragmentListener(this);
		setFragment(frag);
		if (Tools.isTablet(this)) {
			if (Tools.isLandscape(this)) {
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onFragmentDisappear() {
		finish();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onFragmentMessage(String key, Integer value) {
		if ("detail_change".equals(key)) {
		} else if ("master_change".equals(key)) {
		}

	}

	/**
	 * {@inheritDoc}
	 */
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
