package com.sap.custdev.projects.fbs.slc.db.validator.api;

/**
 * Null handling differs by kind: a null table name is invalid, a null column name is valid.
 */
public interface Validator {

	/**
	 * Checks if a table or column name is a valid database identifier
	 * 
	 * @param tableName to be validated
	 * 
	 * @return true if the table name is valid. false otherwise
	 * 
	 */
	boolean isValidTableName(String tableName);

	/**
	 * Checks if a table or column name is a valid database identifier
	 * 
	 * @param columnName to be validated
	 * 
	 * @return true if the colum name is valid. false otherwise
	 * 
	 */	
	boolean isValidColumnName(String columnName);

    /**
     * Checks if a table name is valid
     * 
     * @param tableName to be validated
     * 
     * @throws ValidationException if the table name is not valid
     * 
     */	
	void assertValidTableName(String tableName) throws ValidationException;
	
	
    /**
     * Checks if a column name is valid
     * 
     * @param columnName to be validated
     * 
     * @throws ValidationException if the column name is not valid
     * 
     */	
	void assertValidColumnName(String columnName) throws ValidationException;
	
}
