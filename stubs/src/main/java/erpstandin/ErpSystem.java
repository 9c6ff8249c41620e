// Stand-in for the ERP system behind the maker's JCo connector (which cannot be had): runs the
// function modules that the program calls in-process, on tables held as files in a folder (see
// TableFile for the file format). The folder may hold system.properties with the keys codepage
// (code page the stand-in reports, default 4103), encoding (Java charset of its character
// data, default UTF-16LE for 4103, UTF-16BE for 4102, else ISO-8859-1), inttype (LIT or BIG,
// default by the encoding), unicode (true/false: layout of the data sent to servers, default
// true for a UTF-16 encoding), release, logsys, sysid and host.
package erpstandin;

import com.sap.conn.jco.JCoCustomRepository;
import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoParameterList;
import com.sap.conn.jco.JCoRepository;
import com.sap.conn.jco.JCoStructure;
import com.sap.conn.jco.JCoTable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public final class ErpSystem {

	private static final Map<String, ErpSystem> systems = new HashMap<String, ErpSystem>();

	final File folder;
	private final JCoCustomRepository repository = Interfaces.create();

	private ErpSystem(File folder) {
		this.folder = folder;
	}

	public static synchronized ErpSystem at(File folder) {
		String key = folder.getAbsoluteFile().toPath().normalize().toString();
		ErpSystem s = systems.get(key);
		if (s == null) {
			s = new ErpSystem(folder.getAbsoluteFile());
			systems.put(key, s);
		}
		return s;
	}

	// ------------------------------------------------------------------ system settings

	Properties system() {
		Properties p = new Properties();
		File f = new File(folder, "system.properties");
		if (f.isFile()) {
			try (InputStream in = new FileInputStream(f)) {
				p.load(in);
			} catch (IOException e) {
				throw new IllegalStateException("Cannot read " + f, e);
			}
		}
		return p;
	}

	public String getCodepage() {
		return system().getProperty("codepage", "4103").trim();
	}

	String encoding() {
		String cp = getCodepage();
		String def = cp.equals("4103") ? "UTF-16LE" : cp.equals("4102") ? "UTF-16BE" : "ISO-8859-1";
		return system().getProperty("encoding", def).trim();
	}

	boolean littleEndian() {
		String def = encoding().equalsIgnoreCase("UTF-16BE") ? "BIG" : "LIT";
		return system().getProperty("inttype", def).trim().toUpperCase().startsWith("LIT");
	}

	boolean unicode() {
		return Boolean.parseBoolean(system().getProperty("unicode",
				String.valueOf(encoding().toUpperCase().startsWith("UTF-16"))).trim());
	}

	private void checkFolder() throws JCoException {
		if (!folder.isDirectory()) {
			throw new JCoException(JCoException.JCO_ERROR_COMMUNICATION, "ERP stand-in folder " + folder + " not found");
		}
	}

	public JCoRepository getRepository() throws JCoException {
		checkFolder();
		Interfaces.fileLines(repository, this);
		return repository;
	}

	public void ping(JCoDestination destination) throws JCoException {
		checkFolder();
	}

	// ------------------------------------------------------------------ tables

	TableFile table(String name) throws JCoException {
		return table(folder, name);
	}

	TableFile table(File folder, String name) throws JCoException {
		synchronized (this) {
			try {
				return TableFile.read(folder, name.trim());
			} catch (IOException | RuntimeException e) {
				throw new JCoException(JCoException.JCO_ERROR_SYSTEM_FAILURE, "Table " + name + ": " + e.getMessage());
			}
		}
	}

	/** Names of the tables that have a file and match the pattern ('*' any text). */
	List<String> tableNames(String pattern) {
		return tableNames(folder, pattern);
	}

	static List<String> tableNames(File folder, String pattern) {
		List<String> names = new ArrayList<String>();
		String[] files = folder.list();
		if (files == null) return names;
		java.util.Arrays.sort(files);
		for (String f : files) {
			if (f.endsWith(".txt")) {
				String t = TableFile.tableOfFile(f);
				if (TableFile.matches(t, pattern.trim().toUpperCase(), '*', '\u0000')) names.add(t);
			}
		}
		return names;
	}

	void save(TableFile t) throws JCoException {
		synchronized (this) {
			try {
				t.write(folder);
			} catch (IOException e) {
				throw new JCoException(JCoException.JCO_ERROR_SYSTEM_FAILURE, "Table " + t.name + ": " + e.getMessage());
			}
		}
	}

	/** Rows of a table, restricted to the client when the table has a MANDT column. */
	static List<String[]> clientRows(TableFile t, String client) {
		int m = t.col("MANDT");
		if (m < 0 || client == null || client.trim().length() == 0) return new ArrayList<String[]>(t.rows);
		List<String[]> r = new ArrayList<String[]>();
		for (String[] row : t.rows) {
			if (row[m].trim().equals(client.trim())) r.add(row);
		}
		return r;
	}

	static JCoException abap(String key) {
		return new JCoException(JCoException.JCO_ERROR_ABAP_EXCEPTION, key);
	}

	// ------------------------------------------------------------------ dispatch

	public void execute(JCoFunction f, JCoDestination d) throws JCoException {
		checkFolder();
		JCoParameterList in = f.getImportParameterList();
		JCoParameterList out = f.getExportParameterList();
		JCoParameterList tabs = f.getTableParameterList();
		String client = d.getProperties().getProperty("jco.client.client");
		switch (f.getName()) {
		case "RFC_READ_TABLE": readTable(in, tabs, client); break;
		case "FUNCTION_EXISTS": functionExists(in, out); break;
		case "CRM0_FUNCTIONALITY_CHECK": functionalityCheck(in, out); break;
		case "CRM0_READ_CRMFILTAB": readFiltab(in, tabs); break;
		case "CRM0_WRITE_CRMPAROLTP": writeParoltp(in); break;
		case "CRM0_WRITE_CRMOBJECT": writeCrm("CRMOBJECT", in, tabs, "CONSUMER", "OBJNAME"); break;
		case "CRM0_WRITE_CRMOBJTAB": writeCrm("CRMOBJTAB", in, tabs, "CONSUMER", "OBJNAME", "TABNAME"); break;
		case "CRM0_WRITE_CRMFILTAB": writeCrm("CRMFILTAB", in, tabs, "CONSUMER", "OBJNAME", "TABNAME", "COUNTER"); break;
		case "TRFC_QOUT_DELETE_QUEUE": queue(in, "DELETE"); break;
		case "TRFC_QOUT_STOP": queue(in, "STOP"); break;
		case "TRFC_QOUT_RESTART":
			queue(in, "READY");
			try {
				new Download(this, d).sendQueue(in.getString("QNAME"), in.getString("DEST"));
			} catch (JCoException e) {
				queue(in, "SYSFAIL"); // the failed entry and those after it stay pending
			}
			break;
		case "TRFC_GET_QUEUE_INFO": queueInfo(in, out); break;
		case "RFC_SYSTEM_INFO": systemInfo(out.getStructure("RFCSI_EXPORT"), d); break;
		case "/SLCE/EXTRACT_DATA":
		case "EXTRACT_DATA": Extract.extract(this, in, out, client); break;
		case "SELECT_COUNT": Extract.count(this, in, out, client); break;
		case "CRS_FIRST_DOWNLOAD_TRIGGER": new Download(this, d).trigger(in, tabs); break;
		case "Z_YCDP_GET_BUFFER_ORDER_DATA": bufferOrder(in, out, client); break;
		case "Z_YCDP_GET_E2E_XML_ITEM": e2eXml(in, out, client); break;
		case "Z_YCDP_READ_CACHE_PRC_COND": readCache(out, client); break;
		case "Z_YCDP_DELETE_CACHE_PRC_COND": deleteCache(in, client); break;
		default:
			throw new JCoException(JCoException.JCO_ERROR_FUNCTION_NOT_FOUND, "Function module " + f.getName() + " not found");
		}
	}

	// ------------------------------------------------------------------ modules

	private void readTable(JCoParameterList in, JCoParameterList tabs, String client) throws JCoException {
		TableFile t = table(in.getString("QUERY_TABLE"));
		if (t == null) throw abap("TABLE_NOT_AVAILABLE");
		StringBuilder where = new StringBuilder();
		JCoTable options = tabs.getTable("OPTIONS");
		for (int i = 0; i < options.getNumRows(); i++) {
			options.setRow(i);
			where.append(options.getString("TEXT")).append(' ');
		}
		Condition cond;
		try {
			cond = Condition.parseWhere(where.toString());
		} catch (Condition.BadConditionException e) {
			throw abap("OPTION_NOT_VALID");
		}
		String delimiter = in.getString("DELIMITER");
		JCoTable fields = tabs.getTable("FIELDS");
		if (fields.getNumRows() == 0) {
			for (TableFile.Column c : t.columns) {
				fields.appendRow();
				fields.setValue("FIELDNAME", c.name);
			}
		}
		int[] idx = new int[fields.getNumRows()];
		int offset = 0;
		for (int i = 0; i < idx.length; i++) {
			fields.setRow(i);
			idx[i] = t.col(fields.getString("FIELDNAME"));
			if (idx[i] < 0) throw abap("FIELD_NOT_VALID");
			TableFile.Column c = t.columns.get(idx[i]);
			fields.setValue("OFFSET", offset);
			fields.setValue("LENGTH", c.outputLength());
			fields.setValue("TYPE", String.valueOf(c.type));
			offset += c.outputLength() + delimiter.length();
		}
		JCoTable data = tabs.getTable("DATA");
		data.clear();
		if ("X".equals(in.getString("NO_DATA"))) return;
		int skip = in.getInt("ROWSKIPS");
		int max = in.getInt("ROWCOUNT");
		for (String[] row : clientRows(t, client)) {
			boolean hit;
			try {
				hit = cond.test(t, row);
			} catch (IllegalArgumentException e) {
				throw abap("OPTION_NOT_VALID");
			}
			if (!hit || skip-- > 0) continue;
			if (max > 0 && data.getNumRows() >= max) break;
			StringBuilder wa = new StringBuilder();
			for (int i = 0; i < idx.length; i++) {
				if (i > 0) wa.append(delimiter);
				wa.append(text(t.columns.get(idx[i]), row[idx[i]]));
			}
			if (wa.length() > 512) throw abap("DATA_BUFFER_EXCEEDED");
			data.appendRow();
			data.setValue("WA", wa.toString());
		}
	}

	/** A value as fixed-length text (character types left-aligned, numbers right-aligned). */
	static String text(TableFile.Column c, String value) {
		String v = value == null ? "" : TableFile.rtrim(value);
		int len = c.outputLength();
		StringBuilder b = new StringBuilder();
		if (c.type == 'N') {
			for (int i = v.trim().length(); i < len; i++) b.append('0');
			return b.append(v.trim()).toString();
		}
		if (c.isCharacter() || c.type == 'X') {
			b.append(v);
			while (b.length() < len) b.append(' ');
			return b.length() > len ? b.substring(0, len) : b.toString();
		}
		for (int i = v.trim().length(); i < len; i++) b.append(' ');
		return b.append(v.trim()).toString();
	}

	private void functionExists(JCoParameterList in, JCoParameterList out) throws JCoException {
		String name = in.getString("FUNCNAME").trim().toUpperCase();
		TableFile dir = table("ENLFDIR");
		if (dir != null) {
			for (String[] row : dir.rows) {
				if (name.equals(dir.get(row, "FUNCNAME").trim().toUpperCase())) {
					out.setValue("GROUP", dir.get(row, "AREA"));
					return;
				}
			}
		}
		if (repository.getFunctionTemplate(name) == null) throw abap("FUNCTION_NOT_EXIST");
	}

	private void functionalityCheck(JCoParameterList in, JCoParameterList out) throws JCoException {
		TableFile t = table("CRMPAROLTP");
		if (t == null) return;
		for (String[] row : t.rows) {
			if (same(t.get(row, "PARNAME"), in.getString("I_PARNAME"))
					&& (in.getString("I_PARNAME2").length() == 0 || same(t.get(row, "PARNAME2"), in.getString("I_PARNAME2")))
					&& (in.getString("I_PARNAME3").length() == 0 || same(t.get(row, "PARNAME3"), in.getString("I_PARNAME3")))) {
				out.setValue("E_PARVAL1", t.get(row, "PARVAL1"));
				out.setValue("E_PARVAL2", t.get(row, "PARVAL2"));
				return;
			}
		}
	}

	static boolean same(String a, String b) {
		return TableFile.rtrim(a == null ? "" : a).equals(TableFile.rtrim(b == null ? "" : b));
	}

	private void readFiltab(JCoParameterList in, JCoParameterList tabs) throws JCoException {
		JCoTable out = tabs.getTable("TO_CRMFILTAB");
		out.clear();
		TableFile t = table("CRMFILTAB");
		if (t == null) return;
		for (String[] row : t.rows) {
			if (same(t.get(row, "CONSUMER"), in.getString("I_CONSUMER")) && same(t.get(row, "OBJNAME"), in.getString("I_OBJNAME"))) {
				out.appendRow();
				for (int i = 0; i < out.getMetaData().getFieldCount(); i++) {
					String v = t.get(row, out.getMetaData().getName(i));
					if (v != null) out.setValue(out.getMetaData().getName(i), v);
				}
			}
		}
	}

	private TableFile tableOrNew(String name, String... specs) throws JCoException {
		TableFile t = table(name);
		return t != null ? t : TableFile.create(name, specs);
	}

	/** Replaces the row with the same key values, or adds it. */
	private static void upsert(TableFile t, Map<String, String> values, String... key) {
		String[] row = null;
		for (String[] r : t.rows) {
			boolean match = true;
			for (String k : key) match &= same(t.get(r, k), values.get(k));
			if (match) { row = r; break; }
		}
		if (row == null) {
			row = new String[t.columns.size()];
			java.util.Arrays.fill(row, "");
			t.rows.add(row);
		}
		for (Map.Entry<String, String> e : values.entrySet()) {
			int i = t.col(e.getKey());
			if (i >= 0) row[i] = e.getValue();
		}
	}

	private void writeParoltp(JCoParameterList in) throws JCoException {
		synchronized (this) {
			TableFile t = tableOrNew("CRMPAROLTP", "PARNAME:C:30", "PARNAME2:C:30", "PARNAME3:C:30", "CONSUMER:C:10",
					"PARVAL1:C:40", "PARVAL2:C:40");
			Map<String, String> v = new HashMap<String, String>();
			for (String k : new String[] { "PARNAME", "PARNAME2", "PARNAME3", "CONSUMER", "PARVAL1", "PARVAL2" }) {
				v.put(k, in.getString("I_" + k));
			}
			if ("X".equals(in.getString("I_DELETE_MODE"))) {
				for (Iterator<String[]> it = t.rows.iterator(); it.hasNext();) {
					String[] r = it.next();
					if (same(t.get(r, "PARNAME"), v.get("PARNAME")) && same(t.get(r, "PARNAME2"), v.get("PARNAME2"))
							&& same(t.get(r, "PARNAME3"), v.get("PARNAME3")) && same(t.get(r, "CONSUMER"), v.get("CONSUMER"))) {
						it.remove();
					}
				}
			} else {
				upsert(t, v, "PARNAME", "PARNAME2", "PARNAME3", "CONSUMER");
			}
			save(t);
		}
	}

	/** CRM0_WRITE_CRMOBJECT/OBJTAB/FILTAB: with TI_SELOPT_OBJNAME rows the consumer's matching rows are deleted. */
	private void writeCrm(String name, JCoParameterList in, JCoParameterList tabs, String... key) throws JCoException {
		synchronized (this) {
			TableFile t = tableOrNew(name, "CONSUMER:C:10", "OBJNAME:C:40", "TABNAME:C:30", "FIELDNAME:C:30", "COUNTER:N:6",
					"SIGN:C:1", "OPT:C:2", "LOW:C:255", "HIGH:C:255");
			JCoTable selopt = tabs.getTable("TI_SELOPT_OBJNAME");
			String consumer = in.getString("I_CONSUMER");
			if (selopt.getNumRows() > 0) {
				List<String[]> ranges = new ArrayList<String[]>();
				for (int i = 0; i < selopt.getNumRows(); i++) {
					selopt.setRow(i);
					ranges.add(new String[] { "OBJNAME", selopt.getString("SIGN"), selopt.getString("OPTION"),
							selopt.getString("LOW"), selopt.getString("HIGH") });
				}
				Condition c = Condition.fromRanges(ranges);
				for (Iterator<String[]> it = t.rows.iterator(); it.hasNext();) {
					String[] r = it.next();
					if (same(t.get(r, "CONSUMER"), consumer) && c.test(t, r)) it.remove();
				}
			} else {
				Map<String, String> v = new HashMap<String, String>();
				v.put("CONSUMER", consumer);
				v.put("OBJNAME", in.getString("I_OBJNAME"));
				if (in.getMetaData().indexOf("I_TABNAME") >= 0) v.put("TABNAME", in.getString("I_TABNAME"));
				if (in.getMetaData().indexOf("I_TABLENAME") >= 0) {
					v.put("TABNAME", in.getString("I_TABLENAME"));
					v.put("FIELDNAME", in.getString("I_FIELD"));
					v.put("COUNTER", in.getString("I_COUNTER"));
					v.put("SIGN", in.getString("I_SIGN"));
					v.put("OPT", in.getString("I_OPT"));
					v.put("LOW", in.getString("I_LOW"));
					v.put("HIGH", in.getString("I_HIGH"));
				}
				upsert(t, v, key);
			}
			save(t);
		}
	}

	private TableFile queues() throws JCoException {
		return tableOrNew("TRFCQOUT", "QNAME:C:24", "DEST:C:32", "QSTATE:C:10");
	}

	private void queue(JCoParameterList in, String state) throws JCoException {
		synchronized (this) {
			TableFile t = queues();
			String q = in.getString("QNAME"), dest = in.getString("DEST");
			if (state.equals("DELETE")) {
				for (Iterator<String[]> it = t.rows.iterator(); it.hasNext();) {
					String[] r = it.next();
					if (same(t.get(r, "QNAME"), q) && same(t.get(r, "DEST"), dest)) it.remove();
				}
			} else {
				Map<String, String> v = new HashMap<String, String>();
				v.put("QNAME", q);
				v.put("DEST", dest);
				v.put("QSTATE", state);
				upsert(t, v, "QNAME", "DEST");
			}
			save(t);
		}
	}

	/** QDEEP: the pending entries, the table files in the folder named like the queue. */
	private void queueInfo(JCoParameterList in, JCoParameterList out) throws JCoException {
		out.setValue("QDEEP", tableNames(new File(folder, in.getString("QNAME").trim()), "*").size());
		TableFile t = table("TRFCQOUT");
		if (t == null) return;
		for (String[] r : t.rows) {
			if (same(t.get(r, "QNAME"), in.getString("QNAME")) && same(t.get(r, "DEST"), in.getString("DEST"))) {
				out.setValue("QSTATE", t.get(r, "QSTATE"));
			}
		}
	}

	private void systemInfo(JCoStructure si, JCoDestination d) {
		Properties p = system();
		si.setValue("RFCPROTO", "011");
		si.setValue("RFCCHARTYP", getCodepage());
		si.setValue("RFCINTTYP", littleEndian() ? "LIT" : "BIG");
		si.setValue("RFCFLOTYP", "IE3");
		si.setValue("RFCDEST", d.getDestinationName());
		si.setValue("RFCHOST", p.getProperty("host", ""));
		si.setValue("RFCSYSID", p.getProperty("sysid", ""));
		si.setValue("RFCDATABS", p.getProperty("sysid", ""));
		si.setValue("RFCDBHOST", p.getProperty("host", ""));
		si.setValue("RFCDBSYS", "FILES");
		si.setValue("RFCSAPRL", p.getProperty("release", ""));
		si.setValue("RFCOPSYS", System.getProperty("os.name", ""));
		si.setValue("RFCTZONE", String.valueOf(java.util.TimeZone.getDefault().getRawOffset() / 1000));
		si.setValue("RFCDAYST", java.util.TimeZone.getDefault().inDaylightTime(new java.util.Date()) ? "X" : "");
	}

	// ------------------------------------------------------------------ order buffer and condition cache

	/** Appends a row to a table, each field taken from the file column of that name (if any). */
	private static void fill(JCoTable out, TableFile t, String[] row) {
		out.appendRow();
		for (int i = 0; i < out.getMetaData().getFieldCount(); i++) {
			String v = t.get(row, out.getMetaData().getName(i));
			if (v != null) out.setValue(out.getMetaData().getName(i), v);
		}
	}

	private static String value(TableFile t, String[] row, String column) {
		String v = t.get(row, column);
		return v == null ? "" : TableFile.rtrim(v);
	}

	private static List<String> itemGuids(JCoTable items) {
		List<String> guids = new ArrayList<String>();
		for (int i = 0; i < items.getNumRows(); i++) {
			items.setRow(i);
			guids.add(TableFile.rtrim(items.getString("ITEMGUID")));
		}
		return guids;
	}

	/** Z_YCDP_GET_BUFFER_ORDER_DATA: the ZYCDP_BUFFER_ORDER rows with DOCID = IM_DOCGUID. */
	private void bufferOrder(JCoParameterList in, JCoParameterList out, String client) throws JCoException {
		JCoTable items = out.getTable("EX_IT_ITEMS");
		TableFile t = table("ZYCDP_BUFFER_ORDER");
		if (t == null) return;
		for (String[] row : clientRows(t, client)) {
			if (same(t.get(row, "DOCID"), in.getString("IM_DOCGUID"))) fill(items, t, row);
		}
	}

	/**
	 * Z_YCDP_GET_E2E_XML_ITEM: EX_IT_PARENTITEM = the ZYCDP_BUFFER_ORDER rows of the items sent
	 * (ITEMGUID, PARENTGUID); EX_IT_E2EXML = the ZYCDP_E2E_XML rows (ITEMID, CONFIGXML) of their parents.
	 */
	private void e2eXml(JCoParameterList in, JCoParameterList out, String client) throws JCoException {
		List<String> items = itemGuids(in.getTable("IM_IT_XMLITEMS"));
		List<String> parents = new ArrayList<String>();
		TableFile t = table("ZYCDP_BUFFER_ORDER");
		if (t != null) {
			for (String[] row : clientRows(t, client)) {
				if (items.contains(value(t, row, "ITEMGUID"))) {
					fill(out.getTable("EX_IT_PARENTITEM"), t, row);
					parents.add(value(t, row, "PARENTGUID"));
				}
			}
		}
		TableFile xml = table("ZYCDP_E2E_XML");
		if (xml == null) return;
		for (String[] row : clientRows(xml, client)) {
			if (parents.contains(value(xml, row, "ITEMID"))) fill(out.getTable("EX_IT_E2EXML"), xml, row);
		}
	}

	/** Z_YCDP_READ_CACHE_PRC_COND: all rows of ZYCDP_CACHE_PRC_COND. */
	private void readCache(JCoParameterList out, String client) throws JCoException {
		TableFile t = table("ZYCDP_CACHE_PRC_COND");
		if (t == null) return;
		for (String[] row : clientRows(t, client)) fill(out.getTable("EX_PRICING_DATA"), t, row);
	}

	/** Z_YCDP_DELETE_CACHE_PRC_COND: removes the ZYCDP_CACHE_PRC_COND rows whose ITEMGUID is in IM_GUID_TAB. */
	private void deleteCache(JCoParameterList in, String client) throws JCoException {
		synchronized (this) {
			TableFile t = table("ZYCDP_CACHE_PRC_COND");
			if (t == null) return;
			List<String> guids = itemGuids(in.getTable("IM_GUID_TAB"));
			for (String[] row : clientRows(t, client)) {
				if (guids.contains(value(t, row, "ITEMGUID"))) t.rows.remove(row);
			}
			save(t);
		}
	}
}
