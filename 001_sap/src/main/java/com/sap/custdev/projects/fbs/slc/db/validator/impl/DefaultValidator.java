/*
 * Checks table and column identifiers against one regular expression. Column checks reuse the
 * table check, except that null passes. The assert methods wrap the boolean checks and throw
 * ValidationException naming the rejected value.
 */
package com.sap.custdev.projects.fbs.slc.db.validator.impl;

import com.sap.custdev.projects.fbs.slc.db.validator.api.ValidationException;
import com.sap.custdev.projects.fbs.slc.db.validator.api.Validator;

import java.util.regex.Pattern;

public class DefaultValidator implements Validator {

	/**
	 * Names must be 2 to 128 characters long, start with a letter, '|' or '/', and end with a
	 * letter or digit. For example, "MY_TAB" matches, while "A" and "TAB_" do not.
	 */
	private static final Pattern patternTableOrColumnName = Pattern.compile("^[a-zA-Z|/][a-zA-Z0-9|/|_]{0,126}[a-zA-Z0-9]$");
	
	@Override
	public boolean isValidTableName(String tableName) {
		
		if (tableName == null){
			return false;
		}
		
		return patternTableOrColumnName.matcher(tableName).matches();
	}

	@Override
	public boolean isValidColumnName(String columnName) {
		
	  //null is accepted as a valid column name
	  if(columnName == null) {
	    return true;
	  }
	  //otherwise check, whether the column name is a valid table name
		return isValidTableName(columnName);
	}

	@Override
	public void assertValidTableName(String tableName)
			throws ValidationException {
		
		if (! isValidTableName(tableName)){
			throw new ValidationException("Invalid table name '" + tableName + "'");
		}
	}

	@Override
	public void assertValidColumnName(String columnName)
			throws ValidationException {
		
		if (! isValidColumnName(columnName)){
			throw new ValidationException("Invalid column name '" + columnName + "'");
		}
		
	}

}
