/*
 * Names the keys under which locale-dependent dialog texts and messages are looked up, so callers
 * name a text instead of writing a bare number. Eight int codes, 760 to 767, identify exception
 * messages. Every other field is a String of decimal digits, grouped by area: general labels
 * 800–999, customization 630–664, error report, shop, pricing and variant labels 665–727, DF_ and
 * CF_ keys from 1100, monitor 1150–1327, admin 1350–1583, DL 1600–1798, scheduler 1800–1850, and a
 * few keys up to 2600. No methods or state exist here. The fields are compile-time constants, so
 * each user class gets the values when it compiles and sees a renumbered key only after it is
 * recompiled.
 */
package com.sap.sxe.text;

/**
 * This is the interface for the constants in the locale dependent properties
 * files called 'dialog_* .properties'.
 */

public interface TextConstants {
	////////////////////////////////////////////////////////////////////////////
	// Constants for the keys to access the exceptions and error messages of  //
	// the sxe package.                                                       //
	// These constants must be the same as the T100-Keys in the module pool   //
	// class BL100.                                                           //
	//                                                                        //
	// The following section contains the exceptions and their respective     //
	// message.                                                               //
	// Mandatory constants and keys must exist.                               //
	// They can be used at run-time exclusively.                              //
	// Language dependant texts with translation responsibility.              //
	////////////////////////////////////////////////////////////////////////////

	public static final int T100_CONFIG_COMPLETE = 760;
	/**
	 * These eight int codes form the unbroken run 760 to 767 and are the only int fields in the
	 * interface. Where a String key is wanted they must be converted, e.g.
	 * String.valueOf(T100_CONFIG_INCOMPLETE) yields "761". No String constant here takes a value
	 * from 760 to 767, so such a converted code never coincides with a label key.
	 */
	public static final int T100_CONFIG_INCOMPLETE = 761;
	/**
	 * Because the value is copied into callers at compile time, renumbering 762 reaches only
	 * classes compiled afterwards. Already compiled users keep 762, so every user must be rebuilt
	 * together with the message text the new number points to.
	 */
	public static final int T100_CONFIG_INCONSISTENT = 762;
	/**
	 * T100_CONFIG_INCOMINCON (763) has relatives by name in INCOMP_AND_INCONSIST ("875") and
	 * TEMP_CONFIG_INCOMINCON ("979"). These are three separate keys, so a change of wording under
	 * one of them does not reach the other two.
	 */
	public static final int T100_CONFIG_INCOMINCON = 763;
	/**
	 * Codes 760 to 765 keep a fixed offset of 216 to their TEMP_ namesakes, e.g. 764 + 216 = 980
	 * is TEMP_CUSTOM_TOOL_FAILURE and 765 + 216 = 981 is TEMP_CUSTOM_METHOD_FAILURE. The offset
	 * holds only for these six codes.
	 */
	public static final int T100_CUSTOM_TOOL_FAILURE = 764;
	public static final int T100_CUSTOM_METHOD_FAILURE = 765;
	/**
	 * T100_UNKNOWN_ARGUMENT breaks the offset: 766 + 216 = 982 is DB_DRIVER, while its namesake
	 * TEMP_UNKNOWN_ARG is "975", the first of the TEMP_ run. Pair these codes with their temporary
	 * keys by name, not by arithmetic.
	 */
	public static final int T100_UNKNOWN_ARGUMENT = 766;
	/**
	 * T100_READONLY_CSTIC (767) ends the int run and is the one code of the eight with no TEMP_
	 * name among "975"–"981". The general READONLY label ("805") is a different key with its own
	 * text.
	 */
	public static final int T100_READONLY_CSTIC = 767;

	////////////////////////////////////////////////////////////////////////////
	// The following section contains some general Strings/Titles used at     //
	// runtime                                                                //
	// Mandatory constants and keys must exist.                               //
	// They can be used at run-time exclusively.                              //
	// Language dependant texts with translation responsibility.              //
	////////////////////////////////////////////////////////////////////////////

	public static final String CHARACTERISTICS = "800";
	/**
	 * The general labels climb by one from "800". A new label needs a value that no other constant
	 * in this interface holds, because two constants with equal strings would always resolve to
	 * the same text.
	 */
	public static final String VALUES = "801";
	public static final String UNIT = "802";
	public static final String MULTIVALUE = "803";
	/**
	 * REQUIRED ("804"), REQUIRED_INSTANCES ("843") and REQUIRES ("892") are separate keys, so each
	 * wording is translated on its own. Using one in place of another compiles fine and only shows
	 * as the wrong word at run time.
	 */
	public static final String REQUIRED = "804";
	public static final String READONLY = "805";
	public static final String POSITION = "806";
	/**
	 * ITEM ("807") and ITEMS ("974") differ only by the plural, yet they name different entries.
	 * Both are plain String constants, so the compiler cannot catch a mix-up between them.
	 */
	public static final String ITEM = "807";
	public static final String INSTANCES = "808";
	/**
	 * SPECIALIZATION ("809"), UNSPECIALIZE ("811") and SPECIALIZE ("814") are three independent
	 * keys. Menu entries that undo each other therefore carry texts that are translated
	 * separately.
	 */
	public static final String SPECIALIZATION = "809";
	public static final String DECOMPOSITION = "810";
	public static final String UNSPECIALIZE = "811";
	public static final String DELETE = "812";
	public static final String EXPLAIN = "813";
	public static final String SPECIALIZE = "814";
	/**
	 * MAKE_NON_PART_INSTANCE ("815") and MAKE_PART_INSTANCE ("816") are adjacent opposites.
	 * Swapping them in a caller still compiles and would surface only as exchanged labels.
	 */
	public static final String MAKE_NON_PART_INSTANCE = "815";
	public static final String MAKE_PART_INSTANCE = "816";
	/**
	 * CONFLICTS ("817") is distinct from CONFLICTING_INSTANCES ("842") and
	 * CONFLICTING_REQUIRED_INSTANCES ("844"). The last of these has its own key rather than being
	 * built from the other two.
	 */
	public static final String CONFLICTS = "817";
	public static final String INCOMPLETENESS = "818";
	public static final String TRACE = "819";
	public static final String CLASS_HIERARCHY = "820";
	/**
	 * NEW_CONFIGURATION, LOAD_CONFIGURATION and SAVE_CONFIGURATION take the consecutive keys "821"
	 * to "823". VIEW_CONFIG_WITH_EDITOR sits far off at "1852".
	 */
	public static final String NEW_CONFIGURATION = "821";
	public static final String LOAD_CONFIGURATION = "822";
	public static final String SAVE_CONFIGURATION = "823";
	/**
	 * OK ("824") and CANCEL ("825") are the general button keys. Other areas declare their own,
	 * such as ADMIN_OK "1535", DL_OK "1770", SCHEDULER_OK "1828" and MONITOR_CANCEL "1167", so
	 * each area's buttons can be retranslated without touching the others.
	 */
	public static final String OK = "824";
	public static final String CANCEL = "825";
	public static final String SCE_GUI = "826";
	/**
	 * DB_LOGIN ("827") is one of several login-related keys, alongside DL_LOGIN "1602",
	 * ADMIN_LOGON "1453" and ADMIN_DBLOGON_FAILURE "1456". Each resolves to its own entry.
	 */
	public static final String DB_LOGIN = "827";
	public static final String SELECT_KNOWLEDGEBASE = "828";
	/**
	 * EXIT ("829") and QUIT ("860") are separate general keys. MONITOR_EXIT "1207", ADMIN_EXIT
	 * "1424", DL_EXIT "1649" and DL_QUIT "1772" repeat the idea per area with their own numbers.
	 */
	public static final String EXIT = "829";
	public static final String FILE = "830";
	public static final String USER_NAME = "831";
	/**
	 * PASSWORD holds only the key number "832" for a label, never a password. MONITOR_PASSWORD
	 * "1250" and ADMIN_PW "1467" are likewise separate label keys.
	 */
	public static final String PASSWORD = "832";
	/**
	 * KNOWLEDGEBASE ("833") sits next to VERSION ("834"). The related SELECT_KNOWLEDGEBASE is
	 * "828" and NO_KB_FOUND is "727", so the texts of one dialog need not share a number range.
	 */
	public static final String KNOWLEDGEBASE = "833";
	public static final String VERSION = "834";
	public static final String PROFILES = "835";
	public static final String UNNAMED = "836";
	public static final String ACTION = "837";
	public static final String CHECK_COMPLETENESS = "838";
	public static final String DECOMPOSE = "839";
	public static final String BROWSER = "840";
	public static final String GRAPH = "841";
	public static final String CONFLICTING_INSTANCES = "842";
	public static final String REQUIRED_INSTANCES = "843";
	public static final String CONFLICTING_REQUIRED_INSTANCES = "844";
	public static final String TOOLS = "845";
	public static final String LANG_DEPENDENT = "846";

