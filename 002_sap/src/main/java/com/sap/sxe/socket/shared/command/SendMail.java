/*
 * Six string keys on a ServerCommand subtype; MESSAGE equals GetLastErrorMessage.MESSAGE.
 */
package com.sap.sxe.socket.shared.command;

public interface SendMail extends ServerCommand {
	String MESSAGE = "message";
	String SERVER = "server";
	String SENDER = "sender";
	String RECIPIENT = "recipient";
	String SUBJECT = "subject";
	String BODY = "body";
}
