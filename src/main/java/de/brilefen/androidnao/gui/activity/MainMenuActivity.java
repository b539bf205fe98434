/*
 * Runs the main menu. A MainMenuFragment in the content frame sends string messages with the key
 * menu, and each recognized value (head, led, foots, body, arms) puts a new matching category
 * fragment into the detail frame. On a tablet in landscape, a PostureFragment fills the detail
 * frame at every resume. When a fragment reports that it disappeared, the menu is refreshed
 * instead of the activity being closed. The back key asks before finishing and logs each step
 * through Evaluation.
 */
package de.brilefen.androidnao.gui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import de.brilefen.androidnao.R;
import de.brilefen.androidnao.gui.fragment.BaseFragment;
import de.brilefen.androidnao.gui.fragment.FragmentListener;
import de.brilefen.androidnao.gui.fragment.MainMenuFragment;
import de.brilefen.androidnao.gui.fragment.categorie.ArmControlFragment;
import de.brilefen.androidnao.gui.fragment.categorie.HeadFragment;
import de.brilefen.androidnao.gui.fragment.categorie.LedFragment;
import de.brilefen.androidnao.gui.fragment.categorie.MotionFragment;
import de.brilefen.androidnao.gui.fragment.categorie.PostureFragment;
import de.brilefen.androidnao.lib.Tools;
import de.brilefen.androidnao.lib.evaluation.Evaluation;

public class MainMenuActivity extends SimpleFragmentActivity implements
		FragmentListener {

	// frags
	MainMenuFragment frag;

	// detail
	BaseFragment detail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.master_detail);
		super.setupAppBar(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		frag = new MainMenuFragment();
		frag.setFragmentListener(this);
		setFragment(frag);
		if (Tools.isTablet(this)) {
			if (Tools.isLandscape(this)) {
				// Both panes are rebuilt on each resume. Phones and tablets in portrait get only
				// the menu, because nothing is placed in the detail frame then.
				detail = new PostureFragment();
				detail.setFragmentListener(this);
				setDetailFragment(detail);
			}
		}
	}

	@Override
	public void onFragmentDisappear() {
		// refresh the menu
		frag.refresh();
	}

	@Override
	public void onFragmentMessage(String key, Integer value) {
	}

	@Override
	public void onFragmentMessage(String key, String value) {
		// equals is called on key and value, so neither may be null. A value not in the list below
		// changes nothing.
		if (key.equals("menu")) {

			if (value.equals("head")) {
				// Each choice creates a fresh fragment and hooks this activity in as its listener,
				// so the fragment can later trigger the menu refresh. The fragment then replaces
				// the detail frame.
				detail = new HeadFragment();
				detail.setFragmentListener(this);
				setDetailFragment(detail);
			} else if (value.equals("led")) {
				detail = new LedFragment();
				detail.setFragmentListener(this);
				setDetailFragment(detail);
			} else if (value.equals("foots")) {
				detail = new MotionFragment();
				detail.setFragmentListener(this);
				setDetailFragment(detail);
			} else if (value.equals("body")) {
				detail = new PostureFragment();
				detail.setFragmentListener(this);
				setDetailFragment(detail);
			} else if (value.equals("arms")) {
				detail = new ArmControlFragment();
				detail.setFragmentListener(this);
				setDetailFragment(detail);
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		Evaluation.getInstance(this).log("main", "disconnect", "AlertDialog");
		
		// setup dialog
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Disconnect robot?");
		builder.setCancelable(true);
		builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				Evaluation.getInstance(MainMenuActivity.this).log("main", "disconnect", "confirmed");
				// Only the confirm button finishes the activity; cancelling through back or an
				// outside touch just dismisses the dialog.
				MainMenuActivity.this.finish();
			}
		});
		builder.setNegativeButton("no", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) { 
				Evaluation.getInstance(MainMenuActivity.this).log("main", "disconnect", "cancelled");
				// Beenden abgebrochen... mach weiter mit...
			}
		});
		
		// show dialog
		AlertDialog dialog = builder.create();
		dialog.show();
	}

}
