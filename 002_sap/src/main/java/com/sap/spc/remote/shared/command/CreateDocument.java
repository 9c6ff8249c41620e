package com.sap.spc.remote.shared.command;

/**
 * Parameter keys for the create document command, used as names in a request map. Keys marked
 * input are read from the caller; the string values, not the constant names, travel on the wire,
 * so renaming a value breaks existing callers. HEADER_ATTRIBUTE_NAMES and HEADER_ATTRIBUTE_VALUES
 * form a pair, as do ADDITIONAL_DATA_KEYS and ADDITIONAL_DATA_VALUES, so each pair is expected to
 * be sent with entries in matching order. DOCUMENT_ID shares its value with
 * CreateItem.DOCUMENT_ID, so both commands read the same parameter name. The additional data keys
 * carry no input marker, unlike the other keys here.
 */
public interface CreateDocument {

	
  /**
   * Key for the business object type
   */  
  public static final String BUSINESS_OBJECT_TYPE = "businessObjectType"; // input
  
  /**
   * Key for the application name
   */ 
  public static final String APPLICATION_NAME = "application"; // input
  
  /**
   * Key for the authority for display
   */  
  public static final String AUTHORITY_FOR_DISPLAY = "authorityForDisplay"; // input
  
  /**
   * Key for the authority for edit
   */ 
  public static final String AUTHORITY_FOR_EDIT = "authorityForEdit"; // input
  
  /**
   * Key for the procedure name
   */  
  public static final String PROCEDURE_NAME = "procedureName"; // input
  
  /**
   * Key for the document currency
   */ 
  public static final String DOCUMENT_CURRENCY_UNIT = "documentCurrencyUnit"; // input
  
  /**
   * Key for the local currency
   */  
  public static final String LOCAL_CURRENCY_UNIT = "localCurrencyUnit"; // input

  /**
   * Key for the language
   */ 
  public static final String LANGUAGE = "language"; // input


  /**
   * Key for the country
   */   
  public static final String COUNTRY = "country"; // input

  /**
   * Key for the decimal separator
   */ 
  public static final String DECIMAL_SEPARATOR = "decimalSeparator"; // input

  /**
   * Key for the grouping separator 
   */   
  public static final String GROUPING_SEPARATOR = "groupingSeparator"; // input

  /**
   * Key for the date format
   */ 
  public static final String DATE_FORMAT = "dateFormat"; // input
  
  /**
   * Key for the sales organisation 
   */   
  public static final String SALES_ORGANISATION = "salesOrganisation"; // input

  /**
   * Key for the distribution channel
   */ 
  public static final String DISTRIBUTION_CHANNEL = "distributionChannel"; // input

  /**
   * Key for the edit mode
   */   
  public static final String EDIT_MODE = "editMode"; // input

  /**
   * Key for the partial processing flag
   */ 
  public static final String PARTIAL_PROCESSING = "partialProcessing"; // input

  /**
   * Key for the keep zero prices flag
   */   
  public static final String KEEP_ZERO_PRICES = "keepZeroPrices"; // input

  /**
   * Key for the header attribute names
   */ 
  public static final String HEADER_ATTRIBUTE_NAMES = "headerAttributeNames"; // input

  /**
   * Key for the header attribute values
   */ 
  public static final String HEADER_ATTRIBUTE_VALUES = "headerAttributeValues"; // input


  /**
   * Key for the group condition processing mode
   */ 
  public static final String GROUP_CONDITION_PROCESSING = "groupConditionProcessing"; // input


  /**
   * Key for the unit to be rounded to
   */
  public static final String UNIT_TO_BE_ROUNDED_TO = "unitToBeRoundedTo"; // input


  /**
   * Key for the expiring check date
   */
  public static final String EXPIRING_CHECK_DATE = "expiringCheckDate"; // input



	/**
	 * Key for general additional data keys
	 */
  public static final String ADDITIONAL_DATA_KEYS = "dataKeys";

	/**
	 * Key for general additional data values
	 */
  public static final String ADDITIONAL_DATA_VALUES = "dataValues";





  /**
   * Key for the flag if the pricing document should be read from the database
   */ 
  public static final String READ_PRICING_DOCUMENT_FROM_DATABASE = "readPricingDocumentFromDb"; // input

  /**
   * Key for the flag if the documentId should be honored or regenerated
   */ 
  public static final String USE_DOCUMENT_ID = "useDocumentId"; // input

  /**
   * Key for the documentId if the documentId should be used
   */ 
  public static final String DOCUMENT_ID = "documentId"; // input


}
