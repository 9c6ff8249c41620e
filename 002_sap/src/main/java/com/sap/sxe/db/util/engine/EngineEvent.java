package com.sap.sxe.db.util.engine;

import java.util.EventObject;

/**
 * Event that an engine fires to its <code>IEngineListener</code>s; the source is the engine.
 */
public class EngineEvent extends EventObject {

    public EngineEvent(Object source) {
        // EventObject rejects a null source with IllegalArgumentException.
        super(source);
    }
}
