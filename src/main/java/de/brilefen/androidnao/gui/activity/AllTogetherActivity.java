/*
 * Hosts an AllTogetherFragment in the master-detail layout and asks before closing when the back
 * key is pressed. Each step of that prompt is logged through Evaluation under main and disconnect.
 */
package de.brilefen.androidnao.gui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import de.brilefen.androidnao.R;
import de.brilefen.androidnao.gui.fragment.AllTogetherFragment;
import de.brilefen.androidnao.lib.evaluation.Evaluation;

public class AllTogetherActivity extends SimpleFragmentActivity {

	AllTogetherFragment frag;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.master_detail);
		super.setupAppBar(true);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// A new fragment is built on every resume and replaces whatever is in the content frame,
		// so fragment state does not survive a pause.
		frag = new AllTogetherFragment();
		setFragment(frag);
	}
	
	@Override
	public void onBackPressed() {
		Evaluation.getInstance(this).log("main", "disconnect", "AlertDialog");
		
		// setup dialog
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Disconnect roboter?");
		// Because the dialog is cancelable, back or an outside touch closes it without running
		// either button, so neither confirmed nor cancelled is logged.
		builder.setCancelable(true);
		builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				Evaluation.getInstance(AllTogetherActivity.this).log("main", "disconnect", "confirmed");
				AllTogetherActivity.this.finish();
			}
		});
		builder.setNegativeButton("no", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) { 
				Evaluation.getInstance(AllTogetherActivity.this).log("main", "disconnect", "cancelled");
				// Beenden abgebrochen... mach weiter mit...
			}
		});
		
		// show dialog
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
}
