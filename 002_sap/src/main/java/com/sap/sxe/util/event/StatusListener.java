package com.sap.sxe.util.event;

import java.util.EventListener;

/**
 * Interface implemented by every class who wants to listen to StatusEvent's.
 * 
 *
 */
public interface StatusListener extends EventListener {

    /**
     *
     * arguments:
     *         event - broadcasted event.
     *
     **********************************************************************/
    void setStatusMessage(StatusEvent event);

    /**
     *
     * arguments:
     *         event - broadcasted event.
     *
     **********************************************************************/
    void clearStatusMessage(StatusEvent event);
}
