package com.sap.sxe.util.event;

/***********************************************************************
 *                      WarningStatusEvent class
 * summary:
 *         	 StatusEvent extended for usage by the Status bar Manager.
 ***********************************************************************/
public class WarningStatusEvent extends StatusEvent {

    /***********************************************************************
     *                            WarningStatusEvent
     * arguments:
     *         source - object broadcasting this event.
     *         message - message to be displayed to the user.
     *         context - context of this broadcasted event.
     *
     **********************************************************************/
    public WarningStatusEvent(
                       Object source, String messageArea, int messageNumber,
                       String[] messageArguments, String message, String context) {
        // Popup defaults to false. A null or blank area gives a message that is not T100.
        super(source, messageArea, messageNumber, messageArguments, message, context);
    }

     /***********************************************************************
     *                            WarningStatusEvent
     * arguments:
     *         source - object broadcasting this event.
     *         message - message to be displayed to the user.
     *         context - context of this broadcasted event.
     *         popup - determine if a modal popup will be displayed.
     *
     **********************************************************************/
    public WarningStatusEvent(
                       Object source, String messageArea, int messageNumber,
                       String[] messageArguments, String message, String context, boolean popup) {
        // The area is trimmed and a null argument array becomes empty before storage.
        super(source, messageArea, messageNumber, messageArguments, message, context, popup);
    }

    /***********************************************************************
     *                            WarningStatusEvent
     * arguments:
     *         source - object broadcasting this event.
     *         message - message to be displayed to the user.
     *         context - context of this broadcasted event.
     *
     **********************************************************************/
    public WarningStatusEvent(Object source, String message, String context) {
        // Popup defaults to false.
        this(source, message, context, false);
    }
    /***********************************************************************
     *                            WarningStatusEvent
     * arguments:
     *         source - object broadcasting this event.
     *         message - message to be displayed to the user.
     *         context - context of this broadcasted event.
     *         popup - determine if a modal popup will be displayed.
     *
     **********************************************************************/
    public WarningStatusEvent(Object source, String message, String context, boolean popup) {
        super(source, message, context, popup);
    }

    /***********************************************************************
     *                            WarningStatusEvent
     * arguments:
     *         source - object broadcasting this event.
     *         message - message to be displayed to the user.
     *
     **********************************************************************/
    public WarningStatusEvent(Object source, String message) {
        // The context is an empty string here, whereas the Error and Info events pass null.
        // Listeners that test the context must allow for both.
        this(source, message, "", false);
    }

}
