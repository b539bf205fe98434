/*
 * Base class for the app's fragments. It keeps the host activity from onAttach and offers a
 * class-based startActivity shortcut and a settable FragmentListener.
 */
package de.brilefen.androidnao.gui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class BaseFragment extends Fragment {
	
	protected FragmentActivity activity;
	protected FragmentListener listener;
	
	@Override
    public void onAttach(Activity activity) {
        // The host must be a FragmentActivity, otherwise this cast throws ClassCastException.
        this.activity = (FragmentActivity) activity;
        super.onAttach(activity);
    }
		
	protected void startActivity(Class<?> activityClass) {
		startActivity(new Intent(activity, activityClass));
	}

	public void setFragmentListener(FragmentListener l) {
		listener = l;
	}
}
