/*
 * Keeps a list of listeners and one batch of timer tasks on a static Timer; each task calls back
 * this manager's refreshBuffer, which forwards to every registered listener in turn. Passing an
 * array to setBufferRefresh cancels the tasks already scheduled before scheduling new ones, while
 * a null array or stop() leaves nothing scheduled and clears the stored descriptions, which
 * getBufferRefresh returns as a copy.
 */
package com.sap.sxe.db.util;

import com.sap.sxe.util.timer.TaskDescription;
import com.sap.sxe.util.timer.TimerFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * sets periodic buffer refreshing tasks; create this as an attribute and
 * register for notification with <code>addListener</code>
 */
public class BufferRefreshTaskManager implements IBufferRefresh, IBufferRefreshListener{

	/**
	 * Static, so every instance of this class schedules on the same Timer.
	 */
	private static Timer _timer = TimerFactory.getInstance();
	private TaskDescription[] _bufferRefreshDescriptions;
	private List _bufferRefreshTasks;
	private List listeners;
	
	public BufferRefreshTaskManager( IBufferRefreshListener listener ){
		listeners = new CopyOnWriteArrayList();
		addListener(listener);
	}

	public void setBufferRefresh( TaskDescription bufferRefreshDescription ){
		if ( bufferRefreshDescription == null ) {
			stop();
		} else {
			setBufferRefresh( new TaskDescription[] { bufferRefreshDescription });
		}
	}
	
	public synchronized void setBufferRefresh(TaskDescription [] bufferRefreshDescriptions) {

		// Old tasks are cancelled first, so replacing a schedule never leaves earlier tasks firing
		// alongside the new ones.
		if(_bufferRefreshTasks != null){
			Iterator it = _bufferRefreshTasks.iterator();
			while(it.hasNext()){
				((TimerTask)it.next()).cancel();
			}
			_bufferRefreshTasks = null;
		}
		_bufferRefreshDescriptions = bufferRefreshDescriptions;
		// For each refresh description, create a BufferRefreshTask and add it to _bufferRefreshTasks
		
		if(_bufferRefreshDescriptions != null){
			_bufferRefreshTasks = new ArrayList(_bufferRefreshDescriptions.length);
			for(int i = 0; i < _bufferRefreshDescriptions.length; i++){
				// A task is created only for a non-zero period or a type 0 description.
				if(_bufferRefreshDescriptions[i].getPeriod() != 0 || _bufferRefreshDescriptions[i].getType() == 0){		
					// Tasks call this manager rather than a listener, so listeners added or
					// removed later are seen on the next firing.
					BufferRefreshTask task = new BufferRefreshTask(this);	
					_bufferRefreshTasks.add(task);
					// Type 1 runs at a fixed rate, type 2 with a fixed delay, any other type once;
					// periods are seconds, so 86400 becomes 86,400,000 ms.
					if(_bufferRefreshDescriptions[i].getType() == 1 ){
						_timer.scheduleAtFixedRate(task,new Date(_bufferRefreshDescriptions[i].getStartTime().getTime()),_bufferRefreshDescriptions[i].getPeriod()*1000L);
					} else if (_bufferRefreshDescriptions[i].getType() == 2){
						_timer.schedule(task,new Date(_bufferRefreshDescriptions[i].getStartTime().getTime()),_bufferRefreshDescriptions[i].getPeriod()*1000L);
					} else {
						_timer.schedule(task,new Date(_bufferRefreshDescriptions[i].getStartTime().getTime()));
					}
				}
			}
		}
	}
	
	public void stop(){
		setBufferRefresh((TaskDescription[])null);
	}
	
	public void addListener( IBufferRefreshListener listener ){
		if ( listener != null ){
			// Duplicates are skipped, so each listener is notified once per refresh.
			if ( ! listeners.contains(listener) ) {
				listeners.add(listener);
			}
		}
	}
	
	public void removeListener( IBufferRefreshListener listener ){
		if ( listener != null ){
			if ( listeners.contains(listener) ) {
				listeners.remove(listener);
			}
		}
	}
	
	public void refreshBuffer(){
		// The listener list is copy-on-write, so changing it during a refresh is safe.
		ListIterator it = listeners.listIterator();
		while ( it.hasNext() ){
			((IBufferRefreshListener)it.next()).refreshBuffer();
		}
	}
	
	public TaskDescription[] getBufferRefresh() {
		if(_bufferRefreshDescriptions != null){
			// The array is copied but its TaskDescription elements are shared.
			return (TaskDescription[])Arrays.copyOf(_bufferRefreshDescriptions,_bufferRefreshDescriptions.length);
		}else{
			return null;
		}
	}
}
