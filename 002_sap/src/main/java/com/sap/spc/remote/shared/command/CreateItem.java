package com.sap.spc.remote.shared.command;

public interface CreateItem extends ExtConfigConstants, ImportPricingConditions {

  /**
   * Key for the document id
   */
  public static final String DOCUMENT_ID = "documentId"; // input

  /**
   * Key for the multiplicity
   */
  public static final String MULTIPLICITY = "multiplicity"; // input

  /**
   * Key for the product GUID
   */
  public static final String PRODUCT_GUID = "productGuid"; // input

  /**
   * Key for the external product identification
   */
  public static final String PRODUCT_ID = "productId"; // input

  /**
   * Key for the logical system of the product
   */
  public static final String PRODUCT_LOG_SYS = "productLogSys"; // input

  /**
   * Key for the product type
   */
  public static final String PRODUCT_TYPE = "productType"; // input

  /**
   * Key for the departure country
   */
  public static final String DEPARTURE_COUNTRY = "departureCountry"; // input

  /**
   * Key for the departure region
   */
  public static final String DEPARTURE_REGION = "departureRegion"; // input

  /**
   * Key for the exchange rate type
   */
  public static final String EXCHANGE_RATE_TYPE = "exchangeRateType"; // input

  /**
   * Key for the exchange rate date
   */
  public static final String EXCHANGE_RATE_DATE = "exchangeRateDate"; // input

  /**
   * Key for the externally determined exchange rate
   */
  public static final String EXTERNAL_EXCHANGE_RATE = "externalExchangeRate"; // input

  /**
   * Key for the pricing date
   */
  public static final String PRICING_DATE = "pricingDate"; // input

  /**
   * Key for the aditional timestamps validation mapping - names
   */
  public static final String CONDITION_ACCESS_TIMESTAMP_NAMES = "conditionAccessTimestampNames"; // input

  /**
   * Key for the aditional timestamps validation mapping - values
   */
  public static final String CONDITION_ACCESS_TIMESTAMP_VALUES = "conditionAccessTimestampValues"; // input

  /**
   * Key for the service rendered date
   */
  public static final String SERVICE_RENDERER_DATE = "serviceRenderDate"; // input

  /**
   * Key for the billing date
   */
  public static final String BILLING_DATE = "billingDate"; // input

  /**
   * Key for the creation date
   */
  public static final String CREATION_DATE = "creationDate"; // input

  /**
   * Key for the document date
   */
  public static final String DOCUMENT_DATE = "documentDate"; // input

  /**
   * Key for the knowledge base date
   */
  public static final String KB_DATE = "kbDate"; // input

  /**
   * Key for the QUANTITY_UNIT_CONVERSIONS - Names of alternative quantity units
   */
  public static final String ALT_QUANTITY_UNIT_UNITS = "alternativeQuantityUnitUnits"; // input

  /**
   * Key for the QUANTITY_UNIT_CONVERSIONS - Numerators in alternative quantity unit ratios
   */
  public static final String ALT_QUANTITY_UNIT_NUMERATORS = "alternativeQuantityUnitNumerators"; // input

  /**
   * Key for the QUANTITY_UNIT_CONVERSIONS - Denominators in alternative quantity unit ratios
   */
  public static final String ALT_QUANTITY_UNIT_DENOMINATORS = "alternativeQuantityUnitDenominators"; // input

  /**
   * Key for the QUANTITY_UNIT_CONVERSIONS - Exponents in alternative quantity unit ratios
   */
  public static final String ALT_QUANTITY_UNIT_EXPONENTS = "alternativeQuantityUnitExponents"; // input

  /**
   * Key for the QUANTITY_UNIT_CONVERSIONS - Gross weights in alternative units
   */
  public static final String ALT_QUANTITY_UNIT_GROSS_WEIGHTS = "alternativeQuantityUnitGrossWeights"; // input

  /**
   * Key for the QUANTITY_UNIT_CONVERSIONS - Net weights in alternative units
   */
  public static final String ALT_QUANTITY_UNIT_NET_WEIGHTS = "alternativeQuantityUnitNetWeights"; // input

