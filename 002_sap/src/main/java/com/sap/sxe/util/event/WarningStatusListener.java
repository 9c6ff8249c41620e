package com.sap.sxe.util.event;

/***********************************************************************
 *                   WarningStatusListener interface
 *
 * summary:
 *         	 Interface implemented by every class who wants to listen to
 *           Warning Status Events.
 *
 *
 **********************************************************************/
public interface WarningStatusListener extends StatusListener {

    /***********************************************************************
     *
     * arguments:
     *         event - broadcasted event.
     **********************************************************************/
    void setStatusMessage (WarningStatusEvent event);
    /***********************************************************************
     *
     * arguments:
     *         event - broadcasted event.
     **********************************************************************/
    void clearStatusMessage (WarningStatusEvent event);

}
