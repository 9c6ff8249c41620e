package com.sap.sxe.db.util.engine;

import java.util.EventListener;

/**
 * Interface which every listener to engines has to implement.
 *
 */
public interface IEngineListener extends EventListener {

    /**
     * Will be invoked when an engine event was fired.
     * 
     * @param event Engine event
     */
    void processEvent(EngineEvent event);
}