  /**
   * Key for the QUANTITY_UNIT_CONVERSIONS - Units of weight for the alternative quantity units weights
   */
  public static final String ALT_QUANTITY_UNIT_WEIGHT_UNITS = "alternativeQuantityUnitWeightUnits"; // input

  /**
   * Key for the QUANTITY_UNIT_CONVERSIONS - Volumes in alternative units
   */
  public static final String ALT_QUANTITY_UNIT_VOLUMES = "alternativeQuantityUnitVolumes"; // input

  /**
   * Key for the QUANTITY_UNIT_CONVERSIONS - Units of volume for the alternative quantity units volumes
   */
  public static final String ALT_QUANTITY_UNIT_VOLUME_UNITS = "alternativeQuantityUnitVolumeUnits"; // input

  /**
   * Key for the QUANTITY_UNIT_CONVERSIONS - Indicators, whether the alternative quantity units are base units or not
   */
  public static final String ALT_QUANTITY_UNIT_IS_BASE_UNITS = "alternativeQuantityUnitIsBaseUnits"; // input

  /**
   * Key for base date for the periods of time
   */
  public static final String SCALE_BASE_DATE = "scaleBaseDate"; // input

  /**
   * Key for beginning of the scale period
   */
  public static final String SCALE_PERIOD_BEGIN = "scalePeriodBegin"; // input

  /**
   * Key for end of the scale period
   */
  public static final String SCALE_PERIOD_END = "scalePeriodEnd"; // input

  /**
   * Key for average number of days in a month
   */
  public static final String SCALE_NUMBER_OF_DAYS_IN_A_MONTH = "scaleNumberOfDaysInAMonth"; // input

  /**
   * Key for average number of days in a year
   */
  public static final String SCALE_NUMBER_OF_DAYS_IN_A_YEAR = "scaleNumberOfDaysInAYear"; // input

  /**
   * Key for scale base number of days
   */
  public static final String SCALE_BASE_NUMBER_OF_DAYS = "scaleBaseNumberOfDays"; // input

  /**
   * Key for scale base number of weeks
   */
  public static final String SCALE_BASE_NUMBER_OF_WEEKS = "scaleBaseNumberOfWeeks"; // input

  /**
   * Key for scale base number of months
   */
  public static final String SCALE_BASE_NUMBER_OF_MONTHS = "scaleBaseNumberOfMonths"; // input

  /**
   * Key for scale base number of years
   */
  public static final String SCALE_BASE_NUMBER_OF_YEARS = "scaleBaseNumberOfYears"; // input

  /**
   * Key for beginning of the condition base period
   */
  public static final String CONDITION_BASE_PERIOD_BEGIN = "conditionBasePeriodBegin"; // input

  /**
   * Key for end of the condition base period
   */
  public static final String CONDITION_BASE_PERIOD_END = "conditionBasePeriodEnd"; // input

  /**
   * Key for average number days in a month
   */
  public static final String NUMBER_OF_DAYS_IN_A_MONTH = "numberOfDaysInAMonth"; // input

  /**
   * Key for average number days in a year
   */
  public static final String NUMBER_OF_DAYS_IN_A_YEAR = "numberOfDaysInAYear"; // input

  /**
   * Key for condition base numberofdays
   */
  public static final String CONDITION_BASE_NUMBER_OF_DAYS = "conditionBaseNumberOfDays"; // input

  /**
   * Key for condition base numberofweeks
   */
  public static final String CONDITION_BASE_NUMBER_OF_WEEKS = "conditionBaseNumberOfWeeks"; // input

  /**
   * Key for condition base numbermonths
   */
  public static final String CONDITION_BASE_NUMBER_OF_MONTHS = "conditionBaseNumberOfMonths"; // input

  /**
   * Key for condition base numberyears
   */
  public static final String CONDITION_BASE_NUMBER_OF_YEARS = "conditionBaseNumberOfYears"; // input