	public static final String COPYRIGHT = "847";
	public static final String SCE = "848";
	public static final String DETAILS = "849";
	/**
	 * EXPLAIN_EXISTENCE ("850") and EXPLAIN_TYPE ("851") are keys distinct from EXPLAIN ("813")
	 * and EXPLANATION ("874"), so all four can be worded differently.
	 */
	public static final String EXPLAIN_EXISTENCE = "850";
	public static final String EXPLAIN_TYPE = "851";
	/**
	 * The trace keys run "852" to "856" and are separate from TRACE ("819"), DELETE_TRACE ("859"),
	 * TRACES ("694") and ACTIVE_TRACE ("719").
	 */
	public static final String TRACE_SETTINGS = "852";
	public static final String INPUT_LEVEL = "853";
	public static final String OUTPUT_LEVEL = "854";
	public static final String MODULES_RECORDED = "855";
	public static final String MODULES_DISPLAYED = "856";
	public static final String ACTIVATE = "857";
	public static final String DEACTIVATE = "858";
	public static final String DELETE_TRACE = "859";
	/**
	 * QUIT ("860") and BACK ("861") are adjacent, while FORWARD is "894". BACK_TO_SHOP ("679") and
	 * ADMIN_BACK ("1528") are further independent keys.
	 */
	public static final String QUIT = "860";
	public static final String BACK = "861";
	public static final String IMAGES = "862";
	/**
	 * SELECT_ALL ("863") and CLEAR ("864") stand apart from DESELECT_ALL ("986") and from
	 * DL_SELECT_ALL and DL_SELECT_NONE ("1680", "1681").
	 */
	public static final String SELECT_ALL = "863";
	public static final String CLEAR = "864";
	public static final String HELP = "865";
	public static final String HELP_ABOUT = "866";
	public static final String NEW_WINDOW = "867";
	public static final String INFOVIEW = "868";
	/**
	 * PRICING ("869") is one of several pricing keys, along with CHECK_PRICING "695",
	 * LT_CHECK_PRICE "715", CONT_PRICING "920" and ADMIN_PRICING "1474". Each holds its own
	 * translation.
	 */
	public static final String PRICING = "869";
	/**
	 * SHOW_INV_CSTICS ("870") differs by one letter from SHOW_INV_CSTIC ("716"). They resolve to
	 * different entries, so an edit to one text does not reach the other.
	 */
	public static final String SHOW_INV_CSTICS = "870";
	/**
	 * COMPLETENESS ("871") is independent of CHECK_COMPLETENESS "838", CONT_CHECK_COMPLETENESS
	 * "921" and LT_CHECK_COMPLETENESS "714".
	 */
	public static final String COMPLETENESS = "871";
	public static final String ADD = "872";
	public static final String REMOVE = "873";
	public static final String EXPLANATION = "874";
	public static final String INCOMP_AND_INCONSIST = "875";
	public static final String LOOK_AND_FEEL = "876";
	public static final String CLEAR_OUTPUT = "877";
	public static final String SAVE_OUTPUT = "878";
	/**
	 * No constant takes "879", so the values jump from SAVE_OUTPUT ("878") to INST_QUANTITY
	 * ("880"). Read the actual values rather than assuming the run has no gaps.
	 */
	public static final String INST_QUANTITY = "880";
	public static final String BUILD_EXT_FORMAT = "881";
	public static final String OBJECT_FILTER = "882";
	public static final String OBJECT_FILTER_SETTINGS = "883";
	/**
	 * WIZARD ("884") is separate from WIZARD_START, WIZARD_NEXT and WIZARD_EXIT, which occupy
	 * "997" to "999" at the top of the general range.
	 */
	public static final String WIZARD = "884";
	public static final String ABORT = "885";
	public static final String CSTIC_DOMAIN = "886";
	public static final String CSTIC_TYPES = "887";
	public static final String INSTANCE_TYPES = "888";
	/**
	 * ERROR ("889") is the general key. MONITOR_ERROR "1202" and ADMIN_ERROR "1416" are separate
	 * entries with the same name stem.
	 */
	public static final String ERROR = "889";
	public static final String START_MSG = "890";
	public static final String OFFERED = "891";
	public static final String REQUIRES = "892";
	public static final String DIFFERENCE = "893";
	public static final String FORWARD = "894";
	public static final String EXPLORE = "895";
	public static final String APPLY = "896";
	/**
	 * HELP_SYSTEM_INFO ("897") has several namesakes with their own values:
	 * MONITOR_SYSTEM_INFORMATION "1189", MONITOR_SYSTEM_INFO "1271" and MONITOR_SYS_INFO "1294".
	 */
	public static final String HELP_SYSTEM_INFO = "897";
	public static final String MISCELLANEOUS = "898";
	public static final String CONFIG_TOOLBAR = "899";
	public static final String USE_GROUPING_INFO = "900";
	/**
	 * The DLP_ keys fill the unbroken run "901" to "916", one per constant in declaration order.
	 */
	public static final String DLP_CLEAR = "901";
	public static final String DLP_ALL = "902";
	public static final String DLP_DEFAULT = "903";
	public static final String DLP_UP = "904";
	public static final String DLP_DOWN = "905";
	public static final String DLP_TOP = "906";
	public static final String DLP_BOTTOM = "907";
	/**
	 * DLP_SEPARATOR ("908") and DLP_SEPARATORS ("916") differ only by the plural and name
	 * different entries, as does DLP_DELSEP ("909").
	 */
	public static final String DLP_SEPARATOR = "908";
	public static final String DLP_DELSEP = "909";
	public static final String DLP_ADD = "910";
	public static final String DLP_REMOVE = "911";
	public static final String DLP_AVAILABLE = "912";
	public static final String DLP_SELECTED = "913";
	public static final String DLP_GLOBAL = "914";
	public static final String DLP_MOVEMENT = "915";
	public static final String DLP_SEPARATORS = "916";
	//	917 free
	public static final String DESCRIPTION = "918";
	/**
	 * SHOW_DOCREF ("919") follows DESCRIPTION ("918"), which resumes the numbering after the
	 * skipped value noted above.
	 */
	public static final String SHOW_DOCREF = "919";
	/**
	 * CONT_PRICING ("920") and CONT_CHECK_COMPLETENESS ("921") are keys separate from PRICING
	 * "869" and CHECK_COMPLETENESS "838", so the two forms of each label are maintained apart.
	 */
	public static final String CONT_PRICING = "920";
	public static final String CONT_CHECK_COMPLETENESS = "921";
	/**
	 * ADD_TOOL ("922") is followed directly by the ADT_ keys "923" to "930". The opposite label
	 * REMOVE_TOOL lies at "969", not next to it.
	 */
	public static final String ADD_TOOL = "922";
	public static final String ADT_APPEARANCE = "923";
	public static final String ADT_NAME = "924";
	public static final String ADT_ICON = "925";
	public static final String ADT_BROWSE = "926";
	public static final String ADT_OBJECTS = "927";
	public static final String ADT_ACTIONS = "928";
	public static final String ADT_SWITCHES = "929";
	public static final String ADT_INHERITED = "930";
	/**
	 * CHOOSE_FILTER_TITLE ("931") is independent of OBJECT_FILTER ("882") and
	 * OBJECT_FILTER_SETTINGS ("883").
	 */
	public static final String CHOOSE_FILTER_TITLE = "931";
	public static final String GRAPHER_DEPENDENCIES = "932";
	//	933 free
	public static final String GRAPHER_TASKS = "934";
	/**
	 * The GRAPHER_ run resumes at "934" after the skipped value and continues without a break to
	 * GRAPHER_GOTO ("944").
	 */
	public static final String GRAPHER_SHOW_SRC = "935";
	public static final String GRAPHER_TOGGLE_MD = "936";
	public static final String GRAPHER_OBJECT = "937";
	public static final String GRAPHER_CSTICS = "938";
	/**
	 * GRAPHER_BOM ("939") and GRAPHER_BOM_TITLE ("943") are two entries, so the short label and
	 * the title are translated separately.
	 */
	public static final String GRAPHER_BOM = "939";
	public static final String GRAPHER_CLASS_HIER = "940";
	public static final String GRAPHER_RULE_HIER = "941";
	public static final String GRAPHER_CLOSE = "942";
	public static final String GRAPHER_BOM_TITLE = "943";
	public static final String GRAPHER_GOTO = "944";

	// Characteristic Browser Column Headers
	public static final String CF_NAME = "945";
	/**
	 * The CF_ column header keys run unbroken from CF_NAME ("945") to CF_MENU_LOCTOT ("960").
	 */
	public static final String CF_TYPE = "946";
	public static final String CF_KIND = "947";
	public static final String CF_REQ = "948";
	public static final String CF_CLASS = "949";
	public static final String CF_INV = "950";
	public static final String CF_DOMAIN = "951";
	public static final String CF_VALUES = "952";
	public static final String CF_DEFAULT = "953";
	public static final String CF_POS = "954";
	public static final String CF_VIEW = "955";
	public static final String CF_FOUNDER = "956";
	/**
	 * CF_TITLE_PRE ("957") and CF_TITLE_LOCAL ("958") are separate title keys. The CF_ family has
	 * one further member far away, CF_ADDIT_VALUES at "1120".
	 */
	public static final String CF_TITLE_PRE = "957";
	public static final String CF_TITLE_LOCAL = "958";
	public static final String CF_MENU_VIEW = "959";
	public static final String CF_MENU_LOCTOT = "960";

	// Tool Cards title and toolbar title
	public static final String TOOLCRD_TITLE = "961";
	/**
	 * CFTBAR_TITLE ("962") follows TOOLCRD_TITLE ("961") and is a separate entry despite the
	 * similar role named in the comment above.
	 */
	public static final String CFTBAR_TITLE = "962";

	// ConfPrice columns names and tip text
	public static final String NAME = "963";
	/**
	 * STATUS ("964") is the long form. STATUS_SHORT ("690"), DL_STATUS ("1618") and
	 * SCHEDULER_STATUS ("1807") are independent keys.
	 */
	public static final String STATUS = "964";
	/**
	 * APPLYVALUE ("965") and CLEARVALUE ("966") are distinct from APPLY ("896") and CLEAR ("864"),
	 * so the column labels can differ from the general buttons.
	 */
	public static final String APPLYVALUE = "965";
	public static final String CLEARVALUE = "966";
	public static final String JUSTIFICATION = "967";
	public static final String PRICE = "968";
	/**
	 * REMOVE_TOOL ("969") ends the price column group and pairs by name only with ADD_TOOL
	 * ("922").
	 */
	public static final String REMOVE_TOOL = "969";

	//	2ndLevelCsticList Columns names
	public static final String CSTIC_GROUPS = "970";
	/**
	 * CSTIC_GROUPS ("970") and GROUPS ("971") are consecutive but separate entries.
	 * USE_GROUPING_INFO ("900") is another unrelated key.
	 */
	public static final String GROUPS = "971";
	public static final String SHOW_INSTANCE_ID = "972";
	public static final String CONDITIONS = "973";
	/**
	 * ITEMS ("974") closes this group just below the TEMP_ run that begins at "975".
	 */
	public static final String ITEMS = "974";

	// Temporary translation
	public static final String TEMP_UNKNOWN_ARG = "975";
	/**
	 * The TEMP_ order differs from the T100 order: TEMP_UNKNOWN_ARG comes first here ("975"),
	 * while T100_UNKNOWN_ARGUMENT is seventh (766). For example, 760 maps by name to "976" and 766
	 * to "975".
	 */
	public static final String TEMP_CONFIG_COMPLETE = "976";
	public static final String TEMP_CONFIG_INCOMPLETE = "977";
	public static final String TEMP_CONFIG_INCONSISTENT = "978";
	public static final String TEMP_CONFIG_INCOMINCON = "979";
	public static final String TEMP_CUSTOM_TOOL_FAILURE = "980";
	public static final String TEMP_CUSTOM_METHOD_FAILURE = "981";

	// more DB Config translations
	public static final String DB_DRIVER = "982";
	/**
	 * DB_DRIVER ("982") and DATA_SOURCE ("983") resume the general run right after
	 * TEMP_CUSTOM_METHOD_FAILURE ("981").
	 */
	public static final String DATA_SOURCE = "983";
	/**
	 * MULTIVALUED ("984") and MULTIVALUE ("803") differ by one letter and are separate keys.
	 * Choosing the wrong one compiles and shows the other text.
	 */
	public static final String MULTIVALUED = "984";
	/**
	 * WARNING ("985") is independent of CUST_SYS_WARNING_USER ("663") and CUST_SYS_WARNING_DEFAULT
	 * ("664").
	 */
	public static final String WARNING = "985";

	// more toolbar
	public static final String DESELECT_ALL = "986";
	/**
	 * DESELECT_ALL ("986") is the counterpart by name of SELECT_ALL ("863"), yet it lives in a
	 * different part of the range.
	 */
	public static final String CUSTOMIZE = "987";

	// IPCValue.readLine
	public static final String ILLEGAL_VALUE = "988";

	// ServerVersion
	public static final String CLIENT = "989";
	/**
	 * LOGSYS, USAGE and ORGID take "990" to "992" after CLIENT ("989"). ADMIN_CLIENT "1367",
	 * DL_CLIENT "1768" and MONITOR_ENTER_CLIENT "1200" are distinct keys.
	 */
	public static final String LOGSYS = "990";
	public static final String USAGE = "991";
	public static final String ORGID = "992";

