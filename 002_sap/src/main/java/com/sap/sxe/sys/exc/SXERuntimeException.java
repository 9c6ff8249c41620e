package com.sap.sxe.sys.exc;

import java.util.Arrays;

/**
 * General Runtime Exception type, optionally carrying a T100 message.
 */
public class SXERuntimeException extends LoggedRuntimeException {

	private int messageNumber;
	private String messageArea = "";
	/**
	 * Null until setT100Message runs.
	 */
	private String[] arguments;

	/**
	 * Construct a SAP Runtime Exception
	 * 
	 * @param type Type of exception
	 * @param message Message
	 * @param application Application
	 */
	public SXERuntimeException(ExceptionType type, String message, String application) {
		super(type, message, application);
	}

	/**
	 * Construct a SAP Runtime Exception
	 * 
	 * @param message Message
	 * @param application Application
	 */
	public SXERuntimeException(String message, String application) {
		super(message, application);
	}
	
	/**
	 * Construct a SAP Runtime Exception as ERROR for application "SXE".
	 * 
	 * @param message Message
	 */
	public SXERuntimeException(String message) {
		super(message, "SXE"); 
	}

	/**
	 * Construct a SAP Runtime Exception for application "SXE"
	 * 
	 * @param type Type of exception
	 * @param message Message
	 */
	public SXERuntimeException(ExceptionType type, String message) {
		super(type, message, "SXE");
	}

	/**
	 * Construct a SAP Runtime Exception for application "SXE" with default message.
	 * 
	 * @param type Type of exception
	 */
	public SXERuntimeException(ExceptionType type) {
		// A single space serves as the default message.
		super(type, " ", "SXE");
	}

	/**
	 * Construct a SAP Runtime Exception for application "SXE" with default message.
	 */
	public SXERuntimeException() {
		// Logged as ERROR under application "SXE".
		super(" ", "SXE");
	}

	/**
	 * Construct a SAP Runtime Exception without logging.
	 *
	 * @param s Message
	 * @param NO_LOGGING not evaluated; nothing is logged
	 */
	public SXERuntimeException(String s, boolean NO_LOGGING) {
		// No log entry is written whatever the flag's value is.
		super(s, NO_LOGGING);
	}

	public SXERuntimeException(ExceptionType type, Throwable t) {
		// The cause is not chained. Only t's message is kept, and t is logged unless it is
		// IsLogged.
		super(type, t);
	}
	
	public SXERuntimeException(Throwable t) {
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
	 * Null before setT100Message is called. Otherwise a copy is returned, so callers cannot alter
	 * the stored arguments.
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
		// Setting an empty area leaves isT100Message false even though a number and arguments are
		// stored.
		this.messageArea = messageArea;
		this.messageNumber = messageNumber;

		// Avoid NULL pointer
		if (arguments != null) {
			// Stored by reference, without a copy.
			this.arguments = arguments;
		} else {
			this.arguments = new String[0];
		}
	}
}
