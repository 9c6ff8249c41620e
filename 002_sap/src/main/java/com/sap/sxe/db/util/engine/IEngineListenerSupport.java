package com.sap.sxe.db.util.engine;

/**
 * Interface defines behaviour of an engine regarding the signalling of
 * internal states changes to listeners. 
 * @see IEngineListener
 *
 */
public interface IEngineListenerSupport {

    /**
     * Adds the given listener to the list of registered listeners.
     * 
     * @param listener Listener to an engine
     */
    void addEngineListener(IEngineListener listener);
 
    /**
     * Removes the given listener from the list of registered listeners.
     * 
     * @param listener Listener to an engine
     */
    void removeEngineListener(IEngineListener listener);
    
    
    /**
     * Fires an engine event, which will be received by all registered listeners.
     * 
     * @param event Engine event 
     */
    void fireEngineEvent(EngineEvent event);
}