	// Wizard
	public static final String WIZARD_START = "997";
	/**
	 * No constant takes "993" to "996", so the wizard keys start at "997" and fill the range up to
	 * "999".
	 */
	public static final String WIZARD_NEXT = "998";
	/**
	 * Declaration order is not numeric order. After "999" the interface returns to "630" for the
	 * customization block, climbs through "665"–"727", then jumps to "1100", so free numbers must
	 * be searched across all values.
	 */
	public static final String WIZARD_EXIT = "999";

	////////////////////////////////////////////////////////////////////////////
	// customisation dialog locale constants                                  //
	////////////////////////////////////////////////////////////////////////////

	////////////////////////////////////////////////////////////////////////////
	// Constants for customization dialog box                                 //
	////////////////////////////////////////////////////////////////////////////
	// Used in class: CustomizationPanel
	// keys: from 630 - 664

	/**
	 * The title for the customization dialog
	 */
	public static final String CUST_DIALOG_TITLE = "630";

	/**
	 *  The description label text customization panel
	 */
	public static final String CUST_DIALOG_DESCRIPTION = "631";

	/**
	 * The ID column title for the customization panel
	 */
	public static final String CUST_ID = "632";

	/**
	 * The name column title for the customization panel
	 */
	public static final String CUST_NAME = "633";

	/**
	 * The default setting (initial) column title for the customization panel
	 */
	public static final String CUST_DEFAULT_SETTING = "634";

	/**
	 * the tool tip text for [REMOVE] button - remove selected
	 */
	public static final String CUST_REMOVE_SELECTED = "635";

	/**
	 * the tool tip text for [REMOVE] button - remove all
	 */
	public static final String CUST_REMOVE_ALL = "636";

	/**
	 * the tool tip text for [EDIT] button - edit completion
	 */
	public static final String CUST_EDIT = "637";

	/**
	 * the main reason for the unavailablilty. OBSOLETE
	 */
	public static final String CUST_ITEM_UNAVAILABLE = "638";

	/**
	 * The title for the edit customization panel
	 */
	public static final String CUST_ED_TITLE = "639";

	/**
	 * The description label text customization panel
	 */
	public static final String CUST_ED_DESCRIPTION = "640";

	/**
	 * The ID (key) column title for the customization edit panel
	 */
	public static final String CUST_ED_KEY = "641";

	/**
	 * The Value column title for the customization edit panel
	 */
	public static final String CUST_ED_VALUE = "642";

	/**
	 * The Default column title for the customization edit panel
	 */
	public static final String CUST_ED_DEFAULT = "643";

	/**
	 * The main reason for the unavailablilty
	 */
	public static final String CUST_ED_NOT_AVAILABLE = "644";

	/**
	 * the tool tip text for [USE DEFAULT] button
	 */
	public static final String CUST_ED_USE_DEFAULT = "645";

	/**
	 * the text for system settings tab
	 */
	public static final String CUST_SYS_TITLE = "646";

	/**
	 * the header for system settings tab options
	 */
	public static final String CUST_SYS_OPTIONS = "647";

	/**
	 * the check button text for table matching strategy
	 */
	public static final String CUST_SYS_TABLE_MATCH = "648";

	/**
	 * the check button text for stand alone strategy
	 */
	public static final String CUST_SYS_STANDALONE = "649";

	/**
	 * the check button text for Look and Feel strategy
	 */
	public static final String CUST_SYS_LOOKANDFEEL = "650";

	/**
	 * the message text for Look and Feel full menu setting
	 */
	public static final String CUST_SYS_LAF_SETTING = "651";

	/**
	 * the text for SCE menu selection
	 */
	public static final String CUST_SYS_SCE = "652";

	/**
	 * the text for windows look and feel menu selection
	 */
	public static final String CUST_SYS_WINDOWS = "653";

	/**
	 * the text for motif look and feel menu selection
	 */
	public static final String CUST_SYS_MOTIF = "654";

	/**
	 * the text for saturation strategy
	 */
	public static final String CUST_SYS_SATURATION = "655";

	/**
	* the text for hue strategy
	*/
	public static final String CUST_SYS_HUE = "656";

	/**
	* the text for  text: 'space below VS abover'
	*/
	public static final String CUST_SYS_SPACE_DIST = "657";

	/**
	 * 	the text for lowest common divider
	 */
	public static final String CUST_SYS_DIVIDER = "658";

	/**
	* the text for item conditions in a value dialog
	*/
	public static final String CUST_SYS_VALUE_DIALOG = "659";

	/**
	 * The text for behaviour of domain preview
	*/
	public static final String CUST_SYS_IMMEDIATE = "660";

	/**
	 * The text for behaviour of hiding of images
	*/
	public static final String CUST_SYS_HIDE_IMAGES = "661";

	/**
	 * The default text box
	 */
	public static final String CUST_SYS_DEFAULT = "662";

	/**
	 * Warning message for SAP standard value
	 */
	public static final String CUST_SYS_WARNING_USER = "663";

	/**
	 * Warning message for user defined value
	 */
	public static final String CUST_SYS_WARNING_DEFAULT = "664";

	// dialog strings for Error Report
	public static final String HELP_ERROR_REPORT =					"665";
	/**
	 * The error report keys start at "665", directly after CUST_SYS_WARNING_DEFAULT ("664"), so
	 * the customization range has no free value left at its end.
	 */
	public static final String OPENING_FILE_DIALOG =				"666";
	public static final String HELP_REPORT_GENERATED = 				"667";
	/**
	 * HELP_REPORT_GENERATED ("667") and HELP_REPORT_FAILURE ("668") give success and failure their
	 * own keys, next to OPENING_FILE_DIALOG ("666").
	 */
	public static final String HELP_REPORT_FAILURE = 				"668";

	// table names
	public static final String MATERIAL_TABLE_NAME =				"669";
	/**
	 * The table name keys run unbroken from "669" to "679". The odd alignment spacing in these
	 * declarations does not affect the values.
	 */
	public static final String NET_PRICE			 =				"670";
	public static final String TAX_PRICE			 =				"671";
	public static final String ADD_TO_ORDER	     =				"672";
	public static final String UPDATE_ORDER      =				"673";
	public static final String ORDER_TABLE_NAME  =				"674";
	/**
	 * QUANTITY_NAME ("675") is separate from INST_QUANTITY ("880") and INST_QUANTITY_SHORT
	 * ("688").
	 */
	public static final String QUANTITY_NAME     =				"675";
	public static final String BASKET_TITLE	     =				"676";
	public static final String ORDER_TOTAL	     =				"677";
	public static final String CONFIGURE_MATERIAL =				"678";
	/**
	 * BACK_TO_SHOP ("679") has its own text and does not reuse BACK ("861").
	 */
	public static final String BACK_TO_SHOP      =				"679";

	/**
	 * SURCHARGES through CONDITION_VALUE occupy "680" to "685" in declaration order.
	 */
	public static final String SURCHARGES		     =			"680";
	/**
	 * ITEM_CONDITIONS ("681") differs from CONDITIONS ("973") and ADMIN_CONDITIONS ("1369"), which
	 * are separate entries.
	 */
	public static final String ITEM_CONDITIONS       =			"681";
	public static final String CONDITION_TYPE        =			"682";
	public static final String CONDITION_RATE        =			"683";
	/**
	 * PRICING_UNIT ("684") is a key separate from UNIT ("802").
	 */
	public static final String PRICING_UNIT          =			"684";
	public static final String CONDITION_VALUE       =			"685";

	/**
	 * No constant takes "686", so RESET_ALL is "687" rather than the next number after
	 * CONDITION_VALUE ("685").
	 */
	public static final String RESET_ALL		     =			"687";

	/**
	 * INST_QUANTITY_SHORT ("688"), POSITION_SHORT ("689") and STATUS_SHORT ("690") are keys
	 * separate from INST_QUANTITY "880", POSITION "806" and STATUS "964". Short and long forms are
	 * therefore translated independently.
	 */
	public static final String INST_QUANTITY_SHORT   =			"688";
	public static final String POSITION_SHORT		 =			"689";
	public static final String STATUS_SHORT			 =			"690";

	/**
	 * ADVANCEDOPTION ("691") and OPTIONS ("693") are two entries, with SHOW_PIC ("692") placed
	 * between them.
	 */
	public static final String ADVANCEDOPTION        =			"691";
	/**
	 * SHOW_PIC ("692"), SHOW_IMG ("717") and IMAGES ("862") are three separate keys for
	 * picture-related labels.
	 */
	public static final String SHOW_PIC	             =			"692";
	public static final String OPTIONS              =			"693";
	public static final String TRACES               =			"694";
	public static final String CHECK_PRICING        =			"695";
	/**
	 * PRODUCT_VARIANTS ("696") and PRODUCT_VARIANT_USE ("711") bracket the variant search keys
	 * "697" to "710".
	 */
	public static final String PRODUCT_VARIANTS     =			"696";
	public static final String PRODUCT_NAME         =			"697";
	public static final String MATCH_LEVEL          =			"698";
	/**
	 * DIFFERENCE_NAME ("699"), DIFFERENCE_DISTANCE ("700") and DIFFERENCE_DETAILS ("701") are
	 * independent of DIFFERENCE ("893") and DISTANCE ("708").
	 */
	public static final String DIFFERENCE_NAME      =			"699";
	public static final String DIFFERENCE_DISTANCE  =			"700";
	public static final String DIFFERENCE_DETAILS   =			"701";
	/**
	 * The DIFF_DETAIL_ keys "702" to "704" follow DIFFERENCE_DETAILS directly.
	 */
	public static final String DIFF_DETAIL_FEATURE  =			"702";
	public static final String DIFF_DETAIL_CONTRIBUTION = "703";
	public static final String DIFF_DETAIL_WEIGHT     = "704";
	public static final String STANDARD_PRODUCT_NAME  = "705";
	/**
	 * FUZZY_MATCH ("706") and EXACT_MATCH ("707") are adjacent, while MATCH_LEVEL is "698".
	 */
	public static final String FUZZY_MATCH            = "706";
	public static final String EXACT_MATCH            = "707";
	public static final String DISTANCE               = "708";
	public static final String AUTO_SEARCH_TITLE      = "709";
	public static final String AUTO_SEARCH_DESCRIPTION= "710";
	public static final String PRODUCT_VARIANT_USE    = "711";
	public static final String BASIS                  = "712";
	public static final String VALUECHANGED			  = "713";
	/**
	 * LT_CHECK_COMPLETENESS ("714") and LT_CHECK_PRICE ("715") are further variants of the
	 * completeness and price labels, each with its own key.
	 */
	public static final String LT_CHECK_COMPLETENESS  = "714";
	public static final String LT_CHECK_PRICE		  = "715";
	/**
	 * SHOW_INV_CSTIC ("716") is not SHOW_INV_CSTICS ("870"). Check the exact name before reusing
	 * either.
	 */
	public static final String SHOW_INV_CSTIC		  = "716";
	public static final String SHOW_IMG				  = "717";
	public static final String ONLINE_EVALUATE        = "718";
	public static final String ACTIVE_TRACE           = "719";
	/**
	 * FILTER_LEVEL ("720") through INFORMATION ("723") continue the run. ADMIN_INFORMATION
	 * ("1437") is a separate key.
	 */
	public static final String FILTER_LEVEL			  = "720";
	public static final String FACT					  = "721";
	public static final String MORE_INFO			  = "722";
	public static final String INFORMATION			  = "723";
	public static final String USER_CREATED			  = "724";
	public static final String MORE_VALUES			  = "725";
	public static final String SHOW_DISABLED_VALUES   = "726";
	/**
	 * NO_KB_FOUND ("727") is the highest key of the 665-based run. The next String key declared is
	 * DF_NAME at "1100".
	 */
	public static final String NO_KB_FOUND            = "727";

