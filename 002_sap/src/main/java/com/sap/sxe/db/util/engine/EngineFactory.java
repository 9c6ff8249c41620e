package com.sap.sxe.db.util.engine;

import java.util.HashMap;
import java.util.Map;

/**
 * Abstract class defines actions which have to be implemented by a
 * database engine factory.
 *
 */
public abstract class EngineFactory {

	// ==================================
	// Members
	// ==================================
	
    private Map _engineBuffer = new HashMap(); 
	
	// ==================================
	// Public Methods
	// ==================================

    /**
     * Creates an engine using the specified system, client as well as an optional
     * parameter array.
     * 
     * @param  systemAlias  the system ID or system Alias name
     * @param  client the requested client
     * @param otherParameters
     * @return the created engine
     */
    public AbstractEngine createEngine(String systemAlias, 
            String client, Object[] otherParameters) throws Exception {
        
        // Lookup and creation happen under one lock, so callers with the same key share one
        // engine.
        synchronized (_engineBuffer) {
            String key = getKey (systemAlias, client, otherParameters);
            AbstractEngine engine = (AbstractEngine) _engineBuffer.get(key);
            if (engine == null) {
                engine = createNewEngine (
                        systemAlias, client, otherParameters);
                _engineBuffer.put(key, engine);
            } 
            else {
                // A live cached engine gains one reference, and every caller must call exit()
                // once.
                if (engine.isEngineInitialized()) {
                    engine.incrementReferenceCounter();
                }
                else {
                    // The replacement for an exited engine is put back into the cache, so later
                    // requests for this key share it.
                    engine = createNewEngine (
                        systemAlias, client, otherParameters);
                    _engineBuffer.put(key, engine);
                }
            }
            
            return engine;
        }
    }

    /**
     * @return the engine factory
     */
    public abstract EngineFactory getFactory();


    // ==================================
    // Protected Methods
    // ==================================

    protected abstract AbstractEngine createNewEngine(
            String systemAlias, 
            String client, 
            Object[] otherParameters) throws Exception;
     
    /**
     * otherParameters is not part of the key, so calls that differ only in it return the same
     * engine.
     */
    protected String getKey(String systemAlias, 
            String client, 
            Object[] otherParameters) {
                
        StringBuffer engineKeyString = new StringBuffer();
        // Parts are joined with no separator, so alias "AB" with client "1" and alias "A" with
        // client "B1" both give "AB1"; a null part counts as empty.
        if (systemAlias != null) {
            engineKeyString.append(systemAlias);
        }
        if (client != null) {
            engineKeyString.append(client);
        }
        // Add more entries to the engine key here.
        
        return engineKeyString.toString ();
    }
}
