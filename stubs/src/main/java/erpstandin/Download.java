// Part of the ERP stand-in behind the JCo connector stand-in: CRS_FIRST_DOWNLOAD_TRIGGER and the
// sending of outbound queues. Before it returns, the stand-in calls the JCo server registered under
// the program id N of the RFCDES entry named by I_BAPICRMDH1-RFCSERVER (RFCOPTIONS
// "G=<gwhost>,g=<gwserv>,N=<progid>,...") with BAPI_CRM_SAVE, sending the rows of the tables in
// TI_TABLES (restricted by TI_RANGE and TI_RELATION) as generic records: per table one "DD" record
// per column (a BAPITABSTR field description) and one "DA" record per row (the raw row),
// BLOCKSIZE records per call, the last call with LASTBLOCK "X". A request for SCEKB or COMM_CFGKB
// asks for knowledge bases: the rows of SCEKB.txt (KBID, KBOBJNAME, VERSION) that the ranges name
// (LOW the name, HIGH the version, if given) select the rows of SMOSCEINIT.txt with their KBID,
// which are sent as BAPISCEDAT records. TRFC_QOUT_RESTART sends each pending entry of a queue (a
// table file in the folder named like the queue; SMOSCEDELT rows as BAPISCEDAT records) in one
// BAPI_CRM_SAVE call with an empty REF_ID, and deletes the file once the call returned without error.
package erpstandin;

import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoParameterList;
import com.sap.conn.jco.JCoStructure;
import com.sap.conn.jco.JCoTable;
import com.sap.conn.jco.server.StandInGateway;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

final class Download {

	private final ErpSystem erp;
	private final JCoDestination destination;
	private final String encoding;
	private final boolean unicode;
	private final ByteOrder order;

	Download(ErpSystem erp, JCoDestination destination) {
		this.erp = erp;
		this.destination = destination;
		this.encoding = erp.encoding();
		this.unicode = erp.unicode();
		this.order = erp.littleEndian() ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN;
	}

	private static final class Record {
		final String table;
		final String segtype;
		final byte[] data;

		Record(String table, String segtype, byte[] data) {
			this.table = table;
			this.segtype = segtype;
			this.data = data;
		}
	}

	void trigger(JCoParameterList in, JCoParameterList tabs) throws JCoException {
		JCoStructure header = in.getStructure("I_BAPICRMDH1");
		String client = destination.getProperties().getProperty("jco.client.client");
		Map<String, String> head = new LinkedHashMap<String, String>();
		head.put("REF_ID", header.getString("EXTRACT_ID"));
		head.put("BLOCKSIZE", header.getString("BLOCKSIZE"));
		head.put("RFCOLTP", header.getString("RFCOLTP"));
		head.put("DWNLOADTYP", header.getString("EXT_OR_REQ"));
		head.put("RFCSERVER", header.getString("RFCSERVER"));
		send(records(tabs, client), header.getInt("BLOCKSIZE"), head, in.getString("I_OBJ_CLASS"), in.getString("I_OBJ_NAME"));
	}

	/** TRFC_QOUT_RESTART: the pending entries of the queue, each in one call to the destination. */
	void sendQueue(String queue, String rfcDestination) throws JCoException {
		File folder = new File(erp.folder, queue.trim());
		String object = queue.trim().replaceFirst("^CRM_DELT_", "");
		for (String name : ErpSystem.tableNames(folder, "*")) {
			TableFile t = erp.table(folder, name);
			List<Record> records = new ArrayList<Record>();
			if (t.name.equals("SMOSCEDELT")) {
				for (String[] row : t.rows) records.add(segment(t, row));
			} else {
				table(t, t.rows, records);
			}
			Map<String, String> head = new LinkedHashMap<String, String>();
			head.put("REF_ID", "");
			head.put("RFCSERVER", rfcDestination);
			send(records, records.size(), head, object, object);
			TableFile.file(folder, name).delete();
		}
	}