	/**
	 * As strings, "1100" sorts before "727" because '1' < '7', so String comparison of these keys
	 * does not follow numeric order. Integer.parseInt gives numeric order.
	 */
	public static final String DF_NAME                = "1100";
	public static final String DF_TYPE                = "1101";
	public static final String DF_SOURCE              = "1102";
	/**
	 * The three _SHORT keys "1103" to "1105" sit inside the DF_ run between DF_SOURCE and
	 * DF_DOCUMENTATION.
	 */
	public static final String DF_SELECTION_CONDITION_SHORT = "1103";
	public static final String DF_PRECONDITION_SHORT  = "1104";
	public static final String DF_PROCEDURE_SHORT            = "1105";
	public static final String DF_DOCUMENTATION       = "1106";
	/**
	 * After DF_DOCUMENTATION ("1106") the DF_ values skip to "1110" and then to "1114". No
	 * constant here holds "1107"–"1109" or "1111"–"1113".
	 */
	public static final String DF_DEPENDENCIES_FOR    = "1110";
	/**
	 * DF_MENU_DEPENDENCY, DF_MENU_SOURCE and DF_MENU_DOCU take "1114" to "1116", separate from
	 * DF_SOURCE ("1102") and DF_DOCUMENTATION ("1106").
	 */
	public static final String DF_MENU_DEPENDENCY     = "1114";
	public static final String DF_MENU_SOURCE         = "1115";
	public static final String DF_MENU_DOCU           = "1116";

	/**
	 * CF_ADDIT_VALUES ("1120") belongs by name to the CF_ headers at "945"–"960" but sits outside
	 * that run.
	 */
	public static final String CF_ADDIT_VALUES		  = "1120";

	// for Monitor
	public static final String MONITOR_WARNING_REMOTE_SESSION = "1150";
	/**
	 * The MONITOR_ keys run without a gap from "1150" to "1327", 178 constants in declaration
	 * order. A new monitor key placed at the end would take "1328".
	 */
	public static final String MONITOR_TEST_COMPLETE = "1151";
	public static final String MONITOR_MESSAGE = "1152";
	public static final String MONITOR_ABOUT = "1153";
	public static final String MONITOR_ACT_SESSIONS = "1154";
	public static final String MONITOR_ACT_THREAD = "1155";
	public static final String MONITOR_ADMINISTRATION = "1156";
	public static final String MONITOR_AGE = "1157";
	public static final String MONITOR_INITIALIZED = "1158";
	public static final String MONITOR_ARRAY = "1159";
	public static final String MONITOR_AVG_TIME = "1160";
	public static final String MONITOR_AVG_RESPONSE_TIME = "1161";
	public static final String MONITOR_BASIC_REMOTE = "1162";
	public static final String MONITOR_BROADCAST = "1163";
	public static final String MONITOR_BYTES = "1164";
	public static final String MONITOR_BYTES_REC = "1165";
	public static final String MONITOR_BYTES_SENT = "1166";
	public static final String MONITOR_CANCEL = "1167";
	public static final String MONITOR_CHAR_ENCODING = "1168";
	/**
	 * MONITOR_CONFIG_PRICE_STATUS ("1169") and MONITOR_CONFIG_STATUS ("1170") are separate entries
	 * despite sharing most of the name.
	 */
	public static final String MONITOR_CONFIG_PRICE_STATUS = "1169";
	public static final String MONITOR_CONFIG_STATUS = "1170";
	/**
	 * MONITOR_CLEAR, MONITOR_CLEAR_PARAMS and MONITOR_CLEAR_PANEL take "1171" to "1173". The
	 * general CLEAR ("864") is independent of them.
	 */
	public static final String MONITOR_CLEAR = "1171";
	public static final String MONITOR_CLEAR_PARAMS = "1172";
	public static final String MONITOR_CLEAR_PANEL = "1173";
	public static final String MONITOR_CLIENTS_SERVED = "1174";
	public static final String MONITOR_CLOSE = "1175";
	public static final String MONITOR_CODE = "1176";
	public static final String MONITOR_COMMAND = "1177";
	public static final String MONITOR_COMMAND_AVG = "1178";
	public static final String MONITOR_COM_ERROR = "1179";
	public static final String MONITOR_COM_FAILED = "1180";
	public static final String MONITOR_COMMANDS = "1181";
	public static final String MONITOR_COMMANDS_PROC = "1182";
	public static final String MONITOR_CONFIG_TEST = "1183";
	/**
	 * MONITOR_CONNECT, _CONNECTED and _CONNECTING ("1184"–"1186") are mirrored by
	 * MONITOR_RECONNECT, _RECONNECTED and _RECONNECTING at "1260"–"1262".
	 */
	public static final String MONITOR_CONNECT = "1184";
	public static final String MONITOR_CONNECTED = "1185";
	public static final String MONITOR_CONNECTING = "1186";
	public static final String MONITOR_CON_FAILURE = "1187";
	public static final String MONITOR_XML_VIEWER = "1188";
	/**
	 * MONITOR_SYSTEM_INFORMATION ("1189") is one of three monitor keys with similar names;
	 * MONITOR_SYSTEM_INFO is "1271" and MONITOR_SYS_INFO is "1294".
	 */
	public static final String MONITOR_SYSTEM_INFORMATION = "1189";
	public static final String MONITOR_READ_FULL_ZIP = "1190";
	public static final String MONITOR_RETRIEVE_DISPATCHER = "1191";
	public static final String MONITOR_DISPLAY = "1192";
	public static final String MONITOR_REALLY_WANT = "1193";
	public static final String MONITOR_DOC_CREATION_FAILURE = "1194";
	public static final String MONITOR_DOC_CREATION_TEST = "1195";
	public static final String MONITOR_DONE = "1196";
	public static final String MONITOR_ENTER_IPC_COMMAND = "1197";
	public static final String MONITOR_NUMBER_PINGS = "1198";
	public static final String MONITOR_ENTER_PARAMETER = "1199";
	public static final String MONITOR_ENTER_CLIENT = "1200";
	public static final String MONITOR_ENTER_PROPERTIES = "1201";
	public static final String MONITOR_ERROR = "1202";
	public static final String MONITOR_ERROR_UPDATE = "1203";
	public static final String MONITOR_ERROR_EXECUTING = "1204";
	public static final String MONITOR_ERROR_READING = "1205";
	public static final String MONITOR_EXECUTE = "1206";
	public static final String MONITOR_EXIT = "1207";
	/**
	 * The MONITOR_FAILURE_ keys occupy "1208" to "1216", one per failure text.
	 */
	public static final String MONITOR_FAILURE = "1208";
	public static final String MONITOR_FAILURE_COMPLETE = "1209";
	public static final String MONITOR_FAILURE_CONSISTENT = "1210";
	public static final String MONITOR_FAILURE_RETURNED = "1211";
	public static final String MONITOR_FAILURE_NUMBER = "1212";
	public static final String MONITOR_FAILURE_RESPONSE = "1213";
	public static final String MONITOR_FAILURE_CREATION = "1214";
	public static final String MONITOR_FAILURE_INSTANCE = "1215";
	public static final String MONITOR_FAILURE_DATABASE = "1216";
	/**
	 * MONITOR_FAST ("1217"), MONITOR_MEDIUM ("1240") and MONITOR_SLOW ("1289") are spread across
	 * the range because the run follows declaration order.
	 */
	public static final String MONITOR_FAST = "1217";
	public static final String MONITOR_FILE = "1218";
	public static final String MONITOR_FILE_EMPTY = "1219";
	public static final String MONITOR_FREE_MEMORY = "1220";
	public static final String MONITOR_GET_PATCH = "1221";
	public static final String MONITOR_GET_STATISTICS = "1222";
	public static final String MONITOR_GRAPHICAL_IPC = "1223";
	public static final String MONITOR_HELP = "1224";
	public static final String MONITOR_HISTORY = "1225";
	public static final String MONITOR_HOWLINES = "1226";
	public static final String MONITOR_IDLE = "1227";
	public static final String MONITOR_IMP = "1228";
	/**
	 * MONITOR_INVALID_PASSW ("1229") and MONITOR_NOT_ACCEPT_PASSW ("1300") are distinct
	 * password-message keys.
	 */
	public static final String MONITOR_INVALID_PASSW = "1229";
	public static final String MONITOR_IOPROBLEM = "1230";
	public static final String MONITOR_IPCREMR3 = "1231";
	public static final String MONITOR_SERVPASS = "1232";
	public static final String MONITOR_SERVRESTART = "1233";
	public static final String MONITOR_NOTAVAILABLE_DATABASE = "1234";
	public static final String MONITOR_DEFAULTDATABASE = "1235";
	public static final String MONITOR_ITEMCREATION = "1236";
	public static final String MONITOR_LOSTCONTACT = "1237";
	public static final String MONITOR_MAXDELAY = "1238";
	public static final String MONITOR_MEASURE_RESPONSE = "1239";
	public static final String MONITOR_MEDIUM = "1240";
	public static final String MONITOR_MEMORY = "1241";
	public static final String MONITOR_SECONDS_RESTART = "1242";
	public static final String MONITOR_NEW_PARAMETER = "1243";
	public static final String MONITOR_NO_ACTIVE_SESSIONS = "1244";
	public static final String MONITOR_NO_REMOTE_SUPPORT = "1245";
	public static final String MONITOR_OPEN_COMMDIALOG = "1246";
	public static final String MONITOR_OTHER = "1247";
	public static final String MONITOR_PARAMETER = "1248";
	public static final String MONITOR_PARAMETERS = "1249";
	public static final String MONITOR_PASSWORD = "1250";
	public static final String MONITOR_CONTACT_ADMIN = "1251";
	public static final String MONITOR_SELECT_FILE = "1252";
	public static final String MONITOR_PRIC_ENABLE = "1253";
	public static final String MONITOR_PRIC_DISABLE = "1254";
	public static final String MONITOR_PRIC_TEST = "1255";
	public static final String MONITOR_READ_ERROR = "1256";
	public static final String MONITOR_READ_FILE = "1257";
	public static final String MONITOR_READY = "1258";
	public static final String MONITOR_RECEIVE_BYTES = "1259";
	/**
	 * MONITOR_RECONNECT ("1260") starts the three reconnect keys that parallel the connect keys at
	 * "1184".
	 */
	public static final String MONITOR_RECONNECT = "1260";
	public static final String MONITOR_RECONNECTED = "1261";
	public static final String MONITOR_RECONNECTING = "1262";
	public static final String MONITOR_REFRESH_TIME = "1263";
	public static final String MONITOR_REMOVED_SESSIONS = "1264";
	public static final String MONITOR_RESPONSE_TEST = "1265";
	/**
	 * MONITOR_RESTART ("1266") and MONITOR_RESTART_SERVER ("1267") are separate from
	 * MONITOR_SERVRESTART ("1233"), MONITOR_SERVERRESTART_RECONNECT ("1282") and
	 * MONITOR_RESTART_CONNECT ("1293").
	 */
	public static final String MONITOR_RESTART = "1266";
	public static final String MONITOR_RESTART_SERVER = "1267";
	public static final String MONITOR_CONFIG_FAILED = "1268";
	public static final String MONITOR_INSTANCES_FAILED = "1269";
	public static final String MONITOR_PATCH_INFO = "1270";
	public static final String MONITOR_SYSTEM_INFO = "1271";
	public static final String MONITOR_SELECT_SESSION = "1272";
	public static final String MONITOR_SELECT_IPCSERVER = "1273";
	public static final String MONITOR_SEND_PING = "1274";
	/**
	 * MONITOR_SEND_COMMAND ("1275") and MONITOR_SEND_COMMANDS ("1276") differ only by the plural
	 * and name different entries.
	 */
	public static final String MONITOR_SEND_COMMAND = "1275";
	public static final String MONITOR_SEND_COMMANDS = "1276";
	public static final String MONITOR_SEND_XML = "1277";
	public static final String MONITOR_SENT_BYTES = "1278";
	public static final String MONITOR_COMMUNICATION_PROBLEM = "1279";
	public static final String MONITOR_SERVER_ERROR = "1280";
	public static final String MONITOR_SERVER_DOWN = "1281";
	public static final String MONITOR_SERVERRESTART_RECONNECT = "1282";
	public static final String MONITOR_SET = "1283";
	public static final String MONITOR_SET_PROPERTIES = "1284";
	public static final String MONITOR_SET_CHARACTERISTICS = "1285";
	public static final String MONITOR_SHOW_LOGLINES = "1286";
	public static final String MONITOR_SHOW_LOGFILE = "1287";
	public static final String MONITOR_SHOW_STATISTIC = "1288";
	public static final String MONITOR_SLOW = "1289";
	public static final String MONITOR_STOP = "1290";
	public static final String MONITOR_STOP_SERVER = "1291";
	public static final String MONITOR_SUBMIT = "1292";
	public static final String MONITOR_RESTART_CONNECT = "1293";
	public static final String MONITOR_SYS_INFO = "1294";
	public static final String MONITOR_TEST = "1295";
	public static final String MONITOR_TEST_IPC = "1296";
	public static final String MONITOR_TEST_IPCFUNC = "1297";
	public static final String MONITOR_TEST_IPCSTANDARD = "1298";
	public static final String MONITOR_TEST_MAY_FAIL = "1299";
	public static final String MONITOR_NOT_ACCEPT_PASSW = "1300";
	public static final String MONITOR_NO_REMOTE = "1301";
	public static final String MONITOR_QUEST_IPC = "1302";
	public static final String MONITOR_VALID_R3CL = "1303";
	/**
	 * MONITOR_DISPATCHER ("1304") is separate from MONITOR_RETRIEVE_DISPATCHER ("1191"),
	 * MONITOR_DISPATCHER_MENU ("1325") and MONITOR_DISPATCHER_HISTORY ("1326").
	 */
	public static final String MONITOR_DISPATCHER = "1304";
	public static final String MONITOR_TAKEWHILE = "1305";
	public static final String MONITOR_THROUGHPUT = "1306";
	public static final String MONITOR_TOTAL_TIME = "1307";
	public static final String MONITOR_TRY_CONFIG = "1308";
	public static final String MONITOR_CREATE_SALESDOC = "1309";
	public static final String MONITOR_CREATE_SALESITEM = "1310";
	public static final String MONITOR_UNDEFINED = "1311";
	public static final String MONITOR_UNKNOWN = "1312";
	public static final String MONITOR_UNKNWONPRICE = "1313";
	public static final String MONITOR_UNKNOWNMENUE = "1314";
	public static final String MONITOR_UPTDATESPEED = "1315";
	public static final String MONITOR_USER = "1316";
	public static final String MONITOR_VALUE = "1317";
	public static final String MONITOR_WAITING = "1318";
	public static final String MONITOR_UNEXPECT = "1319";
	public static final String MONITOR_WATCH = "1320";
	public static final String MONITOR_ZIPCLASS = "1321";
	public static final String MONITOR_REMOTEADMIN = "1322";
	public static final String MONITOR_DISMISS = "1323";
	public static final String MONITOR_CREATESESSION = "1324";
	public static final String MONITOR_DISPATCHER_MENU = "1325";
	public static final String MONITOR_DISPATCHER_HISTORY = "1326";
	/**
	 * MONITOR_SELECT_SERVER ("1327") closes the monitor run and is distinct from
	 * MONITOR_SELECT_IPCSERVER ("1273") and MONITOR_SELECT_SESSION ("1272").
	 */
	public static final String MONITOR_SELECT_SERVER = "1327";

