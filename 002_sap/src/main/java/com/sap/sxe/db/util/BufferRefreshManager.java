package com.sap.sxe.db.util;

import com.sap.sxe.util.timer.TaskDescription;

/**
 * the purpose of this class is to provide a more unified interface for periodically refreshing buffers
 * without having to deal with the low-level details of the timer tasks.
 */
public class BufferRefreshManager implements IBufferRefreshBase  {

	private int refreshTime;
	private BufferRefreshTaskManager manager;
	
	public BufferRefreshManager( IBufferRefreshListener listener, int refreshTime) {
		manager = new BufferRefreshTaskManager(listener);
		this.refreshTime = refreshTime;
		// start() is not called here; it is invoked separately from object construction
	}
	
	public BufferRefreshManager( IBufferRefreshListener listener ){
		// Default of 1440 minutes, one refresh per day.
		this(listener,1440);
	}
	
	public BufferRefreshManager(int refreshTime){
		this(null,refreshTime);
	}
	
	public void addListener( IBufferRefreshListener listener ){
		manager.addListener(listener);
	}
	
	public void removeListener(IBufferRefreshListener listener){
		manager.removeListener(listener);
	}
	
	public int getRefreshTime() {
		return refreshTime;
	}

	public void setRefreshTime(int refreshTime) {
		if ( refreshTime > 0 ) {
			if ( this.refreshTime != refreshTime ) {
				// Reschedules only on an actual change; minutes are converted to seconds, so 1440
				// gives 86400.
				manager.setBufferRefresh( new TaskDescription(refreshTime*60) );
				this.refreshTime = refreshTime;
			}
		}
		else {
			// Zero or negative cancels all tasks and records 0, so start() schedules nothing
			// afterwards.
			manager.stop();
			this.refreshTime = 0;
		}
	}
	
	public void setAndApplyRefreshTime( int refreshTime ){
		setRefreshTime(refreshTime);
	}
	
	public void stop() {
		manager.stop();
	}

	public void start() {
		// Nothing is scheduled while the refresh time is 0 or less.
		if ( refreshTime > 0 ) {
			manager.setBufferRefresh( new TaskDescription(refreshTime*60) );
		}
	}
	
}
