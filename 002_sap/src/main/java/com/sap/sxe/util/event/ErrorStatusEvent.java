package com.sap.sxe.util.event;

/***********************************************************************
 *                      ErrorStatusEvent class
 * summary:
 *         	 StatusEvent extended for usage by the Status bar Manager.
 ***********************************************************************/
public class ErrorStatusEvent extends StatusEvent {
    /***********************************************************************
     *                            ErrorStatusEvent
     * arguments:
     *         source - object broadcasting this event.
     *         messageArea - message Area of the message dispatched.
     *         messageArguments - array of arguments.
     *         messageNumber - message number of the message dispatched.
     *         message - message string.
     *         context - context of this broadcasted event.
     *
     **********************************************************************/
    public ErrorStatusEvent(
                       Object source, String messageArea,
                       String[] messageArguments,int messageNumber,
                       String message, String context) {
        // Argument order differs here: this constructor takes messageArguments before
        // messageNumber, while the superclass takes the number first. Popup defaults to false.
        super(source, messageArea, messageNumber, messageArguments,
              message, context);
    }

    /***********************************************************************
     *                            ErrorStatusEvent
     * arguments:
     *         source - object broadcasting this event.
     *         messageArea - message Area of the message dispatched.
     *         messageNumber - message number of the message dispatched.
     *         messageArguments - array of arguments.
     *         message - message string.
     *         context - context of this broadcasted event.
     *         popup - determine if a modal popup will be displayed.
     *
     **********************************************************************/
    //added for T100 messages
    public ErrorStatusEvent(
                       Object source, String messageArea, int messageNumber,
                       String[] messageArguments,
                       String message, String context, boolean popup) {
        // A non-blank area makes this a T100 message. A null or blank area is stored as an empty
        // string, so isT100Message returns false.
        super(source, messageArea, messageNumber, messageArguments,
              message, context, popup);
    }

    /***********************************************************************
     *                            ErrorStatusEvent
     * arguments:
     *         source - object broadcasting this event.
     *         message - message to be displayed to the user.
     *         context - context of this broadcasted event.
     *
     **********************************************************************/
    public ErrorStatusEvent(Object source, String message, String context) {
        // Popup defaults to false.
        this(source, message, context, false);
    }
    /***********************************************************************
     *                            ErrorStatusEvent
     * arguments:
     *         source - object broadcasting this event.
     *         message - message to be displayed to the user.
     *         context - context of this broadcasted event.
     *         popup - determine if a modal popup will be displayed.
     *
     **********************************************************************/
    public ErrorStatusEvent(Object source, String message, String context, boolean popup) {
        super(source, message, context, popup);
    }

    /***********************************************************************
     *                            ErrorStatusEvent
     * arguments:
     *         source - object broadcasting this event.
     *         message - message to be displayed to the user.
     *
     **********************************************************************/
    public ErrorStatusEvent(Object source, String message){
        // The context is null, whereas WarningStatusEvent passes an empty string for the same
        // case.
        this(source, message, null, false);
    }
}
