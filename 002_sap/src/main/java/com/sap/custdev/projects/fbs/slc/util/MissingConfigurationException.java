package com.sap.custdev.projects.fbs.slc.util;

/**
 * Unchecked: a needed configuration (properties file, resource bundle or key) is missing.
 */
public class MissingConfigurationException extends RuntimeException {

	public MissingConfigurationException(String message) {
		super(message);
	}

	/**
	 * Keeps the underlying failure, such as a failed read, as the cause.
	 */
	public MissingConfigurationException(String message, Throwable cause) {
		super(message, cause);
	}
}
