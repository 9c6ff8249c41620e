package com.sap.sxe.db.util.engine;

import com.sap.sxe.db.db;

/**
 * This class wrappes informations about an engine in an 
 * <code>IEngineUserExit</code> object and implements the listener 
 * handling from <code>EngineListenerSupport</code>.
 *
 */
public class EngineUserExit
    extends EngineListenerSupport 
    implements IEngineUserExit {

    private db database;
    private String systemAlias;
    private String client;
    
    /**
     * The values are stored as given; nothing here checks them for null.
     */
    public EngineUserExit(db database, String systemAlias, String client) {
        this.database = database;
        this.systemAlias = systemAlias;
        this.client = client;
    }

    public db getDatabase() {
        return database;
    }
    
    public String getSystemAlias() {
        return systemAlias;
    }
    
    public String getClient() {
        return client;
    }
}
