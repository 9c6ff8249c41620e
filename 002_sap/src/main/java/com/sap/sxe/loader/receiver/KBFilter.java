package com.sap.sxe.loader.receiver;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.loader.util.Util;
import com.sap.sxe.log.Categories;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Filters knowledge bases by name and version according to configured rules.
 */

public class KBFilter {

	/**
	 * Logging stuff *
	 */
	protected static ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle(KBFilter.class);
	protected static LocalizableCategory m_category = Categories.getCategory("ImportManager");

	/** FILTER properties **/
	public static final String FILTER_SWITCH = "com.sap.sxe.loader.KBFILTER_ACTIVE";
	/**
	 * ENABLE_KBFILTER_S must be initialised before ENABLE_KBFILTER, because static fields
	 * initialise in text order. A local property takes precedence over the system property.
	 */
	protected static String ENABLE_KBFILTER_S = readSwitchProperty();
	protected static boolean ENABLE_KBFILTER = isKBFilterEnabled(ENABLE_KBFILTER_S);
	
	/**
	 * Constants. 
	 **/
	public static final short ERROR = 128;
	public static final short NOT_FOUND = 0;
	public static final short IS_EXCLUDED = 1;
	public static final short IS_VALID = 2;
	public static final short NO_FILTER = 255;

	/** The set with the available keys **/
	private TreeSet<String> filterKeys;

	/** The wildcard patterns with the cases to include **/
	private ArrayList<String> filterPatterns;

	/** The wildcard patterns with the cases not to include **/
	private ArrayList<String[]> excludedPatterns;

	/**
	 * The Map of observes KB (include their status)
	 */
	private TreeMap<Integer, String> observedKBID;

	public static final String EXCLUDED_MARKER = "#"; // excluded by filter or by other marker
	public static final String VALID_MARKER = "!";   
	public static final char MATCH_ANY_STRING = '*';
    public static final char MATCH_ANY_CHAR = '+';
    
	private static String[] names = { "NOT_FOUND", "EXCLUDED", "VALID" };

	private static final String FILTER_SPARATOR = ",";
	private static final String FILTER_MATCH_SEP = "\t";
	private static final char COMMENT_PREFIX = '#';
	
	static final short R_SIGN = 0;
	static final short R_OP = 1;
	static final short R_KBOBJNAME_VALUE = 2;
	static final short R_VERSION_VALUE = 3;
	
	private boolean haveFilter = false;

	private static String readSwitchProperty() {
		String fromLocalOrSystem = Util.readLocalProperty(FILTER_SWITCH);
		if (fromLocalOrSystem == null) {
			fromLocalOrSystem = System.getProperty(FILTER_SWITCH);
		}
		return fromLocalOrSystem;
	}

