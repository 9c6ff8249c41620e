package com.sap.spc.remote.shared.command;

/**
 * Keys for imported pricing conditions and copy control. There are two forms: singular copy keys
 * describe one source for the whole item, while the plural keys prefixed by copySource and
 * copyPricing, together with NETVALUE_ORIGS and NETVALUE_NEWS, give one entry per imported
 * condition. The IMPORT keys form a single condition table split into columns, so every column
 * must have the same length and row i of each column describes the same condition. Adding a column
 * means filling it for every row. The three conversion keys hold numerator, denominator and
 * exponent for converting the condition unit to the base unit, which is why their value strings
 * are longer than their constant names. Several values differ from their constant names, such as
 * importIndicatorsStructureCondition, importDataSources and importItemRefs, so callers must use
 * the value strings. None of these values may collide with a key in CreateItem or
 * ExtConfigConstants, since CreateItem inherits this interface.
 */
public interface ImportPricingConditions {

  /**
   * Table with the external pricing conditions
   */
  public static final String IMPORT_PRICING_CONDITIONS = "importPricingConditions"; // input

  /**
   * Deep Structure with the external detail pricing conditions for one item
   */
	public static final String IMPORT_ITEM_CONDITIONS = "importItemConditions"; // input

  /**
   * Deep Structure with the source document
   */
	public static final String COPY_SOURCE_DOCUMENT_ID = "copySourceDocumentId"; // input

  /**
   * Deep Structure with the source item
   */
	public static final String COPY_SOURCE_ITEM_ID = "copySourceItemId"; // input

  /**
   * Key for the copy pricing type
   */
	public static final String COPY_PRICING_TYPE = "copyPricingType"; // input

  /**
   * Indicator if the same item should be used or if it is a counter document
   */
	public static final String COPY_TYPE = "copyType"; // input

  /**
   * Key for the quantity of the source item
   */
	public static final String COPY_SOURCE_SALES_QUANTITY_VALUE = "copySourceSalesQuantityValue"; // input

  /**
   * Key for the unit of measure of the quantity of the source item
   */
	public static final String COPY_SOURCE_SALES_QUANTITY_UNIT = "copySourceSalesQuantityUnit";  // input

  /**
   * Netvalue of the "old" item
   */
	public static final String NETVALUE_ORIGS = "netvalueOrigs"; // input

  /**
   * Netvalue of the "new" item
   */
	public static final String NETVALUE_NEWS = "netvalueNews"; // input

  /**
   * Key for the table with the source documents for the external pricing conditions
   */
	public static final String COPY_SOURCE_DOCUMENT_IDS = "copySourceDocumentIds"; // input

  /**
   * Key for the table with the source items for the external pricing conditions
   */
	public static final String COPY_SOURCE_ITEM_IDS = "copySourceItemIds"; // input

  /**
   * Key for the table with the copy pricing type for the external pricing conditions
   */
	public static final String COPY_PRICING_TYPES = "copyPricingTypes"; // input

  /**
   * Key for the table with the copy type for the external pricing conditions
   */
	public static final String COPY_TYPES = "copyTypes"; // input

  /**
   * Key for the table with the copy source sales quantity for the external pricing conditions
   */
	public static final String COPY_SOURCE_SALES_QUANTITY_VALUES = "copySourceSalesQuantityValues"; // input

  /**
   * Key for the table with the copy source sales quantity unit for the external pricing conditions
   */
	public static final String COPY_SOURCE_SALES_QUANTITY_UNITS = "copySourceSalesQuantityUnits";  // input

  /**
   * Netvalue of the "old" item
   */
	public static final String NETVALUE_ORIG = "netvalueOrig"; // input

  /**
   * Netvalue of the "new" item
   */
	public static final String NETVALUE_NEW = "netvalueNew"; // input

  /**
   * Table with the external pricing conditions
   */
	public static final String IMPORT_CLIENTS = "importClients"; // input

  /**
   * Table with the external pricing conditions
   */
	public static final String IMPORT_DOCUMENT_IDS = "importDocumentIds"; // input

  /**
   * Table with the external pricing conditions
   */
	public static final String IMPORT_ITEM_IDS = "importItemIds"; // input

