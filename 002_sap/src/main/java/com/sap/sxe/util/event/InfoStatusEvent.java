package com.sap.sxe.util.event;

/***********************************************************************
 *                      InfoStatusEvent class
 * summary:
 *         	 StatusEvent extended for usage by the Status bar Manager.
 ***********************************************************************/
public class InfoStatusEvent extends StatusEvent {

    /***********************************************************************
     *                            InfoStatusEvent
     * arguments:
     *         source - object broadcasting this event.
     *         message - message to be displayed to the user.
     *         context - context of this broadcasted event.
     *
     **********************************************************************/
    public InfoStatusEvent(
                       Object source, String messageArea, int messageNumber,
                       String[] messageArguments, String message, String context) {
        // Popup defaults to false. An area of "  " is trimmed to empty, so the event is not a T100
        // message.
        super(source, messageArea, messageNumber, messageArguments, message, context);
    }

    /***********************************************************************
     *                            InfoStatusEvent
     * arguments:
     *         source - object broadcasting this event.
     *         message - message to be displayed to the user.
     *         context - context of this broadcasted event.
     *         popup - determine if a modal popup will be displayed.
     *
     **********************************************************************/
    public InfoStatusEvent(
                       Object source, String messageArea, int messageNumber,
                       String[] messageArguments, String message, String context, boolean popup) {
        // The area is trimmed and a null argument array becomes empty, so the getters never return
        // null.
        super(source, messageArea, messageNumber, messageArguments, message, context, popup);
    }

    /***********************************************************************
     *                            InfoStatusEvent
     * arguments:
     *         source - object broadcasting this event.
     *         message - message to be displayed to the user.
     *         context - context of this broadcasted event.
     *
     **********************************************************************/
    public InfoStatusEvent(Object source, String message, String context) {
        // Popup defaults to false.
        this(source, message, context, false);
    }
    /***********************************************************************
     *                            InfoStatusEvent
     * arguments:
     *         source - object broadcasting this event.
     *         message - message to be displayed to the user.
     *         context - context of this broadcasted event.
     *         popup - determine if a modal popup will be displayed.
     *
     **********************************************************************/
    public InfoStatusEvent(Object source, String message, String context, boolean popup) {
        super(source, message, context, popup);
    }

    /***********************************************************************
     *                            InfoStatusEvent
     * arguments:
     *         source - object broadcasting this event.
     *         message - message to be displayed to the user.
     *
     **********************************************************************/
    public InfoStatusEvent(Object source, String message) {
        // The context is null, matching ErrorStatusEvent. WarningStatusEvent uses an empty string
        // instead.
        this(source, message, null, false);
    }
}