	private void send(List<Record> records, int blocksize, Map<String, String> head, String objectClass, String objectName)
			throws JCoException {
		String[] gateway = gateway(head.get("RFCSERVER"));
		String client = destination.getProperties().getProperty("jco.client.client");
		if (blocksize <= 0) blocksize = Math.max(1, records.size());
		int blocks = Math.max(1, (records.size() + blocksize - 1) / blocksize);
		Properties system = erp.system();
		for (int b = 0; b < blocks; b++) {
			JCoFunction save = StandInGateway.createFunction(gateway[0], gateway[1], gateway[2], "BAPI_CRM_SAVE");
			JCoParameterList imports = save.getImportParameterList();
			JCoStructure dh = imports.getStructure("DOWNLOAD_HEADER");
			for (Map.Entry<String, String> e : head.entrySet()) dh.setValue(e.getKey(), e.getValue());
			dh.setValue("SEND_R3REL", system.getProperty("release", ""));
			dh.setValue("LASTBLOCK", b == blocks - 1 ? "X" : "");
			dh.setValue("BLOCKNO", String.valueOf(b + 1));
			int from = b * blocksize, to = Math.min(records.size(), from + blocksize);
			dh.setValue("RECORDNO", String.valueOf(Math.max(0, to - from)));
			dh.setValue("LOGSYS", system.getProperty("logsys", ""));
			dh.setValue("OLTP_CLNT", client == null ? "" : client);
			dh.setValue("UC_SYSTEM", unicode ? "X" : "");
			imports.setValue("OBJECT_CLASS", objectClass);
			imports.setValue("OBJECT_NAME", objectName);
			JCoTable structures = save.getTableParameterList().getTable("BAPISTRUCTURES");
			for (int i = from; i < to; i++) {
				Record r = records.get(i);
				structures.appendRow();
				structures.setValue("TABNAME", r.table);
				structures.setValue("SEGTYPE", r.segtype);
				structures.setValue("CURRDNO", i + 1);
				structures.setValue("DATA", r.data);
			}
			StandInGateway.call(gateway[0], gateway[1], gateway[2], save, erp.getCodepage());
		}
	}

	/** Gateway host, service and program id of an RFC destination of type T (table RFCDES). */
	private String[] gateway(String rfcDestination) throws JCoException {
		TableFile rfcdes = erp.table("RFCDES");
		if (rfcdes != null) {
			for (String[] row : rfcdes.rows) {
				if (ErpSystem.same(rfcdes.get(row, "RFCDEST"), rfcDestination)) {
					String[] g = { "", "", "" };
					for (String option : rfcdes.get(row, "RFCOPTIONS").split(",")) {
						String o = option.trim();
						if (o.startsWith("G=")) g[0] = o.substring(2);
						else if (o.startsWith("g=")) g[1] = o.substring(2);
						else if (o.startsWith("N=")) g[2] = o.substring(2);
					}
					return g;
				}
			}
		}
		throw ErpSystem.abap("DESTINATION_NOT_FOUND");
	}

	private List<Record> records(JCoParameterList tabs, String client) throws JCoException {
		JCoTable ti = tabs.getTable("TI_TABLES");
		JCoTable tr = tabs.getTable("TI_RANGE");
		JCoTable rel = tabs.getTable("TI_RELATION");
		Map<String, TableFile> tables = new LinkedHashMap<String, TableFile>();
		Map<String, List<String[]>> selected = new LinkedHashMap<String, List<String[]>>();
		List<Record> records = new ArrayList<Record>();
		for (int i = 0; i < ti.getNumRows(); i++) {
			ti.setRow(i);
			String mandt = ti.getString("MANDT").length() > 0 ? ti.getString("MANDT") : client;
			String tabname = ti.getString("TABNAME").trim().toUpperCase();
			if (tabname.equals("SCEKB") || tabname.equals("COMM_CFGKB")) {
				// a filter file names the table once for each of its lines: the knowledge bases go once
				if (!tables.containsKey(tabname)) knowledgeBases(ranges(tr, tabname), mandt, records);
				tables.put(tabname, null);
				continue;
			}
			for (String name : erp.tableNames(tabname)) {
				if (tables.containsKey(name)) continue;
				TableFile t = erp.table(name);
				Condition cond = Condition.fromRanges(ranges(tr, name));
				List<String[]> rows = new ArrayList<String[]>();
				for (String[] row : ErpSystem.clientRows(t, mandt)) {
					if (cond.test(t, row) && related(t, row, rel, tables, selected)) rows.add(row);
				}
				tables.put(name, t);
				selected.put(name, rows);
				table(t, rows, records);
			}
		}
		return records;
	}

	/** The TI_RANGE rows of a table as {FIELD, SIGN, OPT, LOW, HIGH}. */
	private static List<String[]> ranges(JCoTable tr, String table) {
		List<String[]> ranges = new ArrayList<String[]>();
		for (int r = 0; r < tr.getNumRows(); r++) {
			tr.setRow(r);
			if (TableFile.matches(table, tr.getString("TABLENAME"), '*', '\u0000')) {
				ranges.add(new String[] { tr.getString("FIELD"), tr.getString("SIGN"), tr.getString("OPT"),
						tr.getString("LOW"), tr.getString("HIGH") });
			}
		}
		return ranges;
	}