  /**
   * Table with the external pricing conditions
   */
	public static final String IMPORT_STEP_NUMBERS = "importStepNumbers"; // input

  /**
   * Table with the external pricing conditions
   */
	public static final String IMPORT_CONDITION_COUNTERS = "importConditionCounters"; // input

  /**
   * Table with the external pricing conditions
   */
	public static final String IMPORT_APPLICATIONS = "importApplications"; // input

  /**
   * Table with the external pricing conditions
   */
	public static final String IMPORT_CONDITION_TYPES = "importConditionTypes"; // input

  /**
   * Table with the external pricing conditions
   */
	public static final String IMPORT_PURPOSES = "importPurposes"; // input

  /**
   * Table with the external pricing conditions
   */
	public static final String IMPORT_PRICING_DATES = "importPricingDates"; // input

  /**
   * Table with the external pricing conditions
   */
	public static final String IMPORT_CALCULATION_TYPES = "importCalculationTypes"; // input

  /**
   * Table with the external pricing conditions
   */
	public static final String IMPORT_CONDITION_BASE_VALUES = "importConditionBaseValues"; // input

  /**
   * Table with the external pricing conditions
   */
	public static final String IMPORT_CONDITION_RATES = "importConditionRates"; // input

  /**
   * Table with the external pricing conditions
   */
	public static final String IMPORT_CONDITION_CURRENCIES = "importConditionCurrencies"; // input

  /**
   * Table with the external pricing conditions
   */
	public static final String IMPORT_CONDITION_EXCHANGE_RATES = "importConditionExchangeRates"; // input

  /**
   * Table with the external pricing conditions
   */
	public static final String IMPORT_CONDITION_PRICING_UNIT_VALUES = "importConditionPricingUnitValues"; // input

  /**
   * Table with the external pricing conditions
   */
	public static final String IMPORT_CONDITION_PRICING_UNIT_UNITS = "importConditionPricingUnitUnits"; // input

  /**
   * Table with the external pricing conditions
   */
	public static final String IMPORT_CONVERSION_NUMERATORS = "importConversionNumeratorsConditionUnitToBaseUnit"; // input

  /**
   * Table with the external pricing conditions
   */
	public static final String IMPORT_CONVERSION_DENOMINATORS = "importConversionDenominatorsConditionUnitToBaseUnit"; // input

  /**
   * Table with the external pricing conditions
   */
	public static final String IMPORT_CONVERSION_EXPONENTS = "importConversionExponentsConditionUnitToBaseUnit"; // input

  /**
   * Table with the external pricing conditions
   */
	public static final String IMPORT_CONDITION_CATEGORIES = "importConditionCategories"; // input

  /**
   * Table with the external pricing conditions
   */
	public static final String IMPORT_INDICATORS_STATISTICAL = "importIndicatorsStatistical"; // input

  /**
   * Table with the external pricing conditions
   */
	public static final String IMPORT_SCALE_TYPES = "importScaleTypes"; // input

  /**
   * Table with the external pricing conditions
   */
	public static final String IMPORT_INDICATORS_ACCRUALS = "importIndicatorsAccruals"; // input

  /**
   * Table with the external pricing conditions
   */
	public static final String IMPORT_INDICATORS_INVOICE_LIST = "importIndicatorsInvoiceList"; // input

  /**
   * Table with the external pricing conditions
   */
	public static final String IMPORT_CONDITION_ORIGINS = "importConditionOrigins"; // input

  /**
   * Table with the external pricing conditions
   */
	public static final String IMPORT_INDICATORS_GROUP_CONDITION = "importIndicatorsGroupCondition"; // input

  /**
   * Table with the external pricing conditions
   */
	public static final String IMPORT_INDICATORS_CONDITION_UPDATE = "importIndicatorsConditionUpdate"; // input

  /**
   * Table with the external pricing conditions
   */
	public static final String IMPORT_ACCESS_NUMBERS = "importAccessNumbers"; // input

  /**
   * Table with the external pricing conditions
   */
	public static final String IMPORT_CONDITION_RECORD_NUMBERS = "importConditionRecordNumbers"; // input

