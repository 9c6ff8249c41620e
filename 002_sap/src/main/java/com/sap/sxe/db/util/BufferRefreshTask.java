/*
 * Timer task that calls one listener's refreshBuffer on each run, printing and swallowing runtime
 * exceptions so they stay out of the Timer.
 */
package com.sap.sxe.db.util;

import java.util.TimerTask;

public class BufferRefreshTask extends TimerTask {

	private IBufferRefreshListener listener;
	
	public BufferRefreshTask( IBufferRefreshListener listener ){
		
		this.listener = listener;
		
	}
	
	public void run() {
		
			try {
				listener.refreshBuffer();
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
	}

}
