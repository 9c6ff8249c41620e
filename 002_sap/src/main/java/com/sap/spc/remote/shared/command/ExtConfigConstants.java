package com.sap.spc.remote.shared.command;

public interface ExtConfigConstants {

  /**
   * Key for the item positions
   */
  public static final String EXT_CONFIG_POSITION = "extConfigPositions"; // input

  /**
   * Key for the configuration IDs of the items
   */
  public static final String EXT_CONFIG_ID = "extConfigIds"; // input

  /**
   * Key for the root IDs of the external configurations
   */
  public static final String EXT_CONFIG_ROOT_ID = "extConfigRootIds"; // input

  /**
   * Key for the sce modes (initial configuration [I] or requalification [R])
   */
  public static final String EXT_CONFIG_SCE_MODE = "extConfigSceModes"; // input

  /**
   * Key for the logical system where the knowledge base is defined
   */
  public static final String EXT_CONFIG_KB_LOGSYS = "extConfigKBLogsys"; // input

  /**
   * Key for the knowledge base name
   */
  public static final String EXT_CONFIG_KB_NAME = "extConfigKBNames"; // input

  /**
   * Key for the knowledge base version
   */
  public static final String EXT_CONFIG_KB_VERSION = "extConfigKBVersions"; // input

  /**
   * Key for the knowledge base profile
   */
  public static final String EXT_CONFIG_KB_PROFILE = "extConfigKBProfiles"; // input

  /**
   * Key for the knowledge base build
   */
  public static final String EXT_CONFIG_KB_BUILD = "extConfigKBBuilds"; // input

  /**
   * Key for the knowledge base language
   */
  public static final String EXT_CONFIG_KB_LANGUAGE = "extConfigKBLanguages"; // input

  /**
   * Key for the name of the external configurations
   */
  public static final String EXT_CONFIG_NAME = "extConfigNames"; // input

  /**
   * Key for the infos about the external configurations
   */
  public static final String EXT_CONFIG_INFO = "extConfigInfos"; // input

  /**
   * Key for the completness information about the external configurations
   */
  public static final String EXT_CONFIG_COMPLETE = "extConfigCompletes"; // input

  /**
   * Key for the consistency information about the external configurations
   */
  public static final String EXT_CONFIG_CONSISTENT = "extConfigConsistents"; // input

  /**
   * Key for the exact version of SCE
   */
  public static final String EXT_CONFIG_SCE_VERSION = "extConfigSceVersions"; // input

  /**
   * Key for the IDs of the config parts
   */
  public static final String EXT_PART_CONFIG_ID = "extPartConfigIds"; // input

  /**
   * Key for the Parent IDs of the config parts
   */
  public static final String EXT_PART_PARENT_ID = "extPartParentIds"; // input

  /**
   * Key for the instance IDs of the config parts
   */
  public static final String EXT_PART_INST_ID = "extPartInstIds"; // input

  /**
   * Key for the position numbers of the config parts
   */
  public static final String EXT_PART_POS_NR = "extPartPosNrs"; // input

  /**
   * Key for the object type of the config parts
   */
  public static final String EXT_PART_OBJECT_TYPE = "extPartObjectTypes"; // input

  /**
   * Key for the class type of the config parts
   */
  public static final String EXT_PART_CLASS_TYPE = "extPartClassTypes"; // input

  /**
   * Key for the object keys of the config parts
   */
  public static final String EXT_PART_OBJECT_KEY = "extPartObjectKeys"; // input

  /**
   * Key for the authors of the config parts
   */
  public static final String EXT_PART_AUTHOR = "extPartAuthors"; // input

  /**
   * Key for the sales-relevant of the config parts
   */
  public static final String EXT_PART_SALES_RELEVANT = "extPartSalesRelevants"; // input

  /**
   * Key for the IDs of the config instances
   */
  public static final String EXT_INST_CONFIG_ID = "extInstConfigIds"; // input

  /**
   * Key for the instance ID of the config instances
   */
  public static final String EXT_INST_ID = "extInstIds"; // input

  /**
   * Key for the object type of the config instances
   */
  public static final String EXT_INST_OBJECT_TYPE = "extInstObjectTypes"; // input

  /**
   * Key for the class type of the config instances
   */
  public static final String EXT_INST_CLASS_TYPE = "extInstClassTypes"; // input

  /**
   * Key for the object key of the config instances
   */
  public static final String EXT_INST_OBJECT_KEY = "extInstObjectKeys"; // input

  /**
   * Key for the object text of the config instances
   */
  public static final String EXT_INST_OBJECT_TEXT = "extInstObjectTexts"; // input

  /**
   * Key for the quantities of the config instances
   */
  public static final String EXT_INST_QUANTITY = "extInstQuantities"; // input

  /**
   * Key for the quantity units of the config instances
   */
  public static final String EXT_INST_QUANTITY_UNIT = "extInstQuantityUnits"; // input

  /**
   * Key for the authors of the config instances
   */
  public static final String EXT_INST_AUTHOR = "extInstAuthors"; // input

  /**
   * Key for the completeness of the config instances
   */
  public static final String EXT_INST_COMPLETE = "extInstCompletes"; // input

  /**
   * Key for the consistency of the config instances
   */
  public static final String EXT_INST_CONSISTENT = "extInstConsistents"; // input

  /**
   * Key for the IDs of the characteristics values
   */
  public static final String EXT_VALUE_CONFIG_ID = "extValueConfigIds"; // input

  /**
   * Key for the instance ID of the characteristics values
   */
  public static final String EXT_VALUE_INSTANCE_ID = "extValueInstIds"; // input

  /**
   * Key for the technical names of the characteristics
   */
  public static final String EXT_VALUE_CSTIC_NAME = "extValueCsticNames"; // input

  /**
   * Key for the localized names of the characteristics
   */
  public static final String EXT_VALUE_CSTIC_LNAME = "extValueCsticLNames"; // input

  /**
   * Key for the names of the characteristic values
   */
  public static final String EXT_VALUE_NAME = "extValueNames"; // input

  /**
   * Key for the localized names of the characteristic values
   */
  public static final String EXT_VALUE_LNAME = "extValueLNames"; // input

  /**
   * Key for the author of the characteristic values
   */
  public static final String EXT_VALUE_AUTHOR = "extValueAuthors"; // input

  /**
   * Key for the Config-IDs for the configuration prices
   */
  public static final String EXT_PRICE_CONFIG_ID = "extPriceConfigIds"; // input

  /**
   * Key for the instance-IDs for the configuration prices
   */
  public static final String EXT_PRICE_INSTANCE_ID = "extPriceInstanceIds"; // input

  /**
   * Key for the factors for the configuration prices
   */
  public static final String EXT_PRICE_FACTOR = "extPriceFactors"; // input

  /**
   * Key for the price keys for the configuration prices
   */
  public static final String EXT_PRICE_KEY = "extPriceKeys"; // input

  /**
   * Key for the config IDs of the positions
   */
  public static final String EXT_POS_CONFIG_ID = "extPosConfigIds"; // input

  /**
   * Key for the instance IDs of the positions
   */
  public static final String EXT_POS_INST_ID = "extPosInstIds"; // input

  /**
   * Key for the item IDs of the positions
   */
  public static final String EXT_POS_ITEM_ID = "extPosItemIds"; // input

}