	// for Admin
	public static final String ADMIN_ACTIVE = "1350";
	/**
	 * The ADMIN_ keys run without a gap from "1350" to "1555", 206 constants in declaration order.
	 * The block is then extended at "1556" and beyond.
	 */
	public static final String ADMIN_ADD_CLIENT = "1351";
	public static final String ADMIN_ADD_DB_INFO = "1352";
	public static final String ADMIN_ADD = "1353";
	public static final String ADMIN_ALIAS = "1354";
	public static final String ADMIN_EXIST = "1355";
	public static final String ADMIN_ENTRY = "1356";
	public static final String ADMIN_ERROR_TABLE = "1357";
	public static final String ADMIN_USERPASS_CORR = "1358";
	public static final String ADMIN_APPSERVER = "1359";
	public static final String ADMIN_LOG_FILENAME = "1360";
	public static final String ADMIN_PROC_FAILED = "1361";
	public static final String ADMIN_BUFFER_PERIOD = "1362";
	public static final String ADMIN_BUFFER_CONDITION = "1363";
	public static final String ADMIN_CANCEL = "1364";
	public static final String ADMIN_NO_CLIENT_INFO = "1365";
	public static final String ADMIN_NO_DB_INFO = "1366";
	/**
	 * ADMIN_CLIENT ("1367") is one of several client keys, along with ADMIN_ADD_CLIENT "1351",
	 * ADMIN_EDIT_CLIENT "1406", ADMIN_CLIENT_VALUE "1469" and ADMIN_REMOVE_CLIENTS "1490".
	 */
	public static final String ADMIN_CLIENT = "1367";
	public static final String ADMIN_CLOSE = "1368";
	public static final String ADMIN_CONDITIONS = "1369";
	public static final String ADMIN_CONN_TIMEOUT = "1370";
	public static final String ADMIN_CONVERSION_CUSTOM = "1371";
	public static final String ADMIN_CANT_FIND_CLASS = "1372";
	public static final String ADMIN_INSTANCE_ERROR = "1373";
	public static final String ADMIN_NO_SERVCONN = "1374";
	public static final String ADMIN_CANT_FIND_FILE = "1375";
	/**
	 * ADMIN_CANT_DB_LOGIN ("1376") and ADMIN_DBLOGON_FAILURE ("1456") are two different keys for
	 * database login problems.
	 */
	public static final String ADMIN_CANT_DB_LOGIN = "1376";
	public static final String ADMIN_STATE = "1377";
	public static final String ADMIN_CREATE_TABLES = "1378";
	public static final String ADMIN_CREATE_SAPTABLES = "1379";
	public static final String ADMIN_CREATE_SCETABLES = "1380";
	public static final String ADMIN_CREATING_TABLES = "1381";
	public static final String ADMIN_CRM_SYSTEM = "1382";
	public static final String ADMIN_CURRENCIES = "1383";
	public static final String ADMIN_CUSTOMER_UEXITS = "1384";
	/**
	 * ADMIN_DB through ADMIN_DB_IN_USE take "1385" to "1389". ADMIN_DB_PARAM "1412",
	 * ADMIN_DB_EXIST "1470" and ADMIN_DB_CONFIG "1522" lie elsewhere.
	 */
	public static final String ADMIN_DB = "1385";
	public static final String ADMIN_DB_CONN = "1386";
	public static final String ADMIN_DB_NO_DATA = "1387";
	public static final String ADMIN_DB_NAME = "1388";
	public static final String ADMIN_DB_IN_USE = "1389";
	public static final String ADMIN_DEFAULT = "1390";
	public static final String ADMIN_DESCRIPTION = "1391";
	public static final String ADMIN_ERROR_MEESSAGE = "1392";
	public static final String ADMIN_SEPARATE = "1393";
	public static final String ADMIN_DISPATCHER = "1394";
	public static final String ADMIN_DISPATCHER_HOST = "1395";
	public static final String ADMIN_DISPATCHER_PORT = "1396";
	public static final String ADMIN_SHOW_DB_INFO = "1397";
	public static final String ADMIN_SEARCH_FILE = "1398";
	public static final String ADMIN_CONTINUE = "1399";
	public static final String ADMIN_DOCUMENT = "1400";
	public static final String ADMIN_DOC_CURRENCY = "1401";
	public static final String ADMIN_HEADATTRIBUT = "1402";
	public static final String ADMIN_DOC_PARAM = "1403";
	public static final String ADMIN_DOC_UEXIT = "1404";
	public static final String ADMIN_DOWNLOAD_DATA = "1405";
	public static final String ADMIN_EDIT_CLIENT = "1406";
	public static final String ADMIN_EDIT_DB_INFO = "1407";
	public static final String ADMIN_EDIT = "1408";
	public static final String ADMIN_ENABLE = "1409";
	public static final String ADMIN_ENCODING = "1410";
	public static final String ADMIN_DEFAULT_VALUES = "1411";
	/**
	 * The four _PARAM keys "1412" to "1415" follow ADMIN_DEFAULT_VALUES ("1411").
	 */
	public static final String ADMIN_DB_PARAM = "1412";
	public static final String ADMIN_DOC_DEFAULTPARAM = "1413";
	public static final String ADMIN_PRICING_PARAM = "1414";
	public static final String ADMIN_SERVER_PARAM = "1415";
	public static final String ADMIN_ERROR = "1416";
	public static final String ADMIN_ERROR_CREATE_TABLE = "1417";
	public static final String ADMIN_ERROR_ADMIN = "1418";
	public static final String ADMIN_EXT_TAX = "1419";
	public static final String ADMIN_EXT_TAX_PACKAGE = "1420";
	public static final String ADMIN_ERROR_GET_HOSTPARAM = "1421";
	public static final String ADMIN_WRONG = "1422";
	public static final String ADMIN_FINAL = "1423";
	public static final String ADMIN_EXIT = "1424";
	/**
	 * ADMIN_FTP_LOGIN, ADMIN_FTP_PW and ADMIN_FTP_SERVER ("1425"–"1427") are label keys;
	 * ADMIN_FTP_PW holds a key number, not a password.
	 */
	public static final String ADMIN_FTP_LOGIN = "1425";
	public static final String ADMIN_FTP_PW = "1426";
	public static final String ADMIN_FTP_SERVER = "1427";
	public static final String ADMIN_SET_PARAM = "1428";
	public static final String ADMIN_GATEWAY_HOST = "1429";
	public static final String ADMIN_GATEWAY_SERVICE = "1430";
	public static final String ADMIN_GENERAL = "1431";
	public static final String ADMIN_GROUP_PROCESSING = "1432";
	public static final String ADMIN_GROUP = "1433";
	public static final String ADMIN_HOST_NAME = "1434";
	public static final String ADMIN_ADDRESS_DISPATCHER = "1435";
	public static final String ADMIN_NON_INTERNET = "1436";
	public static final String ADMIN_INFORMATION = "1437";
	public static final String ADMIN_INITIALIZE = "1438";
	public static final String ADMIN_IPC = "1439";
	public static final String ADMIN_IPC_ADMIN_LOGIN = "1440";
	public static final String ADMIN_IPC_SERVER = "1441";
	public static final String ADMIN_NOT_DERIVED = "1442";
	public static final String ADMIN_UEXITS_POS = "1443";
	public static final String ADMIN_KEY = "1444";
	public static final String ADMIN_LANG = "1445";
	public static final String ADMIN_LOAD_BALANCED = "1446";
	public static final String ADMIN_LOCAL = "1447";
	public static final String ADMIN_LOCAL_CURR = "1448";
	public static final String ADMIN_LOCAL_MAINTAIN = "1449";
	public static final String ADMIN_LOCAL_HOST = "1450";
	public static final String ADMIN_LOCAL_TEST = "1451";
	public static final String ADMIN_LOG_FILE = "1452";
	/**
	 * ADMIN_LOGON, _LOGON_FAILURE, _LOGON_PWAGAIN and ADMIN_DBLOGON_FAILURE occupy "1453" to
	 * "1456".
	 */
	public static final String ADMIN_LOGON = "1453";
	public static final String ADMIN_LOGON_FAILURE = "1454";
	public static final String ADMIN_LOGON_PWAGAIN = "1455";
	public static final String ADMIN_DBLOGON_FAILURE = "1456";
	public static final String ADMIN_LOG_MESSAGE = "1457";
	public static final String ADMIN_READONLY = "1458";
	public static final String ADMIN_MESSAGESERVER = "1459";
	public static final String ADMIN_MIMEDIR = "1460";
	public static final String ADMIN_MULTISERV_MAINTAIN = "1461";
	public static final String ADMIN_NEW_SERV_FOUND = "1462";
	public static final String ADMIN_NEW_SERV_DURING_ADMIN = "1463";
	public static final String ADMIN_NO_TITLE = "1464";
	public static final String ADMIN_IPC_SERVER_HAVE = "1465";
	/**
	 * ADMIN_PW_ERROR ("1466") and ADMIN_PW ("1467") relate by name to ADMIN_REPEAT_PW ("1491") and
	 * ADMIN_PASSWORDS_DIFFER ("1514"), which are separate entries.
	 */
	public static final String ADMIN_PW_ERROR = "1466";
	public static final String ADMIN_PW = "1467";
	public static final String ADMIN_ENTER_ALIAS = "1468";
	public static final String ADMIN_CLIENT_VALUE = "1469";
	public static final String ADMIN_DB_EXIST = "1470";
	public static final String ADMIN_REMOVE_TABLE = "1471";
	public static final String ADMIN_CHECK_DB_PARAM = "1472";
	public static final String ADMIN_PORT = "1473";
	public static final String ADMIN_PRICING = "1474";
	public static final String ADMIN_COND_CUST = "1475";
	public static final String ADMIN_PRICING_PARAMETERS = "1476";
	public static final String ADMIN_PRICING_PROCEDURE = "1477";
	public static final String ADMIN_PROCEDURE = "1478";
	public static final String ADMIN_PROCEDURES = "1479";
	public static final String ADMIN_PROD_MASTERDATA = "1480";
	public static final String ADMIN_PRODUCT_USER_EXIT = "1481";
	public static final String ADMIN_PROGRAM_ID = "1482";
	public static final String ADMIN_RELEVANT_ATTRIBUTES = "1483";
	/**
	 * The ADMIN_REMOTE_ keys take "1484" to "1488". ADMIN_ENABLE_REMOTE_ADMIN sits at "1532".
	 */
	public static final String ADMIN_REMOTE = "1484";
	public static final String ADMIN_REMOTE_ADMIN_PASSWORD = "1485";
	public static final String ADMIN_REMOTE_HOST = "1486";
	public static final String ADMIN_REMOTE_PORT = "1487";
	public static final String ADMIN_REMOTE_TEST = "1488";
	public static final String ADMIN_REMOVE = "1489";
	public static final String ADMIN_REMOVE_CLIENTS = "1490";
	public static final String ADMIN_REPEAT_PW = "1491";
	public static final String ADMIN_RFC_DESTINATION = "1492";
	public static final String ADMIN_SAP_IPC = "1493";
	public static final String ADMIN_SAVE_FAILURE = "1494";
	public static final String ADMIN_SAVE_SETTINGS = "1495";
	public static final String ADMIN_SERVER = "1496";
	public static final String ADMIN_SERVER_PORT = "1497";
	public static final String ADMIN_SESSION_TIMEOUT = "1498";
	public static final String ADMIN_SINGLE_SERVERMAINT = "1499";
	/**
	 * ADMIN_START ("1500") and ADMIN_START_ADMIN ("1501") are distinct from ADMIN_RESTART_ADMIN
	 * ("1520").
	 */
	public static final String ADMIN_START = "1500";
	public static final String ADMIN_START_ADMIN = "1501";
	public static final String ADMIN_SYNCHRONIZE = "1502";
	public static final String ADMIN_SYSTEM_NUMBER = "1503";
	public static final String ADMIN_SYSTEM = "1504";
	public static final String ADMIN_TABLES_CREATED = "1505";
	public static final String ADMIN_TAXES = "1506";
	/**
	 * ADMIN_THE ("1507") and ADMIN_THE_CLASS ("1508") are separate entries, as is DL_THE ("1764").
	 */
	public static final String ADMIN_THE = "1507";
	public static final String ADMIN_THE_CLASS = "1508";
	public static final String ADMIN_ALREADY_TABLEO = "1509";
	public static final String ADMIN_EXCEPTION_DBINFOPANEL = "1510";
	public static final String ADMIN_EXCEPTION_SPCADMIN = "1511";
	public static final String ADMIN_EXCEPTION_SPCADMINPANEL = "1512";
	/**
	 * ADMIN_SETTINGS_BROADCASTED ("1513") and ADMIN_YOUR_SETTINGS_BROADCASTED ("1526") are two
	 * different texts.
	 */
	public static final String ADMIN_SETTINGS_BROADCASTED = "1513";
	public static final String ADMIN_PASSWORDS_DIFFER = "1514";
	public static final String ADMIN_START_DATA_LOADER = "1515";
	public static final String ADMIN_CHOOSE_NEXT = "1516";
	public static final String ADMIN_USER = "1517";
	public static final String ADMIN_VALUE = "1518";
	public static final String ADMIN_NO_TABLES = "1519";
	public static final String ADMIN_RESTART_ADMIN = "1520";
	public static final String ADMIN_SYNC_IPC = "1521";
	public static final String ADMIN_DB_CONFIG = "1522";
	public static final String ADMIN_SERVERCOMP_CONFIG = "1523";
	public static final String ADMIN_NAN = "1524";
	public static final String ADMIN_PRICING_CONFIG = "1525";
	public static final String ADMIN_YOUR_SETTINGS_BROADCASTED = "1526";
	public static final String ADMIN_VERIFICATION_FAILED = "1527";
	public static final String ADMIN_BACK = "1528";
	public static final String ADMIN_STOP = "1529";
	public static final String ADMIN_NEW = "1530";
	public static final String ADMIN_OPEN = "1531";
	public static final String ADMIN_ENABLE_REMOTE_ADMIN = "1532";
	public static final String ADMIN_COUNTRY = "1533";
	public static final String ADMIN_NEXT = "1534";
	public static final String ADMIN_OK = "1535";
	/**
	 * ADMIN_FREEGOODS_USER_EXIT, _ENABLED and _PANEL take "1536" to "1538".
	 * ADMIN_FREEGOODS_PROCEDURE follows later at "1542".
	 */
	public static final String ADMIN_FREEGOODS_USER_EXIT = "1536";
	public static final String ADMIN_FREEGOODS_ENABLED = "1537";
	public static final String ADMIN_FREEGOODS_PANEL = "1538";
	public static final String ADMIN_APPLICATION = "1539";
	public static final String ADMIN_LOADER_PORT = "1540";
	public static final String ADMIN_LOADER_LOGFILE = "1541";
	public static final String ADMIN_FREEGOODS_PROCEDURE = "1542";
	public static final String ADMIN_DATABASEALIAS = "1543";
	/**
	 * ADMIN_TTE_CLIENT ("1544") and ADMIN_TTE_BUFFER_SIZE ("1545") are joined by name with
	 * ADMIN_TTE_CUST_CL_NOT_DEF ("1553") and ADMIN_TTE_CUST_CLS_NOT_DEF ("1554").
	 */
	public static final String ADMIN_TTE_CLIENT = "1544";
	public static final String ADMIN_TTE_BUFFER_SIZE = "1545";
	public static final String ADMIN_CUSTOMISING_REFRESH = "1546";
	public static final String ADMIN_START_TIME = "1547";
	public static final String ADMIN_INTERVAL = "1548";
	public static final String ADMIN_R3 = "1549";
	public static final String ADMIN_COMPLIANT = "1550";
	public static final String ADMIN_DEBUG = "1551";
	public static final String ADMIN_ENABLED = "1552";
	public static final String ADMIN_TTE_CUST_CL_NOT_DEF = "1553";
	public static final String ADMIN_TTE_CUST_CLS_NOT_DEF = "1554";
	/**
	 * ADMIN_IPC_SAVE ("1555") is the last key of the unbroken admin run.
	 */
	public static final String ADMIN_IPC_SAVE = "1555";

