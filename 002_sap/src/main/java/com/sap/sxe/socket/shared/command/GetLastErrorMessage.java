/*
 * Three string keys; this interface does not extend ServerCommand.
 */
package com.sap.sxe.socket.shared.command;

public interface GetLastErrorMessage {
	String SUBSTRING_SIZE = "substringSize";
	String SUBSTRING_FROM_RIGHT = "substringFromRight";
	
	String MESSAGE = "message";
}
