package com.sap.sxe.util.event;

/***********************************************************************
 *                      ClearAllStatusEvent class
 * summary:
 *         	 StatusEvent extended for its usage by the Status bar Manager.
 *           It indicates the Status Bar Manager to clear all Status messages.
 **********************************************************************/
public class ClearAllStatusEvent extends StatusEvent {

    /***********************************************************************
     *                            ClearAllStatusEvent
     * arguments:
     *         source - object broadcasting this event.
     *         context - context of this broadcasted event.
     *
     **********************************************************************/
    public ClearAllStatusEvent(Object source, String context) {
        // The message is empty because this event carries no text. The area stays empty, so
        // isT100Message returns false.
        super(source, "", context);
    }

    /***********************************************************************
     *                            ClearAllStatusEvent
     * arguments:
     *         source - object broadcasting this event.
     *
     **********************************************************************/
    public ClearAllStatusEvent(Object source) {
        // The context is null when the caller gives none.
        this(source, null);
    }
}
