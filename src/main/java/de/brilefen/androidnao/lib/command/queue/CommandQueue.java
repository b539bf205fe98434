/*
 * Collects commands in a synchronized list that is drained by a worker thread launched in start.
 * stop only clears the running flag: the worker still finishes what is queued, while addCommand
 * rejects new commands once the flag is false.
 */
package de.brilefen.androidnao.lib.command.queue;

import android.content.Context;

import de.brilefen.androidnao.lib.command.nao.type.NaoCommand;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommandQueue {
	/**
	 * volatile so that a change made on another thread is seen by the worker loop.
	 */
	public volatile boolean isRunning = false;
	public Context context = null;
	public List<NaoCommand<?>> queue = Collections.synchronizedList(new ArrayList<NaoCommand<?>>());
	
	Thread worker_thread;
	
	public CommandQueue(Context c){
		context = c;
	}
	
	public void start(){
		isRunning = true;
		worker_thread = new CommandQueueWorkerThread(this);
		worker_thread.start();
	}
	
	public void stop(){
		isRunning = false;
	}
	
	public void addCommand(NaoCommand<?> command){
		// Commands added before start or after stop are dropped silently.
		if(isRunning){
			queue.add(command);
		}		
	}
}
