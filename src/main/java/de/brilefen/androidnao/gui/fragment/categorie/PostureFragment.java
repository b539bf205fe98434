/*
 * Offers posture buttons, each adding a ChangePostureCommand for a fixed NaoPosture to a
 * CommandQueue and then telling the fragment's listener that it should disappear. Some ids give
 * the same posture: default_stand and init both give StandInit, default_sit and sit give Sit, and
 * default_lying and lyingback give LyingBack. The queue is created in onCreateView, started in
 * onResume and stopped in onPause.
 */
package de.brilefen.androidnao.gui.fragment.categorie;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import de.brilefen.androidnao.R;
import de.brilefen.androidnao.gui.fragment.BaseFragment;
import de.brilefen.androidnao.lib.command.nao.ChangePostureCommand;
import de.brilefen.androidnao.lib.command.queue.CommandQueue;
import de.brilefen.androidnao.lib.nao.NaoPosture;

public class PostureFragment extends BaseFragment {
	CommandQueue commandQueue;
		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View v = inflater.inflate(R.layout.posture, container, false);
					
		v.findViewById(R.id.default_stand).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				setPosture(NaoPosture.StandInit);
			}
		});
		
		v.findViewById(R.id.default_sit).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				setPosture(NaoPosture.Sit);
			}
		});
		
		v.findViewById(R.id.default_lying).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				setPosture(NaoPosture.LyingBack);
			}
		});
		
		
		v.findViewById(R.id.init).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				setPosture(NaoPosture.StandInit);
			}
		});
		
		v.findViewById(R.id.zombie).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				setPosture(NaoPosture.StandZero);
			}
		});
		
		v.findViewById(R.id.sit).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				setPosture(NaoPosture.Sit);
			}
		});
		
		v.findViewById(R.id.relax).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				setPosture(NaoPosture.SitRelax);
			}
		});
		
		v.findViewById(R.id.crouch).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				setPosture(NaoPosture.SitCrouch);
			}
		});
		
		v.findViewById(R.id.lyingback).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				setPosture(NaoPosture.LyingBack);
			}
		});
		
		v.findViewById(R.id.lyingbelly).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				setPosture(NaoPosture.LyingBelly);
			}
		});
		
		
		// The click listeners above read commandQueue only when clicked, so it may be created
		// after they are attached.
		commandQueue = new CommandQueue(activity);
				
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
	 * The command is queued before the listener is notified; with no listener set, only the
	 * command is sent.
	 */
	private void setPosture(NaoPosture p) {
		commandQueue.addCommand(new ChangePostureCommand(p));
		if (listener != null)
			listener.onFragmentDisappear();
	}
	

}
