// Part of the ERP stand-in behind the JCo connector stand-in: the table read modules of the
// RFC database engine - /SLCE/EXTRACT_DATA and EXTRACT_DATA (rows as UTF-8 XML in RESULT: a header
// element of column elements with a TYPE attribute, then a rows element of row elements whose
// children are the cells) and SELECT_COUNT (HITS).
package erpstandin;

import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.JCoParameterList;
import com.sap.conn.jco.JCoTable;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class Extract {

	private Extract() {
	}

	private static List<String[]> select(ErpSystem erp, JCoParameterList in, String client, TableFile t)
			throws JCoException {
		Condition cond;
		try {
			cond = Condition.parseWhere(in.getString("WHERE"));
			if (in.getMetaData().indexOf("IT_SYS_QUERY_PAIR") >= 0) {
				JCoTable pairs = in.getTable("IT_SYS_QUERY_PAIR");
				List<String[]> heads = new ArrayList<String[]>();
				List<List<String>> values = new ArrayList<List<String>>();
				for (int i = 0; i < pairs.getNumRows(); i++) {
					pairs.setRow(i);
					heads.add(new String[] { pairs.getString("COND"), pairs.getString("NAME"), pairs.getString("OPERATOR") });
					JCoTable v = pairs.getTable("VARIANT");
					List<String> vals = new ArrayList<String>();
					for (int j = 0; j < v.getNumRows(); j++) {
						v.setRow(j);
						vals.add(variant(v));
					}
					values.add(vals);
				}
				cond = Condition.and(cond, Condition.fromQueryPairs(heads, values));
				JCoTable ranges = in.getTable("TI_RANGE");
				List<String[]> r = new ArrayList<String[]>();
				for (int i = 0; i < ranges.getNumRows(); i++) {
					ranges.setRow(i);
					r.add(new String[] { ranges.getString("FIELD"), ranges.getString("SIGN"), ranges.getString("OPT"),
							ranges.getString("LOW"), ranges.getString("HIGH") });
				}
				cond = Condition.and(cond, Condition.fromRanges(r));
			}
		} catch (Condition.BadConditionException e) {
			throw ErpSystem.abap("WHERE_NOT_VALID");
		}
		List<String[]> rows = new ArrayList<String[]>();
		for (String[] row : ErpSystem.clientRows(t, client)) {
			try {
				if (cond.test(t, row)) rows.add(row);
			} catch (IllegalArgumentException e) {
				throw ErpSystem.abap("COLUMN_NOT_FOUND");
			}
		}
		return rows;
	}

	private static String variant(JCoTable v) {
		String type = v.getString("TYPE").trim();
		if (type.startsWith("DTINTEGER")) return String.valueOf(v.getInt("INTE"));
		if (type.startsWith("DTDOUBLE")) return v.getString("FLT");
		if (type.equals("DTBIGDECIMAL")) return v.getString("DECI");
		if (type.startsWith("DTSAP") || type.equals("DTDATE") || type.equals("DTTIMESTAMP")) return v.getString("DATE_TIME");
		return v.getString("STRING");
	}

	private static TableFile tableOf(ErpSystem erp, JCoParameterList in) throws JCoException {
		TableFile t = erp.table(in.getString("TABNAME"));
		if (t == null) throw ErpSystem.abap("TABLE_NOT_FOUND");
		return t;
	}

	static void count(ErpSystem erp, JCoParameterList in, JCoParameterList out, String client) throws JCoException {
		out.setValue("HITS", select(erp, in, client, tableOf(erp, in)).size());
	}

	static void extract(ErpSystem erp, JCoParameterList in, JCoParameterList out, String client) throws JCoException {
		final TableFile t = tableOf(erp, in);
		List<String[]> rows = select(erp, in, client, t);
		final List<Integer> order = columns(t, in.getTable("ORDERBY"), false);
		if (!order.isEmpty()) {
			Collections.sort(rows, new Comparator<String[]>() {
				public int compare(String[] a, String[] b) {
					for (int i : order) {
						int r = TableFile.compare(t.columns.get(i), a[i], b[i]);
						if (r != 0) return r;
					}
					return 0;
				}
			});
		}
		if ("X".equals(in.getString("ONLY_ONE_ROW")) && rows.size() > 1) rows = rows.subList(0, 1);
		List<Integer> proj = columns(t, in.getTable("PROJECTION"), true);
		StringBuilder b = new StringBuilder("<RESULT><HEADER>");
		for (int i : proj) {
			TableFile.Column c = t.columns.get(i);
			b.append("<COLUMN TYPE=\"").append(sqlType(c.type)).append("\">").append(c.name).append("</COLUMN>");
		}
		b.append("</HEADER><ROWS>");
		for (String[] row : rows) {
			b.append("<ROW>");
			for (int i : proj) {
				String v = value(t.columns.get(i), row[i]);
				if (v.length() == 0) b.append("<V/>");
				else b.append("<V>").append(v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")).append("</V>");
			}
			b.append("</ROW>");
		}
		b.append("</ROWS></RESULT>");
		out.setValue("RESULT", b.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static List<Integer> columns(TableFile t, JCoTable names, boolean allWhenEmpty) throws JCoException {
		List<Integer> idx = new ArrayList<Integer>();
		for (int i = 0; i < names.getNumRows(); i++) {
			names.setRow(i);
			int c = t.col(names.getString("FIELDNAME"));
			if (c < 0) throw ErpSystem.abap("COLUMN_NOT_FOUND");
			idx.add(c);
		}
		if (idx.isEmpty() && allWhenEmpty) {
			for (int i = 0; i < t.columns.size(); i++) idx.add(i);
		}
		return idx;
	}

	private static String sqlType(char type) {
		switch (type) {
		case 'I': case 's': case 'b': return "INTEGER";
		case 'P': return "NUMERIC";
		case 'F': return "FLOAT";
		case 'X': return "BLOB";
		default: return "CHAR";
		}
	}

	private static String value(TableFile.Column c, String cell) {
		String v = TableFile.rtrim(cell == null ? "" : cell);
		if (c.type == 'N') return ErpSystem.text(c, v);
		if (c.isNumeric()) return v.trim().length() == 0 ? "0" : v.trim();
		return v;
	}
}