	// addition admin config texts
	public static final String ADMIN_EDIT_LOGFILE = "1556";
	/**
	 * The extra admin keys "1556" to "1560" continue the admin numbering. ADMIN_LOG_FILE ("1452")
	 * and ADMIN_LOG_FILENAME ("1360") are separate from ADMIN_EDIT_LOGFILE.
	 */
	public static final String ADMIN_COULDNT_READ_FILE = "1557";
	public static final String ADMIN_COULDNT_WRITE_FILE = "1558";
	public static final String ADMIN_USE_EXTERNAL_EDITOR = "1559";
	public static final String ADMIN_EXTENRAL_EDITOR_EXCEPTION = "1560";

	/**
	 * No constant takes "1561" to "1564", so ADMIN_RFC_IS_UNICODE is "1565".
	 */
	public static final String ADMIN_RFC_IS_UNICODE     = "1565";
	public static final String ADMIN_SCE_KB_UPDATE_INTERVAL     = "1566";
	public static final String ADMIN_SOCKET_TIMEOUT     = "1567";

	// Field 1568 obsolete
	public static final String ADMIN_SECURITY_LEVEL     = "1569";
	/**
	 * The ADMIN_SECURITY_ keys resume at "1569", after the skipped value noted above, and run to
	 * "1583". ADMIN_CUSTOMIZING_UEXITS ("1576") sits inside that run.
	 */
	public static final String ADMIN_SECURITY_LIB       = "1570";
	public static final String ADMIN_SECURITY_MYNAME    = "1571";
	public static final String ADMIN_SECURITY_PARTNER   = "1572";
	public static final String ADMIN_SECURITY_QOP       = "1573";
	public static final String ADMIN_SECURITY_PANEL     = "1574";
	public static final String ADMIN_SECURITY_PARAM     = "1575";
	public static final String ADMIN_CUSTOMIZING_UEXITS     = "1576";
	public static final String ADMIN_SECURITY_SSL_KEYSTORE_LOCATION     = "1577";
	/**
	 * ADMIN_SECURITY_SSL_KEYSTORE_PASSWORD ("1578") and its _REPEAT twin ("1579") are label keys
	 * only; their values are key numbers, not secrets.
	 */
	public static final String ADMIN_SECURITY_SSL_KEYSTORE_PASSWORD     = "1578";
	public static final String ADMIN_SECURITY_SSL_KEYSTORE_PASSWORD_REPEAT     = "1579";
	public static final String ADMIN_SECURITY_SSL_KEYSTORE_TYPE     = "1580";
	public static final String ADMIN_SECURITY_SSL_KEY_ALIAS     = "1581";
	/**
	 * ADMIN_SECURITY_SSL_KEY_PASSWORD ("1582") and _REPEAT ("1583") mirror the keystore pair at
	 * "1578"/"1579" and end the admin range.
	 */
	public static final String ADMIN_SECURITY_SSL_KEY_PASSWORD     = "1582";
	public static final String ADMIN_SECURITY_SSL_KEY_PASSWORD_REPEAT     = "1583";

