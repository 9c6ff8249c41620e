package com.sap.sxe.util.event;

import java.util.Arrays;
import java.util.EventObject;

/**
 * Base for status bar messages. A non-empty message area marks a T100 message, identified by area
 * and number with arguments; otherwise only the text is used.
 */
public abstract class StatusEvent extends EventObject {

	private String _context; // String which identifies context of this action
	private String m_message;
	/**
	 * Starts non-null and the constructors never set it to null, so isT100Message cannot throw.
	 */
	private String m_messageArea = "";
	private int m_messageNumber;
	/**
	 * Empty by default, so events built from text alone still report an array rather than null.
	 */
	private String[] m_arguments = new String[0];
	private Object m_broadcaster;
	private boolean popup = false;

	/**
	 * Use ErrorStatusEvent / InfoStatusEvent or WarningStatusEvent instead.
	 * This constructor is for T100 messages
	 *
	 * 
	 * arguments: source - object broadcasting this event. messageArea - message
	 * Area of the message dispatched. messageNumber - message number of the
	 * message dispatched. messageArguments - array of arguments. message -
	 * message to be displayed to the user. context - context of this
	 * broadcasted event. popup - determine if a modal popup will be displayed.
	 *
	 **********************************************************************/
	public StatusEvent(Object source, String messageArea, int messageNumber, String[] messageArguments, String message, String context, boolean popup) {
		// this(...) must come first, so the area, number and arguments are assigned after the text
		// constructor runs.
		this(source, message, context, popup);
		// Trimming means an all-blank area such as "  " counts as no area.
		m_messageArea = (messageArea != null) ? messageArea.trim() : "";
		m_messageNumber = messageNumber;
		// The caller's array is stored without copying, so later changes to it show in this event.
		// getMessageArguments hands out a copy.
		m_arguments = (messageArguments != null) ? messageArguments : new String[0] ;
	}
	/***********************************************************************
	 * 
	 * arguments: source - object broadcasting this event. messageArea - message
	 * Area of the message dispatched. messageNumber - message number of the
	 * message dispatched. messageArguments - array of arguments. message -
	 * message to be displayed to the user. context - context of this
	 * broadcasted event.
	 ***********************************************************************/
	public StatusEvent(Object source, String messageArea, int messageNumber, String[] messageArguments, String message, String context) {
		this(source, messageArea, messageNumber, messageArguments, message, context, false);
	}
	/***********************************************************************
	 * 
	 * arguments: source - object broadcasting this event. message - message to
	 * be displayed to the user. context - context of this broadcasted event.
	 ***********************************************************************/
	public StatusEvent(Object source, String message, String context) {
		this(source, message, context, false);
	}
	/***********************************************************************
	 * 
	 * arguments: source - object broadcasting this event. message - message to
	 * be displayed to the user. context - context of this broadcasted event.
	 * popup - determine if a modal popup will be displayed.
	 ***********************************************************************/
	public StatusEvent(Object source, String message, String context, boolean popup) {
		super(source);
		this.popup = popup;
		m_message = message;
		_context = context;
	}
	/***********************************************************************
	 * 
	 * arguments: source - object broadcasting this event. message - message to
	 * be displayed to the user.
	 ***********************************************************************/
	public StatusEvent(Object source, String message) {
		this(source, message, null, false);
	}
	/***********************************************************************
	 * 
	 * 
	 * summary: return the appropiate context for a given broadcast event.
	 *
	 ***********************************************************************/
	public String getContext() {
		return _context;
	}
	/***********************************************************************
	 * 
	 * 
	 * summary: returned the message to be displayed.
	 *
	 ***********************************************************************/
	public String getMessage() {
		return m_message;
	}
	/***********************************************************************
	 * 
	 * 
	 * summary: @return the source of the broadcaster. In case the StatusEvent
	 * is repropagated then the original source or new source will be returned
	 * according if m_broadcaster is set to the new source.
	 *
	 * Extended EventObject getSource()
	 ***********************************************************************/
	@Override
	public Object getSource() {
		// After setBroadcaster, listeners see the re-propagating object, while getOriginalSource
		// still gives the constructor source. Setting null restores the original.
		return (m_broadcaster == null) ? super.getSource() : m_broadcaster;
	}
	/***********************************************************************
	 * 
	 * 
	 * summary: @return the original source.
	 *
	 ***********************************************************************/
	public Object getOriginalSource() {
		return super.getSource();
	}
	/***********************************************************************
	 * 
	 * 
	 * summary: set-up the broadcaster.
	 *
	 ***********************************************************************/
	public void setBroadcaster(Object broadcaster) {
		m_broadcaster = broadcaster;
	}
	/***********************************************************************
	 * 
	 * 
	 * summary: return the broadcaster
	 *
	 ***********************************************************************/
	public Object getBroadcaster() {
		return m_broadcaster;
	}
	/***********************************************************************
	 * 
	 * 
	 * summary: return the value of popup flag.
	 *
	 ***********************************************************************/
	public boolean getPopUpFlag() {
		return popup;
	}

	public boolean isT100Message() {
		// Compares against empty rather than null because the constructors replace a null area
		// with "".
		return !this.m_messageArea.equals("");
	}

	/***********************************************************************
	 * summary: get method for messageArea
	 * 
	 **********************************************************************/
	public String getMessageArea() {
		return m_messageArea;
	}

	/***********************************************************************
	 * getter for member Variable m_messageNumber
	 *
	 * @return m_messageNumber
	 **********************************************************************/
	public int getMessageNumber() {
		return m_messageNumber;
	}

	/***********************************************************************
	 * returns a copy of the message arguments
	 * 
	 * @return m_arguments
	 **********************************************************************/
	public String[] getMessageArguments() {
		// The field is non-null after construction, so a copy is always returned and callers
		// cannot alter the event's array.
		if (m_arguments != null) {
			return Arrays.copyOf(m_arguments, m_arguments.length);
		}
		return null;
	}
}
