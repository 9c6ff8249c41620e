package com.sap.sxe.util.event;

/***********************************************************************
 *                   InfoStatusListener interface
 *
 * summary:
 *         	 Interface implemented by every class who wants to listen to
 *           Info Status Events.
 *
 *
 **********************************************************************/
public interface InfoStatusListener extends StatusListener {

    /***********************************************************************
     *
     * arguments:
     *         event - broadcasted event.
     **********************************************************************/
    void setStatusMessage (InfoStatusEvent event);
    /***********************************************************************
     *
     * arguments:
     *         event - broadcasted event.
     **********************************************************************/
    void clearStatusMessage (InfoStatusEvent event);

}
