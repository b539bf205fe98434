/*
 * Hosts a ButtonFragment in the single-pane layout rather than the master-detail one, and guards
 * the back key with a confirmation dialog whose outcome is logged through Evaluation.
 */
package de.brilefen.androidnao.gui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import de.brilefen.androidnao.R;
import de.brilefen.androidnao.gui.fragment.ButtonFragment;
import de.brilefen.androidnao.lib.evaluation.Evaluation;

public class ButtonActivity extends SimpleFragmentActivity {

	ButtonFragment frag;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is the same layout the base onCreate already set. setupAppBar then runs again, so
		// the toolbar from the current view hierarchy becomes the action bar.
		setContentView(R.layout.simple_fragment_activity);
		super.setupAppBar(true);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		frag = new ButtonFragment();
		setFragment(frag);
	}
	
	@Override
	public void onBackPressed() {
		Evaluation.getInstance(this).log("main", "disconnect", "AlertDialog");
		
		// setup dialog
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Verbindung zum Roboter trennen?");
		builder.setCancelable(true);
		builder.setPositiveButton("Ja", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// Only the positive button finishes the activity; the negative one just logs, and
				// the dialog then closes.
				Evaluation.getInstance(ButtonActivity.this).log("main", "disconnect", "confirmed");
				ButtonActivity.this.finish();
			}
		});
		builder.setNegativeButton("Nein", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) { 
				Evaluation.getInstance(ButtonActivity.this).log("main", "disconnect", "cancelled");
				// Beenden abgebrochen... mach weiter mit...
			}
		});
		
		// show dialog
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
}
