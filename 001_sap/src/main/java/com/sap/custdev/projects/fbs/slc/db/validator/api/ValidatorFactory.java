/*
 * Hands out one shared DefaultValidator; the nested holder class is initialized, and the instance
 * created, only on the first getInstance call.
 */
package com.sap.custdev.projects.fbs.slc.db.validator.api;

import com.sap.custdev.projects.fbs.slc.db.validator.impl.DefaultValidator;

public class ValidatorFactory {

	private static class ValidatorHolder {
		private static final Validator INSTANCE = new DefaultValidator();
	}
	
	private ValidatorFactory() {
		throw new UnsupportedOperationException("object creation is not allowed");
	}
	
	public static Validator getInstance() {
		return ValidatorHolder.INSTANCE;
	}
}