	/**
	 * The filter is on for any non-blank value except f, false, n, no or 0, in any case. Null or
	 * blank means off.
	 */
	private static Boolean isKBFilterEnabled(String KBFilterValue) {
		if (KBFilterValue == null) {
			return false;
		} else if ((KBFilterValue.trim().length() > 0)
				&& (!KBFilterValue.equalsIgnoreCase("f"))
				&& (!KBFilterValue.equalsIgnoreCase("false"))
				&& (!KBFilterValue.equalsIgnoreCase("n"))
				&& (!KBFilterValue.equalsIgnoreCase("no"))
				&& (!KBFilterValue.equalsIgnoreCase("0"))) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Initialise the class *
	 */
	private KBFilter() {
		filterKeys = new TreeSet<String>();
		filterPatterns = new ArrayList<String>();
		excludedPatterns = new ArrayList<String[]>();
		observedKBID = new TreeMap<Integer, String>();
	}

	/**
	 * Normalize a line from the filter input source
	 * If the first element of the array is null or
	 * the length is different of 4 this element can not
	 * be parsed
	 * @param entry a line from the filter
	 * @return String[] the components of this line or an empty array 
	 */
	public static String[] normalizeFilter(String entry) {
		// An empty array tells addFilter to skip the line. This happens for null, empty,
		// '#'-comment lines and any line without a comma, so a bare name with no version is never
		// a rule.
		String[] _notToAdd = new String[0];
		if (entry == null || entry.length() <= 0 ||
				entry.charAt(0) == COMMENT_PREFIX || 
				entry.indexOf(FILTER_SPARATOR) == -1 ) {
			return _notToAdd;
		}
		String [] range = new String[4];
		// fill in the components
		if (entry.contains("=")) {
			int index = entry.indexOf("=");
			String type = entry.substring(0, index)
								.toLowerCase().trim();
			StringTokenizer tok = 
				new StringTokenizer(entry.substring(++index), FILTER_SPARATOR);
			// If the prefix before '=' is not "range", the whole line falls through and is read as
			// the plain "name,version" form.
			if (type.equals("range")) {
				if (tok.hasMoreElements()) {
					range[R_SIGN] = tok.nextToken().trim();
				}
				if (tok.hasMoreElements()) {
					range[R_OP] = tok.nextToken().trim(); 
				}
				if (tok.hasMoreElements()) {
					range[R_KBOBJNAME_VALUE] = tok.nextToken().trim(); 
				}
				if (tok.hasMoreElements()) {
					// nextToken("") returns the rest of the line, leading comma included, and
					// substring(1) drops that comma. This keeps any further commas inside the
					// version value.
					range[R_VERSION_VALUE] = tok.nextToken("")
								.substring(1)
								.trim();
				}
				return normalizeOp(range);
			}
		}
		// Plain form "name,version": "kb1,1.0" gives [i, eq, kb1, 1.0].
		range[R_SIGN] = "i"; // assume this is include by default
		range[R_OP] = "eq"; // assume this is equal by default
		StringTokenizer tok = new StringTokenizer(entry, FILTER_SPARATOR);
		if (tok.hasMoreElements()) {
			range[R_KBOBJNAME_VALUE] = tok.nextToken().trim();
		} else {
			range[R_KBOBJNAME_VALUE] = "";
		}
		if (tok.hasMoreElements()) {
			range[R_VERSION_VALUE] = tok.nextToken("").substring(1).trim(); 
		} else {
			range[R_VERSION_VALUE] = "";
		}
		return range;
	}
	
	/**
	 * Normalize an array of filter components
	 * @param range An array of filter components
	 * @return String[] The array with the normalized components
	 */
	private static String []  normalizeOp(String [] range) {
		// Only sign "e" is rewritten. It becomes "i" with the opposite operator, so later code
		// only has to handle include rules. Any other sign is returned unchanged and is then
		// ignored by addFilter.
		if (!"e".equals(range[R_SIGN])) {
			return range;
		}
		range[R_SIGN] = "i";  
		// exclude
		if ("eq".equals(range[R_OP])) {
			range[R_OP] = "ne";  
		} else if ("ne".equals(range[R_OP])) {
			range[R_OP] = "eq"; 
		} else if ("bt".equals(range[R_OP])) {
			range[R_OP] = "nb"; 
		} else if ("nb".equals(range[R_OP])) {
			range[R_OP] = "bt"; 
		} else if ("cp".equals(range[R_OP])) {
			range[R_OP] = "np"; 
		} else if ("np".equals(range[R_OP])) {
			range[R_OP] = "cp"; 
		} else if ("lt".equals(range[R_OP])) {
			range[R_OP] = "ge"; 
		} else if ("ge".equals(range[R_OP])) {
			range[R_OP] = "lt"; 
		} else if ("gt".equals(range[R_OP])) {
			range[R_OP] = "le"; 
		} else if ("le".equals(range[R_OP])) {
			range[R_OP] = "gt"; 
		}
		return range;
	}

	/**
	 * Add a pattern to the excludePatterns list (by default)
	 * 
	 * @param namePattern
	 *            A wildcard pattern for knowledge base name
	 * @param versPattern
	 *            A wildcard pattern for knowledgebase version
	 * @return boolean state of operation
	 */
	private boolean addExcludeFilter(String namePattern, String versPattern) {
		String[] toAdd = new String[2];
		toAdd[0] = namePattern == null ? "" : namePattern;
		toAdd[1] = versPattern == null ? "" : versPattern;
		return excludedPatterns.add(toAdd);
	}

	/**
	 * Adds a pattern to the excludePatterns list
	 * 
	 * @param namePattern
	 *            A wildcard pattern for knowledge base name
	 * @param versPattern
	 *            A wildcard pattern for knowledgebase version
	 * @return boolean state of operation
	 */
	private boolean checkExcludeFilter(String namePattern, String versPattern) {
		String[] toAdd = new String[2];
		toAdd[0] = namePattern == null ? "" : namePattern;
		toAdd[1] = versPattern == null ? "" : versPattern;
		return excludedPatterns.add(toAdd);
	}

	/**
	 * Add one single filter to the filterKeys set or
	 * to the filterPatterns / excludedPatterns list
	 * @param inputFilter
	 */
	private void addFilter(String inputFilter) {

		boolean isAdded = false;
		// Make sure we are using cases independent !
		String filter = inputFilter.toLowerCase();
		String [] _filter = normalizeFilter(filter);
		// Only include rules with operator cp, np/ne or eq are stored. Other operators (bt, nb,
		// lt, ge, gt, le) are parsed but dropped, and they do not switch the filter on.
		if (_filter.length == 4 && "i".equals(_filter[R_SIGN])) {
			// check the operator
			if ("cp".equals(_filter[R_OP])) {
				// add for future use
				isAdded = filterPatterns.add(_filter[R_KBOBJNAME_VALUE] + FILTER_MATCH_SEP+
									 	   _filter[R_VERSION_VALUE]);
			} else if ("np".equals(_filter[R_OP]) || "ne".equals(_filter[R_OP])) {
				isAdded = addExcludeFilter(_filter[R_KBOBJNAME_VALUE], 
										   _filter[R_VERSION_VALUE]);
			} else if ("eq".equals(_filter[R_OP])) {
				// add an entry for : name + tab + version, to avoid name collision along different version
				isAdded = filterKeys.add(_filter[R_KBOBJNAME_VALUE]+FILTER_MATCH_SEP+
										 _filter[R_VERSION_VALUE]);
			}
		}
		if (isAdded) {
			this.haveFilter = true;
		}
		if (m_location.beDebug()) {
			m_category.logT(100, m_location,
					"Add Filter :" + isAdded + " " + inputFilter + filterToString(_filter));
		}
	}

	/**
	 * The array with the filter components to string
	 * @param filter the filter as a string array
	 * @return the string
	 */
	private String filterToString(String[] filter) {
		if (filter != null && filter.length == 4) {
			return "[ SIGN : " + filter[R_SIGN] + " OP: "
					+ filter[R_OP] + " KBOBJNAME: "
					+ filter[R_KBOBJNAME_VALUE] + " VERSION: "
					+ filter[R_VERSION_VALUE] + " ]";
		} else {
			return "[not parsed]";
		}
	}

	/**
	 * get the readable name for a filter response code
	 * @param info code
	 * @return name string
	 */
	public static String infoName(short info) {
		if (info == NO_FILTER) return "NO_FILTER";
		// Codes 0..2 index the names array, so the array order must follow NOT_FOUND, IS_EXCLUDED,
		// IS_VALID.
		if (info >= 0 && info <= IS_VALID) {
			return names[info];
		} else {
			return "ERROR";
		}
	}

	/**
	 * Check if a combination of knowledge base name and version passes the filter
	 * @param nameP Name of the knowledge base 
	 * @param versP Version of the knowledge base 
	 * @return true if is valid this combination, false otherwise
	 */
	private boolean isMatch(String nameP, String versP) {
		String key = nameP + FILTER_MATCH_SEP + versP;
		if (filterKeys.contains(key)) {
			return true;
		} 
		boolean excluded = false;
		for(String [] p : excludedPatterns) {
			if (isMatchP(nameP, p[0]) && isMatchP(versP,p[1])) {
				excluded = true;
			}
		}
		if (!excluded && !excludedPatterns.isEmpty()) {
			return true;
		}
		for(String p : filterPatterns ) {
			if (isMatchP(key,p)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Check if the pattern match to a string
	 * @param s String to match
	 * @param p the pattern to check on
	 * @return true if s match to this pattern, false otherwise
	 */
	private static boolean isMatchP(String s, String p) {
		int i = 0, j = 0, starIndex = -1, iIndex = -1;

		while (i < s.length()) {
			if ( j < p.length() && (p.charAt(j) == MATCH_ANY_CHAR || p.charAt(j) == s.charAt(i) )) {
				++i;
				++j;
			} else if ( j<p.length() && p.charAt(j)==MATCH_ANY_STRING ) {
				starIndex = j; iIndex = i; j++;
			} else if (starIndex != -1) {
				j = starIndex + 1; i = iIndex+1; iIndex++;
			} else return false;
		}

		// Trailing stars can match the empty rest, so "kb*" matches "kb".
		while(j<p.length() && p.charAt(j)==MATCH_ANY_STRING) { j++; }

		return j == p.length();
	} 		    

	/**
	 * Check the state of the filter property
	 * @param filters A list configuration of a filter
	 * @return KBFilter object
	 */
	protected static KBFilter getKBFilter(List<String> filters) {
		if (m_location.beDebug()) {
			m_category.logT(100, m_location, "Filter SWITCH : "+ENABLE_KBFILTER_S);
		}
		KBFilter kbf = new KBFilter();
		// When the switch is off, the lines are ignored and the filter returns NO_FILTER for every
		// check.
		if (filters != null && ENABLE_KBFILTER) {
			for(String line : filters) {
				kbf.addFilter(line);
			}
		}
		if (!kbf.haveFilter && m_location.beInfo()) {
			m_category.logT(300, m_location, "KB Filter DISSABLED !");
		}
		return kbf;
	}

	/**
	 * Create a new filter that presists on the info
	 * provided from a configuration file (input String)
	 * If this is not the case i simply do nothing
	 * 
	 * @param fileName
	 *            The file name with filter rules
	 */
	public KBFilter(String fileName) {
		this();
		if (ENABLE_KBFILTER && fileName != null) {
			try {
				BufferedReader br = new BufferedReader(new FileReader(fileName));
				// Lines are read only while the reader reports ready. On an exception the rules
				// added so far stay in effect and the error is logged.
				while (br.ready()) {
					addFilter(br.readLine());
				}
				br.close();
				if (!haveFilter && m_location.beInfo()) {
					m_category.logT(300, m_location, "KB Filter DISSABLED !");
				}
			} catch (Exception e) {
				m_category.logThrowable(500, m_location, "KBFILTER", 1, "Cannot load file",
						e);
			}
		} else {
			if (m_location.beInfo()) {
				m_category.logT(300, m_location, "KB Filter DISSABLED !");
			}
		}
	}
	
	/**
	 * Get the filter info base on an String value
	 * Help to change type into the observedKBID Map
	 * Used on getKBIDFilter(.) and getAndUpdateKBInfo(..) method
	 * @param s String for extract the info
	 * @return short as status code
	 */
	private short getInfo(String s) {
		short info = NOT_FOUND;
		if (s == null) {
			info = NOT_FOUND;
		} else if (s == EXCLUDED_MARKER) {
			info = IS_EXCLUDED;
		} else {
			info = IS_VALID;
		}
		return info;
	}

	/**
    * Remove a KBID (from external source)
	 *
	 * @param kbID
	 */
	public synchronized void removeKBID(Integer kbID) {
		// Without a filter nothing is ever cached, so there is nothing to remove.
		if (!haveFilter || kbID == null) {
			return;
		}
		observedKBID.remove(kbID);
	}

	/**
	 * Check / dont update in observed map the info
	 * Return NO_FILTER if no filter enable
	 * Return IS_EXCLUDED for a missing id, otherwise the observed status
	 *
	 * @param kbID -
	 *            The knowledge base id to check
	 * @return short kbFilter status relative to this input combination
	 */
	public synchronized short getKBIDFilter(Integer kbID) {
		short ret = NO_FILTER;
		if (haveFilter) {
			// A null id counts as excluded once a filter is active.
			if (kbID == null) {
				ret = IS_EXCLUDED;
			} else {
				String info = observedKBID.get(kbID);
				ret = getInfo(info);
			}
		}
		if (m_location.beDebug()) {
			m_category.logT(100, m_location, "Check KBID :" + infoName(ret)+ " " + kbID);
		}
		return ret;
	}

	/**
	 * Add or update the MAP in case of false, with the new combination
	 * If the filter is disable will return NO_FILTER in antoher case will 
	 * return the status code (ERROR/VALID/EXCLUDE) 
	 *
	 * @param kbName
	 *            The name of the knowledgebase
	 * @param kbVersion
	 *            The version of the knowledgebase
	 * @param kbID
	 *            The id of the knowledgebase
	 * @return short state of operation
	 */
	public synchronized short getAndUpdateKBInfo(String kbName,
			String kbVersion, Integer kbID) {
		short info = NO_FILTER;
		// ERROR skips the filter even when none is active, so callers can see ERROR in either
		// state.
		if (kbName == null || kbVersion == null) {
			info = ERROR;
		}
		if (haveFilter && info == NO_FILTER) {
			// A cached status for the id is reused, and rules are evaluated only for NOT_FOUND. A
			// null id arrives here as IS_EXCLUDED, so it is never matched against the rules.
			info = getKBIDFilter(kbID);
			if (m_location.beDebug()) {
				m_category.logT(100, m_location, "Add / Update :"
						+ infoName(info) + " KBID :" + kbID);
			}
			if (info == NOT_FOUND) {
				try {
					if (isMatch(kbName.toLowerCase(), kbVersion.toLowerCase())) {
						// A result is cached only under a non-null id. The same id keeps its first
						// status until removeKBID is called.
						if (kbID != null) {
							observedKBID.put(kbID, VALID_MARKER);
						}
						info = IS_VALID;
					} else {
						if (kbID != null) {
							observedKBID.put(kbID, EXCLUDED_MARKER);
						}
						info = IS_EXCLUDED;
					}
				} catch (Exception ex) {
					info = ERROR;
				}
			}
			if (m_location.beDebug()) {
				m_category.logT(100, m_location, "Add / Update :"
						+ infoName(info) + " " + kbName + "," + kbVersion);
			}
		}
		return info;
	}

	/**
	 * Return an Iterator for the filter keys (needed from outside) 
	 * @return the iterator
	 */
	public synchronized Iterator<String> getFilters() {
		if (haveFilter) {
			return filterKeys.iterator();			
		} else {
			return null;
		}
	}

	public static void main(String[] args) {
		// Test entry point. It takes args: rule file, name, version, and checks them under id 1.
		KBFilter.ENABLE_KBFILTER = true;
		KBFilter toTest = new KBFilter(args[0]);
		System.out.println(KBFilter.infoName(toTest.getAndUpdateKBInfo(
				args[1], args[2], 1)));
	}
}
