/*
 * Input keys and return-code values declared on a ServerCommand subtype.
 */
package com.sap.sxe.socket.shared.command;

public interface InstantiateClass extends ServerCommand {
	String CLASS_NAME = "className";
	String INSTANCE_OF_CLASS_NAME = "instanceOf";
		
	String RETURN_CODE = "returnCode";
		String RETURN_CODE_OK = "returnCodeOK";
		String RETURN_CODE_ERROR_CLASS_NOT_FOUND = "classNotFound";
		/**
		 * This holds the same string "instanceOf" as INSTANCE_OF_CLASS_NAME, so the two compare
		 * equal.
		 */
		String RETURN_CODE_ERROR_INSTANCE_OF = "instanceOf";
		String RETURN_CODE_ERROR_INSTANTIATION = "instantiation";
		String RETURN_CODE_ERROR_ILLEGAL_ACCESS = "illegal";

}
