package com.sap.sxe.db.util.engine;

import com.sap.sxe.db.db;

/**
 * Interface defines informations about an engine with
 * support to listeners.
 *
 */
public interface IEngineUserExit {

    /**
     * The connection of the engine that owns this user exit.
     */
    public db getDatabase();
    
    public String getSystemAlias();
    
    public String getClient();

    /**
     * Listeners receive the owning engine's events through processEvent.
     */
    public void addEngineListener(IEngineListener listener);

    public void removeEngineListener(IEngineListener listener);
}