	/** One "DD" record per column and one "DA" record per row. */
	private void table(TableFile t, List<String[]> rows, List<Record> records) {
		int[] offsets = offsets(t.columns);
		for (int c = 0; c < t.columns.size(); c++) {
			records.add(new Record(t.name, "DD", description(t.name, t.columns.get(c), c, offsets[c])));
		}
		for (String[] row : rows) {
			records.add(new Record(t.name, "DA", row(t.columns, row)));
		}
	}

	/** The SMOSCEINIT segments of the knowledge bases in SCEKB that the ranges name. */
	private void knowledgeBases(List<String[]> ranges, String client, List<Record> records) throws JCoException {
		TableFile kbs = erp.table("SCEKB"), segments = erp.table("SMOSCEINIT");
		if (kbs == null || segments == null) return;
		Set<Integer> ids = new HashSet<Integer>();
		TableFile.Column name = kbs.columns.get(kbs.col("KBOBJNAME"));
		for (String[] kb : ErpSystem.clientRows(kbs, client)) {
			if (Condition.signs(ranges, r -> TableFile.option(name, kbs.get(kb, "KBOBJNAME"), r[2], r[3], r[4])
					&& (r[4].trim().length() == 0 || ErpSystem.same(kbs.get(kb, "VERSION"), r[4])))) {
				ids.add(Integer.valueOf(kbs.get(kb, "KBID").trim()));
			}
		}
		for (String[] row : ErpSystem.clientRows(segments, client)) {
			if (ids.contains(Integer.valueOf(segments.get(row, "KBID").trim()))) records.add(segment(segments, row));
		}
	}

	/** Layout of a BAPISCEDAT record (a row of SMOSCEINIT or SMOSCEDELT). */
	private static final List<TableFile.Column> BAPISCEDAT = TableFile.create("BAPISCEDAT", "KBID:N:6", "BUILD:N:4",
			"SEGMNO:N:4", "BLKCNT:N:6", "SEGMNAME:C:30", "BLKLEN:s", "DATA:C:3600").columns;

	private Record segment(TableFile t, String[] row) {
		String[] values = new String[BAPISCEDAT.size()];
		for (int i = 0; i < values.length; i++) values[i] = t.get(row, BAPISCEDAT.get(i).name);
		return new Record("BAPISCEDAT", "DA", row(BAPISCEDAT, values));
	}

	/** TI_RELATION: a child row needs a selected father row with the same key value. */
	private static boolean related(TableFile t, String[] row, JCoTable rel, Map<String, TableFile> tables,
			Map<String, List<String[]>> selected) {
		for (int i = 0; i < rel.getNumRows(); i++) {
			rel.setRow(i);
			String father = rel.getString("FTABLE").toUpperCase();
			if (!ErpSystem.same(rel.getString("CTABLE").toUpperCase(), t.name) || !selected.containsKey(father)) continue;
			TableFile f = tables.get(father);
			int fc = f.col(rel.getString("FFIELD")), cc = t.col(rel.getString("CFIELD"));
			if (fc < 0 || cc < 0) continue;
			Set<String> keys = new HashSet<String>();
			for (String[] fr : selected.get(father)) keys.add(TableFile.rtrim(fr[fc]));
			if (!keys.contains(TableFile.rtrim(row[cc]))) return false;
		}
		return true;
	}

	/** Byte offsets of the columns in a row record (unicode: character fields take two bytes per character). */
	private int[] offsets(List<TableFile.Column> cols) {
		int[] off = new int[cols.size()];
		int offset = 0, alignment = 0;
		for (int i = 0; i < cols.size(); i++) {
			TableFile.Column c = cols.get(i);
			if (!unicode) {
				off[i] = offset;
				offset += c.length;
				continue;
			}
			int length = c.length;
			if (c.isCharacter()) {
				length *= 2;
			} else if (c.type == 'F') {
				if (offset % 8 != 0) offset += 4;
			} else if (c.type == 'I' && c.length == 4) {
				if (offset % 4 != 0) offset += 2;
			} else if (c.type == 's' || (c.type == 'I' && c.length == 2)) {
				if (offset % 2 != 0) {
					offset++;
					alignment = 0;
				}
			}
			alignment = (length + alignment) % 2;
			if ((length + alignment) % 2 != 0) {
				offset += alignment;
				alignment = 0;
			}
			off[i] = offset;
			offset += length;
		}
		return off;
	}