  /**
   * Table with the external pricing conditions
   */
	public static final String IMPORT_CONDITION_SEQUENTIAL_NUMBERS = "importConditionSequentialNumbers"; // input

  /**
   * Table with the external pricing conditions
   */
	public static final String IMPORT_ACCOUNT_KEYS = "importAccountKeys"; // input

  /**
   * Table with the external pricing conditions
   */
	public static final String IMPORT_ACCOUNT_KEYS_ACCRUALS_OR_PROVISIONS = "importAccountKeysAccrualsOrProvisions"; // input

  /**
   * Table with the external pricing conditions
   */
	public static final String IMPORT_ROUNDING_OFF_DIFFERENCES = "importRoundingOffDifferences"; // input

  /**
   * Table with the external pricing conditions
   */
	public static final String IMPORT_CONDITION_VALUES = "importConditionValues"; // input

  /**
   * Table with the external pricing conditions
   */
	public static final String IMPORT_CONDITION_CONTROLS = "importConditionControls"; // input

  /**
   * Table with the external pricing conditions
   */
	public static final String IMPORT_CONDITION_IS_INACTIVES = "importConditionIsInactives"; // input

  /**
   * Table with the external pricing conditions
   */
	public static final String IMPORT_CONDITION_CLASSES = "importConditionClasses"; // input

  /**
   * Table with the external pricing conditions
   */
	public static final String IMPORT_HEADER_CONDITION_COUNTERS = "importHeaderConditionCounters"; // input

  /**
   * Table with the external pricing conditions
   */
	public static final String IMPORT_CONDITION_BASE_VALUE_FACTORS = "importConditionBaseValueFactors"; // input

  /**
   * Table with the external pricing conditions
   */
	public static final String IMPORT_INDICATORS_SCALE_BASIS = "importIndicatorsScaleBasis"; // input

  /**
   * Table with the external pricing conditions
   */
	public static final String IMPORT_SCALE_BASE_VALUES = "importScaleBaseValues"; // input

  /**
   * Table with the external pricing conditions
   */
	public static final String IMPORT_SCALE_UNITS = "importScaleUnits"; // input

  /**
   * Table with the external pricing conditions
   */
	public static final String IMPORT_SCALE_CURRENCIES = "importScaleCurrencies"; // input

  /**
   * Table with the external pricing conditions
   */
	public static final String IMPORT_INDICATORS_CONDITION_INTER_COMPANY_BILLING = "importIndicatorsConditionInterCompanyBilling"; // input

  /**
   * Table with the external pricing conditions
   */
	public static final String IMPORT_INDICATORS_CONDITION_CONFIGURATION = "importIndicatorsConditionConfiguration"; // input

  /**
   * Table with the external pricing conditions
   */
	public static final String IMPORT_INDICATORS_CONDITION_CHANGED_MANUALLY = "importIndicatorsConditionChangedManually"; // input

  /**
   * Table with the external pricing conditions
   */
	public static final String IMPORT_VARIANT_CONDITIONS = "importVariantConditions"; // input

  /**
   * Table with the external pricing conditions
   */
	public static final String IMPORT_CONDITION_BASE_VALUE_FACTOR_PERIODS = "importConditionBaseValueFactorPeriods"; // input

  /**
   * Table with the external pricing conditions
   */
	public static final String IMPORT_STRUCTURE_CONDITIONS = "importIndicatorsStructureCondition"; // input

  /**
   * Table with the external pricing conditions
   */
	public static final String IMPORT_SALES_TAX_CODE = "importSalesTaxCode"; // input

  /**
   * Table with the external pricing conditions
   */
	public static final String IMPORT_WITHHOLDING_TAX_CODE = "importWithholdingTaxCode"; // input

  /**
   * Table with the external pricing conditions
   */
	public static final String IMPORT_DATA_SOURCE = "importDataSources"; // input

	/**
   * Table with the external pricing conditions
	 */
	public static final String IMPORT_CONDITION_TABLE_NAMES = "importConditionTableNames"; // input

	/**
   * Table with the external pricing conditions
	 */
	public static final String IMPORT_ITEM_REF = "importItemRefs"; // input

}