  /**
   * Quantity values (for quantity related conditions)
   */
  public static final String SALES_QUANTITY_VALUE = "salesQuantityValue"; // input

  /**
   * Quantity units (for quantity related conditions)
   */
  public static final String SALES_QUANTITY_UNIT = "salesQuantityUnit"; // input

  /**
   * Quantity ratio numerators (for quantity scales)
   */
  public static final String QUANTITY_RATIO_NUMERATOR = "quantityRatioNumerator"; // input

  /**
   * Quantity ratio denominators (for quantity scales)
   *
   */
  public static final String QUANTITY_RATIO_DENOMINATOR = "quantityRatioDenominator"; // input

  /**
   * Weight values (for weight related conditions)
   */
  public static final String GROSS_WEIGHT_VALUE = "grossWeightValue"; // input

  /**
   * Weight values (for weight related conditions)
   */
  public static final String NET_WEIGHT_VALUE = "netWeightValue"; // input

  /**
   * Weight units (for weight related conditions)
   */
  public static final String WEIGHT_UNIT = "weightUnit"; // input

  /**
   * Volumes (for volume related conditions)
   */
  public static final String VOLUME_VALUE = "volumeValue"; // input

  /**
   * Volume units (for volume related conditions)
   */
  public static final String VOLUME_UNIT = "volumeUnit"; // input

  /**
   * Points (for structure related conditions)
   */
  public static final String POINTS_VALUE = "pointsValue"; // input

  /**
   * Points units (for structure related conditions)
   */
  public static final String POINTS_UNIT = "pointsUnit"; // input

  /**
   * Key for the sales organisation
   */
  public static final String SALES_ORGANISATION = "salesOrganisation"; // input

  /**
   * Key for the distribution channel
   */
  public static final String DISTRIBUTION_CHANNEL = "distributionChannel"; // input

  /**
   * Key for the header attribute name
   */
  public static final String HEADER_ATTRIBUTE_NAMES = "headerAttributeNames"; // input

  /**
   * Key for the header attribute value
   */
  public static final String HEADER_ATTRIBUTE_VALUES = "headerAttributeValues"; // input

  /**
   * Key for the item attribute name
   */
  public static final String ITEM_ATTRIBUTE_NAMES = "itemAttributeNames"; // input

  /**
   * Key for the item attribute value
   */
  public static final String ITEM_ATTRIBUTE_VALUES = "itemAttributeValues"; // input

  /**
   * Key for the logical system name of the knowledge base
   */
  public static final String KNOWLEDGE_BASE_LOGSYS = "kbLogsys"; // input

  /**
   * Key for the name of the knowledge base
   */
  public static final String KNOWLEDGE_BASE_NAME = "kbName"; // input

  /**
   * Key for the version of the knowledge base
   */
  public static final String KNOWLEDGE_BASE_VERSION = "kbVersion"; // input

  /**
   * Key for the profile of the knowledge base
   */
  public static final String KNOWLEDGE_BASE_PROFILE = "kbProfile"; // input

  /**
   * Key for the ID of the knowledge base
   */
  public static final String KNOWLEDGE_BASE_ID = "kbId"; // input

  /**
   * Key for Symbolic variable name for all variable contexts to be prepared before calling the solver for
   * initial configuration
   */
  public static final String SCE_CONTEXT_NAMES = "sceContextNames"; // input

  /**
   * Key for Values of the variables of all the variable contexts, that have been prepared before calling
   * the solver for initial configuration
   */
  public static final String SCE_CONTEXT_VALUES = "sceContextValues"; // input


  /**
   * Key for the flag: only sales order items with configuration should be created during request multiplicity
   */
  public static final String ONLY_VAR_FIND = "onlyVarFind"; // input

  /**
   * Key for the flag: Do we use formatted values?
   */
  public static final String FORMAT_VALUE = "formatValue"; // input


  /**
   * Key for the flag: Soll eine Preisfindungsanalyse durchgeführt werden.
   */
  public static final String PERFORM_PRICING_ANALYSIS = "pricingAnalysis"; // input

