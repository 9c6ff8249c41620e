package com.sap.sxe.sys.exc;

import java.util.Arrays;

/**
 * General Exception type, optionally carrying a T100 message.
 */
public class SXEException extends LoggedException {
	
	/**
	 * Stays 0 until setT100Message is called.
	 */
	private int messageNumber;
	/**
	 * Empty means "not a T100 message". Passing "" to setT100Message therefore keeps isT100Message
	 * false.
	 */
	private String messageArea = "";
	private String[] arguments;
	
	public SXEException(ExceptionType type, String message) {
		super(type, message, "SXE");
	}

	public SXEException(String message) {
		super(message, "SXE");
	}
	
	public SXEException(Throwable t) {
		// Logs t as ERROR under an empty application and module, unless t is IsLogged.
		super(t);
	}

	/**
	 * @return true if and only if this is a T100 message
	 */
	public boolean isT100Message() {
		return !messageArea.equals("");
	}

	/**
	 * @return empty string if and only if this is not a T100 message
	 */
	public String getMessageArea() {
		return messageArea;
	}

	/**
	 * @return 0 if and only if this is not a T100 message
	 */
	public int getMessageNumber() {
		return messageNumber;
	}
	
	/**
	 * Returns null until setT100Message has been called and an empty array after a null argument
	 * list. Callers get a copy, so changing the result does not affect this exception.
	 */
	public String[] getMessageArguments() {
		// Avoid NULL pointer
		if (arguments != null) {
			return Arrays.copyOf(arguments, arguments.length);
		} else {
			return null;
		}
	}

	/**
	 * Make this into a T100 message exception.
	 * 
	 * @param messageArea
	 * @param messageNumber
	 * @param arguments if null an empty array is set.
	 */
	public void setT100Message(String messageArea, int messageNumber, String[] arguments) {
		this.messageArea = messageArea;
		this.messageNumber = messageNumber;

		// Avoid NULL pointer
		if (arguments != null) {
			// The caller's array is stored without copying, so later changes the caller makes to
			// it show up here.
			this.arguments = arguments;
		} else {
			this.arguments = new String[0];
		}

	}
}
