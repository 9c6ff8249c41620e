/*
 * Unchecked exception carrying only a message, thrown for rejected identifiers.
 */
package com.sap.custdev.projects.fbs.slc.db.validator.api;

public class ValidationException extends RuntimeException {

	public ValidationException(String message){
		super(message);
	}
}
