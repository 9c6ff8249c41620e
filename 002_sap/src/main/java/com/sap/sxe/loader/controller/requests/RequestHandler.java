package com.sap.sxe.loader.controller.requests;

/**
 * A handler for settings of requests.
 *
 */
public interface RequestHandler {
  /**
   * A request for a dependent table.
   */
  public void setTables(String pObjectName, String pTableName, String pRelatedTableName);
  /**
   * A request for a range value.
   */
  public void setRanges(String pTableName, String pFieldName, String pSign, String pOption, String pFrom, String pTo);
  /**
   * Record an interest in other languages.
   */
  public void setRangesLanguage(String pTableName, String pspras);
  /**
   * Record an interest in fields for special usage.
   */
  public void setRangesUsage(String pTableName, String pspras);
  /**
   * A request which connects two tables. Useful if many dependencies are defined on a single table.
   * Use setTables() for a simple request.
   */
  public void setRelations(String pParentTableName, String pParentFieldName, String pChildTableName, String pChildFieldName);
}