  /**
   * Indicator for returns item
   */
  public static final String IS_RETURN = "isReturn"; // input

  /**
   * Indicator for statistical item
   */
  public static final String IS_STATISTICAL = "isStatistical"; // input

  /**
   * Flag input; the key name differs only slightly from IS_NOT_DELETABLE, so keep the value
   * strings distinct.
   */
  public static final String PRICING_ITEM_IS_UNCHANGEABLE = "pricingItemIsUnchangeable"; // input

  /**
   * Flag input deciding whether the item takes part in pricing, per its name.
   */
  public static final String IS_RELEVANT_FOR_PRICING = "isRelevantForPricing"; // input

  /**
   * Flag input, sent alongside the other item indicators.
   */
  public static final String IS_NOT_DELETABLE = "isNotDeletable"; // input


  /**
   * Key for item id of an item from external system (eg ERP IDoc)
   */
  public static final String EXTERNAL_ITEM_ID = "externalItemId"; // input


  /**
   * Key for the high level item id
   */
  public static final String HIGH_LEVEL_ITEM_ID = "highLevelItemId"; // input


 /**
	 * Key for general additional data keys
	 */
  public static final String ADDITIONAL_DATA_KEYS = "dataKeys"; // input

	/**
	 * Key for general additional data values
	 */
  public static final String ADDITIONAL_DATA_VALUES = "dataValues"; // input


  /**
   * RFC structure for the externally determined conditions. 
   */
	public static final String EXTSRC_CONDITION_TYPES = "conditionTypes"; // input

	/**
	 * Parallel to EXTSRC_CONDITION_TYPES: entry i here belongs to condition type i, so all EXTSRC
	 * keys need the same number of entries.
	 */
	public static final String EXTSRC_CONDITION_RATES = "conditionRates"; // input

  /**
   * Currency per externally determined condition, indexed like the condition types.
   */
  public static final String EXTSRC_CONDITION_CURRENCIES = "conditionCurrencies"; // input

  /**
   * Calculation type per externally determined condition, indexed like the condition types.
   */
  public static final String EXTSRC_CALCULATION_TYPES = "calculationTypes"; // input
    
  /**
   * Pricing unit amount per external condition; read together with the unit key below, at the same
   * index.
   */
  public static final String EXTSRC_CONDITION_PRICING_UNIT_VALUES = "conditionPricingUnitValues"; // input

  /**
   * Unit for the pricing unit amount at the same index.
   */
  public static final String EXTSRC_CONDITION_PRICING_UNIT_UNITS = "conditionPricingUnitUnits"; // input

  /*
   * RFC structure for the preselected variant condition keys for the configuration.
   */
  public static final String VARIANT_CONDITION_KEYS = "variantConditionKeys"; // input

  /*
   * RFC structure for the preselected variant condition factors for the configuration.
   */
  public static final String VARIANT_CONDITION_FACTORS = "variantConditionFactors"; // input

  /*
   * RFC structure for the preselected variant condition descriptions for the configuration.
   */
  public static final String VARIANT_CONDITION_DESCRIPTIONS = "variantConditionDescs"; // input


  /**
   * Use item id on return - important for sub items
   */
  public static final String USE_ITEM_ID = "useItemId"; // input

  /**
   * Key for subitems allowed
   */
  public static final String SUB_ITEMS_ALLOWED = "subItemsAllowed"; // input

  /**
   * Flag input, independent of the condition import keys.
   */
  public static final String SUPPRESS_PRICING = "suppressPricing"; // input

  /**
   * Input naming the fixation group of the item.
   */
  public static final String FIXATION_GROUP = "fixationGroup"; // input

  /**
   * Output: item id
   */
	public static final String ITEM_ID = "itemId"; // output

	/**
   * Output: Object Ids
	 */
	public static final String OBJECT_IDS = "objectIds"; // output

  /**
   * Output: Messages
   */
	public static final String MESSAGES = "messages"; // output

  /**
	 * Output:  Message types
	 */
	public static final String MESSAGE_TYPES = "messageTypes"; // output

}
