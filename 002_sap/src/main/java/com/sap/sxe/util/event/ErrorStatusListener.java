package com.sap.sxe.util.event;

/***********************************************************************
 *                   ErrorStatusListener interface
 *
 * summary:
 *         	 Interface implemented by every class who wants to listen to
 *           Error Status Events.
 *
 *
 **********************************************************************/
public interface ErrorStatusListener extends StatusListener {

    /***********************************************************************
     *
     * arguments:
     *         event - broadcasted event.
     **********************************************************************/
    void setStatusMessage (ErrorStatusEvent event);
    /***********************************************************************
     *
     * arguments:
     *         event - broadcasted event.
     **********************************************************************/
    void clearStatusMessage (ErrorStatusEvent event);

}