	// for DL
	public static final String DL_TITLE = "1600";
	/**
	 * The DL_ keys start at "1600" and run without a gap to "1650", continuing after a blank line
	 * from "1651".
	 */
	public static final String DL_ALREADY_RUNNING = "1601";
	public static final String DL_LOGIN = "1602";
	public static final String DL_DATALOADER = "1603";
	public static final String DL_EXCEPTION = "1604";
	public static final String DL_EXIT_MESSAGE = "1605";
	public static final String DL_RECONNECT = "1606";
	public static final String DL_TITELEMENTS = "1607";
	public static final String DL_TITCUSTOM = "1608";
	public static final String DL_TITPRODUCT = "1609";
	public static final String DL_TITCONDITION = "1610";
	public static final String DL_TITCONFIGURATION = "1611";
	public static final String DL_TITDELTA = "1612";
	public static final String DL_INITIAL = "1613";
	public static final String DL_DELTA = "1614";
	public static final String DL_SOURCEDB = "1615";
	public static final String DL_RFCDESTINATION = "1616";
	public static final String DL_TARGETDB = "1617";
	public static final String DL_STATUS = "1618";
	public static final String DL_MBYTE_HOUR = "1619";
	public static final String DL_BYTES_RECEIVED = "1620";
	public static final String DL_DOWNLOAD_TYPE = "1621";
	public static final String DL_DATA_TYPE = "1622";
	public static final String DL_START_DATE = "1623";
	public static final String DL_STOP_DATE = "1624";
	public static final String DL_SENDER = "1625";
	public static final String DL_DATE = "1626";
	public static final String DL_MESSAGE = "1627";
	/**
	 * The DL_TT_ keys "1628" to "1638" share name stems with the plain button keys, e.g.
	 * DL_TT_START_INITIAL "1632" and DL_START_INITIAL "1640". Each pair is two entries, so a
	 * renamed button needs both texts changed.
	 */
	public static final String DL_TT_ADD = "1628";
	public static final String DL_TT_MODIFY = "1629";
	public static final String DL_TT_REMOVE = "1630";
	public static final String DL_TT_TEST = "1631";
	public static final String DL_TT_START_INITIAL = "1632";
	public static final String DL_TT_START_DELTA = "1633";
	public static final String DL_TT_STOP = "1634";
	public static final String DL_TT_OPEN_LOG = "1635";
	public static final String DL_TT_OPEN_TRACE = "1636";
	public static final String DL_TT_EXIT = "1637";
	public static final String DL_TT_MAIL = "1638";
	public static final String DL_TEST_CONNECTION = "1639";
	/**
	 * DL_START_INITIAL through DL_EXIT take "1640" to "1649". DL_TT_MAIL ("1638") matches
	 * DL_CONF_MAIL ("1648") in position rather than in name.
	 */
	public static final String DL_START_INITIAL = "1640";
	public static final String DL_START_DELTA = "1641";
	public static final String DL_STOP = "1642";
	public static final String DL_ADD = "1643";
	public static final String DL_MODIFY = "1644";
	public static final String DL_REMOVE = "1645";
	public static final String DL_OPEN_LOG = "1646";
	public static final String DL_OPEN_TRACE = "1647";
	public static final String DL_CONF_MAIL = "1648";
	public static final String DL_EXIT = "1649";
	public static final String DL_DOWNLOAD = "1650";

	/**
	 * DL_SHOW_SOURCE, DL_SHOW_TARGET and DL_SHOW_RFC ("1651"–"1653") are separate from DL_SOURCE
	 * ("1665"), DL_SHOW ("1666"), DL_RFC ("1667") and DL_TARGET ("1668").
	 */
	public static final String DL_SHOW_SOURCE = "1651";
	public static final String DL_SHOW_TARGET = "1652";
	public static final String DL_SHOW_RFC = "1653";
	public static final String DL_DETAILS_DATA = "1654";
	public static final String DL_DETAILS_CUSTOMIZING = "1655";
	public static final String DL_DETAILS_PRODUCTS = "1656";
	public static final String DL_DETAILS_CONDITIONS = "1657";
	public static final String DL_DETAILS_CONFIGURATION = "1658";
	public static final String DL_SELECT_LOG = "1659";
	public static final String DL_SELECT_TRACE = "1660";
	public static final String DL_REGISTER_EXIT = "1661";
	public static final String DL_EXIT_WITHOUT_REGISTER = "1662";
	public static final String DL_CREATE_DL = "1663";
	public static final String DL_MODIFY_DL = "1664";
	public static final String DL_SOURCE = "1665";
	public static final String DL_SHOW = "1666";
	public static final String DL_RFC = "1667";
	public static final String DL_TARGET = "1668";
	public static final String DL_INITIAL_DL = "1669";
	public static final String DL_DETAILS = "1670";
	/**
	 * DL_BLOCK_SIZE ("1671") is followed by the log and trace keys "1672" to "1676".
	 */
	public static final String DL_BLOCK_SIZE = "1671";
	public static final String DL_WRITE_LOG = "1672";
	public static final String DL_WRITE_TRACE = "1673";
	public static final String DL_BROWSE = "1674";
	public static final String DL_CLEAR_LOG = "1675";
	public static final String DL_CLEAR_TRACE = "1676";
	public static final String DL_WRITE_RFC = "1677";
	public static final String DL_RUN_ABAP = "1678";
	public static final String DL_CANCEL = "1679";
	public static final String DL_SELECT_ALL = "1680";
	public static final String DL_SELECT_NONE = "1681";
	/**
	 * DL_MAIL through DL_MAIL_ADDRESS ("1682"–"1685") are distinct from the mail configuration
	 * keys that start at "1736".
	 */
	public static final String DL_MAIL = "1682";
	public static final String DL_MAIL_MESSAGE = "1683";
	public static final String DL_MAIL_SERVER = "1684";
	public static final String DL_MAIL_ADDRESS = "1685";
	public static final String DL_COMPLIANT = "1686";
	/**
	 * No constant takes "1687", so DL_CANNOT_WRITE_IN_FILE is "1688". After "1689" the values jump
	 * to "1700".
	 */
	public static final String DL_CANNOT_WRITE_IN_FILE = "1688";
	public static final String DL_CANNOT_READ_FILE = "1689";

	// states for DL tree
	public static final String DL_TESTING = "1700";
	/**
	 * The DL tree states take "1700" to "1710" in declaration order.
	 */
	public static final String DL_TEST_OK = "1701";
	/**
	 * DL_TEST_OK ("1701") and DL_TEST_KO ("1702") are adjacent keys. DL_TESTING ("1700") precedes
	 * them.
	 */
	public static final String DL_TEST_KO = "1702";
	public static final String DL_INITIAL_RUNNING = "1703";
	public static final String DL_INITIAL_FINISHED = "1704";
	public static final String DL_INITIAL_STOPPED = "1705";
	public static final String DL_INITIAL_FAILED = "1706";
	public static final String DL_DELTA_RUNNING = "1707";
	public static final String DL_DELTA_STOPPED = "1708";
	public static final String DL_DELTA_FAILED = "1709";
	public static final String DL_DELTA_RECOVERING = "1710";


	// downloads
	public static final String DL_REQ_CONDITIONS = "1711";
	/**
	 * The DL_REQ_ keys run without a gap from "1711" to "1735". Further DL_REQ_ keys appear later
	 * at "1774", "1778", "1851", "1853" and "1854".
	 */
	public static final String DL_REQ_USER = "1712";
	public static final String DL_REQ_DATA = "1713";
	public static final String DL_REQ_CURRENCY = "1714";
	public static final String DL_REQ_PRODUCT = "1715";
	public static final String DL_REQ_SCE = "1716";
	public static final String DL_REQ_UNITS = "1717";
	public static final String DL_REQ_DIMENSIONS = "1718";
	public static final String DL_REQ_PAYMENTS = "1719";
	public static final String DL_REQ_MESSAGES = "1720";
	/**
	 * DL_REQ_T681, DL_REQ_T681A and DL_REQ_T681V take "1721" to "1723", while DL_REQ_T681M is
	 * "1778", so numeric order does not keep these names together.
	 */
	public static final String DL_REQ_T681 = "1721";
	public static final String DL_REQ_T681A = "1722";
	public static final String DL_REQ_T681V = "1723";
	public static final String DL_REQ_T682x = "1724";
	public static final String DL_REQ_T683x = "1725";
	public static final String DL_REQ_T684x = "1726";
	public static final String DL_REQ_T685x = "1727";
	public static final String DL_REQ_T686x = "1728";
	/**
	 * DL_REQ_TCURC through DL_REQ_TCURR take "1729" to "1733". DL_REQ_TCURE sits apart at "1774".
	 */
	public static final String DL_REQ_TCURC = "1729";
	public static final String DL_REQ_TCURF = "1730";
	public static final String DL_REQ_TCURN = "1731";
	public static final String DL_REQ_TCURP = "1732";
	public static final String DL_REQ_TCURR = "1733";
	public static final String DL_REQ_TMC1T = "1734";
	public static final String DL_REQ_USER_DATA = "1735";

	// mail configuration
	public static final String DL_TEST_MAIL = "1736";
	/**
	 * The mail configuration keys "1736" to "1743" are independent of DL_MAIL ("1682") and
	 * DL_MAIL_TEXT, which is itself "1740" in this run.
	 */
	public static final String DL_SENDS_MAIL = "1737";
	public static final String DL_MES_SMTP_SENDER = "1738";
	public static final String DL_MES_MAIL_ADDRESS = "1739";
	public static final String DL_MAIL_TEXT = "1740";
	public static final String DL_TEST = "1741";
	public static final String DL_ERROR_WHILE_TESTING = "1742";
	public static final String DL_CHECK_SMTP = "1743";

