/*
 * Adds a scheduled buffer refresh and engine event listeners to the database connection that
 * Engine opens. The constructor first lets Engine resolve the system and client and open the
 * connection, then creates a BufferRefreshTaskManager that is given this engine. The refresh
 * schedule getter and setter delegate to that manager. Listener calls delegate to a per-instance
 * EngineListenerSupport.
 */
package com.sap.sxe.db.util.engine;

import com.sap.sxe.db.util.BufferRefreshTaskManager;
import com.sap.sxe.db.util.IBufferRefresh;
import com.sap.sxe.db.util.IBufferRefreshListener;
import com.sap.sxe.sys.SAPTimestamp;
import com.sap.sxe.util.timer.TaskDescription;

/**
 * This abstract class have to be implemented by all clients requiring automatical
 * buffer synchronization. It encapsulates all necessary functionality in one class.
 *
 */
public abstract class BufferedEngine 
    extends Engine
    implements IEngine, IBufferRefresh, IBufferRefreshListener, IEngineListenerSupport
{
    // one day in seconds
    private static final int DEFAULT_REFRESH_TIME 
	        = 86400;
    
    /**
     * Built once when the class is initialized, so its start time is that moment and its interval
     * is DEFAULT_REFRESH_TIME seconds.
     */
    protected static final TaskDescription[] DEFAULT_BUFFER_REFRESH = 
        { new TaskDescription( 
                SAPTimestamp.now(), DEFAULT_REFRESH_TIME, 2 ) };
    
    private BufferRefreshTaskManager _bufferRefreshManager;
    protected EngineListenerSupport _engineListenerSupport = new EngineListenerSupport();
    
    public BufferedEngine (String systemAlias, String client)
    {
        super (systemAlias, client);
        
        _bufferRefreshManager = new BufferRefreshTaskManager (this);
    }

    public void setBufferRefresh(TaskDescription[] bufferRefreshDescriptions) {
        _bufferRefreshManager.setBufferRefresh(bufferRefreshDescriptions);
    }
    
    public TaskDescription[] getBufferRefresh() {
        return _bufferRefreshManager.getBufferRefresh();
    }
        
    /**
     * Called by AbstractEngine.exit only while the reference count is 1; the connection is closed
     * first, then null is handed to the refresh manager as the schedule.
     */
    protected void exitEngine ()
    {
        super.exitEngine();
        
        setBufferRefresh(null);
    }

    public void addEngineListener(IEngineListener listener) {
        _engineListenerSupport.addEngineListener(listener);
    }

    public void removeEngineListener(IEngineListener listener) {
        _engineListenerSupport.removeEngineListener(listener);
    }
    
    public void fireEngineEvent(EngineEvent event) {
        _engineListenerSupport.fireEngineEvent(event);
    }
}