	private static String fixed(String s, int len, char pad, boolean left) {
		StringBuilder b = new StringBuilder();
		if (left) for (int i = s.length(); i < len; i++) b.append(pad);
		b.append(s);
		if (!left) while (b.length() < len) b.append(pad);
		return b.length() > len ? b.substring(0, len) : b.toString();
	}

	private byte[] chars(String s) {
		try {
			return s.getBytes(encoding);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException("Unknown encoding " + encoding, e);
		}
	}

	/** BAPITABSTR: a field description of 254 characters (offset, type, length, output length, decimals). */
	private byte[] description(String table, TableFile.Column c, int position, int offset) {
		StringBuilder s = new StringBuilder();
		s.append(fixed(table, 30, ' ', false));
		s.append(fixed(c.name, 30, ' ', false));
		s.append(fixed(String.valueOf(position + 1), 4, '0', true));
		s.append(fixed(String.valueOf(offset), 6, '0', true));
		s.append(fixed("", 61, ' ', false));
		s.append(c.type);
		s.append(fixed(String.valueOf(c.length), 6, '0', true));
		s.append(fixed("", 4, ' ', false));
		s.append(fixed(String.valueOf(c.outputLength()), 6, '0', true));
		s.append(fixed(String.valueOf(c.decimals), 6, '0', true));
		s.append(fixed("", 30, ' ', false));
		s.append(' ');
		s.append(fixed("", 69, ' ', false));
		return chars(s.toString());
	}

	private byte[] row(List<TableFile.Column> cols, String[] row) {
		int[] off = offsets(cols);
		int size = 0;
		for (int i = 0; i < cols.size(); i++) {
			size = Math.max(size, off[i] + width(cols.get(i)));
		}
		byte[] data = new byte[size];
		for (int i = 0; i < cols.size(); i++) {
			byte[] v = value(cols.get(i), row[i] == null ? "" : row[i]);
			System.arraycopy(v, 0, data, off[i], Math.min(v.length, width(cols.get(i))));
		}
		return data;
	}

	private int width(TableFile.Column c) {
		return c.isCharacter() && unicode ? 2 * c.length : c.length;
	}

	private byte[] value(TableFile.Column c, String v) {
		String t = TableFile.rtrim(v);
		ByteBuffer bb = ByteBuffer.allocate(8).order(order);
		switch (c.type) {
		case 'N': return chars(fixed(t.trim(), c.length, '0', true));
		case 'D': return chars(fixed(t.length() == 0 ? "00000000" : t, 8, ' ', false));
		case 'T': return chars(fixed(t.length() == 0 ? "000000" : t, 6, ' ', false));
		case 'I': bb.putInt(t.trim().length() == 0 ? 0 : Integer.parseInt(t.trim())); return java.util.Arrays.copyOf(bb.array(), 4);
		case 's': bb.putShort(t.trim().length() == 0 ? 0 : Short.parseShort(t.trim())); return java.util.Arrays.copyOf(bb.array(), 2);
		case 'b': return new byte[] { (byte) (t.trim().length() == 0 ? 0 : Integer.parseInt(t.trim())) };
		case 'F': bb.putDouble(t.trim().length() == 0 ? 0 : Double.parseDouble(t.trim())); return bb.array();
		case 'P': return packed(t.trim().length() == 0 ? BigDecimal.ZERO : new BigDecimal(t.trim()), c.length, c.decimals);
		case 'X': {
			byte[] b = new byte[c.length];
			for (int i = 0; i + 1 < t.length() && i / 2 < b.length; i += 2) b[i / 2] = (byte) Integer.parseInt(t.substring(i, i + 2), 16);
			return b;
		}
		default: return chars(fixed(t, c.length, ' ', false));
		}
	}

	/** Packed decimal: 2*length-1 digits, then the sign nibble (C plus, D minus). */
	static byte[] packed(BigDecimal value, int length, int decimals) {
		BigDecimal v = value.setScale(decimals, java.math.RoundingMode.HALF_UP);
		String digits = fixed(v.unscaledValue().abs().toString(), 2 * length - 1, '0', true)
				+ (v.signum() < 0 ? "D" : "C");
		byte[] b = new byte[length];
		for (int i = 0; i < length; i++) {
			b[i] = (byte) (Character.digit(digits.charAt(2 * i), 16) << 4 | Character.digit(digits.charAt(2 * i + 1), 16));
		}
		return b;
	}
}