	// for DLConfiguration application
	public static final String DL_RECEIVING = "1744";
	public static final String DL_READY = "1745";
	public static final String DL_REQUESTING = "1746";
	public static final String DL_REQUESTED = "1747";
	public static final String DL_REFRESH = "1748";
	public static final String DL_PREVIOUS = "1749";
	public static final String DL_NEXT = "1750";
	public static final String DL_FIRST = "1751";
	public static final String DL_LAST = "1752";
	public static final String DL_CLOSE = "1753";
	public static final String DL_SCHEDULER = "1754";
	/**
	 * DL_EVERYHOUR through DL_MONTHLY ("1755"–"1762") share meaning by name with SCHEDULER_HOUR,
	 * SCHEDULER_DAILY, SCHEDULER_WEEKLY and SCHEDULER_MONTHLY ("1810"–"1816"), but each has its
	 * own key.
	 */
	public static final String DL_EVERYHOUR = "1755";
	public static final String DL_EVERY2HOUR = "1756";
	public static final String DL_EVERY3HOUR = "1757";
	public static final String DL_EVERY6HOUR = "1758";
	public static final String DL_EVERY12HOUR = "1759";
	public static final String DL_DAILY = "1760";
	public static final String DL_WEEKLY = "1761";
	public static final String DL_MONTHLY = "1762";
	public static final String DL_STARTING = "1763";
	public static final String DL_THE = "1764";
	public static final String DL_ON = "1765";
	/**
	 * DL_AT ("1766") and DL_NEXTONE ("1767") are separate from SCHEDULER_AT ("1835") and
	 * SCHEDULER_NEXT ("1825").
	 */
	public static final String DL_AT = "1766";
	public static final String DL_NEXTONE = "1767";
	public static final String DL_CLIENT = "1768";
	public static final String DL_TXT_FILE = "1769";
	public static final String DL_OK = "1770";
	public static final String DL_DOWNLOAD_TASK = "1771";
	public static final String DL_QUIT = "1772";

	// sce kb resources
	public static final String DL_SAVE_QUESTION = "1773";
	/**
	 * DL_REQ_TCURE ("1774") joins the DL_REQ_ family outside its main run.
	 */
	public static final String DL_REQ_TCURE = "1774";

	// sce kb resources or scehelper
	public static final String DL_SELECT_BEFORE_FILE_LOADER = "1775";

	// for IPC update
	public static final String DL_IPC_NOT_UPDATED="1776";
	/**
	 * DL_IPC_NOT_UPDATED ("1776") and DL_UPDATE_IPC ("1777") are consecutive keys.
	 */
	public static final String DL_UPDATE_IPC="1777";

	// added for new download table content: 1778
	public static final String DL_REQ_T681M = "1778";

	/**
	 * DL_REQUEST_MODE through DL_UNICODE_ONLY run without a gap from "1779" to "1798".
	 */
	public static final String DL_REQUEST_MODE = "1779";
	public static final String DL_DELTA_REQ_MODE = "1780";
	public static final String DL_IPC_FILTER     = "1781";
	public static final String DL_R3_FILTER      = "1782";
	public static final String DL_R3_FILTERING_MODE = "1783";
	public static final String DL_OVERRIDE_R3FILTERS = "1784";
	public static final String DL_PROPAGATING_R3FILTERS = "1785";
	/**
	 * DL_R3FILTERS_PROPAGATED ("1786") follows DL_PROPAGATING_R3FILTERS ("1785"). They are two
	 * texts, not one.
	 */
	public static final String DL_R3FILTERS_PROPAGATED = "1786";
	public static final String DL_EMPTYFILTERS      = "1787";
	public static final String DL_NULL_CONSUMER     = "1788";
	public static final String DL_REQUEST_PB        = "1789";
	public static final String DL_PLUGIN_INFO		= "1790";
	public static final String DL_PI2003			= "1791";
	public static final String DL_FILTER_NOTE		= "1792";
	/**
	 * DL_R3FILTERS_OVERWRITTEN ("1793") and DL_R3FILTERS_ADDED ("1794") are distinct from
	 * DL_OVERRIDE_R3FILTERS ("1784").
	 */
	public static final String DL_R3FILTERS_OVERWRITTEN = "1793";
	public static final String DL_R3FILTERS_ADDED   = "1794";
	public static final String DL_PB_WITH_FILTER_COUNTER = "1795";
	/**
	 * DL_DELETE_DOWNLOAD ("1796") and DL_DELETE_DOWNLOADS ("1797") differ only by the plural and
	 * name different entries.
	 */
	public static final String DL_DELETE_DOWNLOAD	= "1796";
	public static final String DL_DELETE_DOWNLOADS	= "1797";
	/**
	 * DL_UNICODE_ONLY ("1798") ends the DL range. No constant takes "1799", so the scheduler keys
	 * begin at "1800".
	 */
	public static final String DL_UNICODE_ONLY     	= "1798";

	// Scheduler
	public static final String SCHEDULER_START                    = "1800";
	/**
	 * The SCHEDULER_ keys run without a gap from "1800" to "1850" across the comment lines inside
	 * the block.
	 */
	public static final String SCHEDULER_STOP                     = "1801";
	public static final String SCHEDULER_FREQUENCY                = "1802";
	public static final String SCHEDULER_CLEAR                    = "1803";
	public static final String SCHEDULER_SAVE                     = "1804";
	public static final String SCHEDULER_GROUP                    = "1805";
	public static final String SCHEDULER_TASK                     = "1806";
	public static final String SCHEDULER_STATUS                   = "1807";
	public static final String SCHEDULER_ONCE                     = "1808";
	public static final String SCHEDULER_EVERY                    = "1809";
	public static final String SCHEDULER_HOUR                     = "1810";
	public static final String SCHEDULER_HOURS                    = "1811";
	public static final String SCHEDULER_DAILY                    = "1812";
	public static final String SCHEDULER_DAYS                     = "1813";
	public static final String SCHEDULER_WEEKLY                   = "1814";
	public static final String SCHEDULER_WEEKS                    = "1815";
	public static final String SCHEDULER_MONTHLY                  = "1816";
	/**
	 * The five tooltip keys sit 17 above their buttons, e.g. SCHEDULER_START "1800" + 17 = "1817"
	 * for SCHEDULER_START_TOOLTIP, and SCHEDULER_SAVE "1804" + 17 = "1821". The offset is a matter
	 * of numbering only.
	 */
	public static final String SCHEDULER_START_TOOLTIP            = "1817";
	public static final String SCHEDULER_STOP_TOOLTIP             = "1818";
	public static final String SCHEDULER_FREQUENCY_TOOLTIP        = "1819";
	public static final String SCHEDULER_CLEAR_TOOLTIP            = "1820";
	public static final String SCHEDULER_SAVE_TOOLTIP             = "1821";
	public static final String SCHEDULER_DISABLED                 = "1822";
	public static final String SCHEDULER_NO_START_DATE            = "1823";
	public static final String SCHEDULER_START_AFTER_STOP         = "1824";
	public static final String SCHEDULER_NEXT                     = "1825";
	public static final String SCHEDULER_FINISHED                 = "1826";
	public static final String SCHEDULER_STARTED                  = "1827";
	public static final String SCHEDULER_OK                       = "1828";
	public static final String SCHEDULER_CANCEL                   = "1829";
	/**
	 * SCHEDULER_DATE through SCHEDULER_AT take "1830" to "1835". Their tooltips
	 * SCHEDULER_ENABLE_DISABLE_TOOLTIP and SCHEDULER_SCHEDULE_TOOLTIP follow at "1836" and "1837".
	 */
	public static final String SCHEDULER_DATE						= "1830";
	public static final String SCHEDULER_TIME						= "1831";
	public static final String SCHEDULER_ENABLE=					"1832";
	public static final String SCHEDULER_DISABLE=					"1833";
	public static final String SCHEDULER_SCHEDULE=					"1834";
	public static final String SCHEDULER_AT=						"1835";
	public static final String SCHEDULER_ENABLE_DISABLE_TOOLTIP = 	"1836";
	public static final String SCHEDULER_SCHEDULE_TOOLTIP = 		"1837";
	/**
	 * SCHEDULER_LAST_RESULT ("1838") heads the result keys NEVER, RUNNING, SUCCEEDED and FAILED
	 * ("1839"–"1842").
	 */
	public static final String SCHEDULER_LAST_RESULT = 				"1838";
	public static final String SCHEDULER_NEVER = 					"1839";
	public static final String SCHEDULER_RUNNING = 					"1840";
	public static final String SCHEDULER_SUCCEEDED = 					"1841";
	public static final String SCHEDULER_FAILED = 					"1842";
	// saving and reading information
	public static final String SCHEDULER_READ_INFORMATION = "1843";
	/**
	 * SCHEDULER_READ_INFORMATION ("1843") and SCHEDULER_SAVE_INFORMATION ("1844") are separate
	 * texts for the two directions.
	 */
	public static final String SCHEDULER_SAVE_INFORMATION = "1844";
	// test connection
	public static final String SCHEDULER_RETURN_DATALOADER = "1845";
	/**
	 * SCHEDULER_TITLE ("1846") is separate from the DL_SCHEDULER label at "1754".
	 */
	public static final String SCHEDULER_TITLE = "1846";
	public static final String SCHEDULER_INIT = "1847";
	public static final String SCHEDULER_WARNING_ERASE = "1848";
	public static final String SCHEDULER_NO_DATALOADER = "1849";
	/**
	 * SCHEDULER_RUN_SERVER ("1850") ends the scheduler run.
	 */
	public static final String SCHEDULER_RUN_SERVER = "1850";

	// internal table
	public static final String DL_REQ_TSTL = "1851";

	/**
	 * VIEW_CONFIG_WITH_EDITOR ("1852") takes a value between DL_REQ_TSTL ("1851") and DL_REQ_UEX
	 * ("1853"), so numeric neighbours here do not share a prefix.
	 */
	public static final String VIEW_CONFIG_WITH_EDITOR = "1852";

	/**
	 * DL_REQ_UEX ("1853") and DL_REQ_SLCC ("1854") are the highest values below the item condition
	 * keys, which jump to "2500" and "2600".
	 */
	public static final String DL_REQ_UEX = "1853";
	public static final String DL_REQ_SLCC = "1854";


	//////////////////////////////////////////////////////////////////////////////
	// The following section contains the item conditions.                      //
	// The constants are identical with the ones defined in the                 //
	// SCE configuration table. 												//
	//////////////////////////////////////////////////////////////////////////////

	// Condition title
	public static final String MSA_CONDITION_TITLE = "2500";

	//////////////////////////////////////////////////////////////////////////////
	// The following section contains the item conditions.                      //
	// The constants are identical with the ones defined in the                 //
	// SCE configuration table. 												//
	//////////////////////////////////////////////////////////////////////////////
	//-----------------------------------------------------------------------------------------------------------------
	//	Domain preview of radio buttons reacts immediately to selection in preview panel
	//------------------------------------------------------------------------------------------------

	public static final String CUST_SYS_DOM_PREVIEWED = "2600";

} // end of public interface TextConstants
