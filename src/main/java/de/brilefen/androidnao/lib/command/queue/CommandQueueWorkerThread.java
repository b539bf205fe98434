/*
 * Drains the queue front to back on its own thread, executing each command unless a command with
 * the same category and action is still queued behind it, so only the newest of repeated requests
 * runs. It loops while the queue is running or not empty, and it sleeps 250 ms whenever the queue
 * is empty.
 */
package de.brilefen.androidnao.lib.command.queue;

import de.brilefen.androidnao.lib.command.CommandExecutor;
import de.brilefen.androidnao.lib.command.nao.type.NaoCommand;

public class CommandQueueWorkerThread extends Thread {
	CommandQueue commandQueue;
		
	public CommandQueueWorkerThread(CommandQueue _cq){
		commandQueue = _cq;
	}
	
	@Override
	public void run(){
		// After stop, this keeps looping until the remaining items are handled.
		while(commandQueue.isRunning || commandQueue.queue.size() > 0){			
			if(commandQueue.queue.size() > 0){
				NaoCommand<?> runItem = commandQueue.queue.get(0);
				// Removing the head before scanning means the scan sees only commands queued after
				// it.
				commandQueue.queue.remove(0);
															
				if(runItem != null){
					// skip this command if a newer one with the same category and action is queued
					boolean isExpired = false;
					
					for(int i = 0; i < commandQueue.queue.size(); i++){
						NaoCommand<?> item = commandQueue.queue.get(i);
						if(item != null){
							if(item.category.equals(runItem.category)){
								if(item.action.equals(runItem.action)){
									isExpired = true;
									break;
								}								
							}
						}						
					}
					
					if(!isExpired){
						// For example, with queue [LED/color 1, LED/color 2], color 1 is skipped
						// because color 2 is still waiting, and then color 2 runs.
						CommandExecutor.execute(commandQueue.context, runItem);
					}
				}
			}
			
			if(commandQueue.queue.size() == 0){
				try {
					Thread.sleep(250); // wait for new commands
				} catch (InterruptedException e) {
				}
			}			
		}		
	}
}
