// Stand-in for the maker's JCo connector (com.sap.conn.jco): a table of lines with a row
// cursor; field access works on the current row.
package com.sap.conn.jco;

import java.util.ArrayList;
import java.util.List;

public class JCoTable extends JCoRecord {

	/**
	 * Rows are only appended, cleared or set here; JCo also offers firstRow, nextRow, deleteRow
	 * and insertRow.
	 */
	private final List<Object[]> rows = new ArrayList<Object[]>();
	private int row = -1;

	JCoTable(JCoRecordMetaData metaData) {
		super(metaData);
	}

	@Override
	Object[] line() {
		if (row < 0 || row >= rows.size()) {
			throw new JCoRuntimeException(JCoException.JCO_ERROR_ILLEGAL_ARGUMENT,
					"Table " + metaData.getName() + " has no current row (row " + row + " of " + rows.size() + ")");
		}
		return rows.get(row);
	}

	public int getNumRows() {
		return rows.size();
	}

	public void setRow(int pos) {
		if (pos < 0 || pos >= rows.size()) {
			throw new JCoRuntimeException(JCoException.JCO_ERROR_ILLEGAL_ARGUMENT,
					"Row " + pos + " out of range for table " + metaData.getName() + " with " + rows.size() + " rows");
		}
		row = pos;
	}

	public void appendRow() {
		rows.add(initialLine(metaData));
		row = rows.size() - 1;
	}

	public void appendRows(int count) {
		int first = rows.size();
		for (int i = 0; i < count; i++) {
			rows.add(initialLine(metaData));
		}
		if (count > 0) row = first;
	}

	public void lastRow() {
		row = rows.size() - 1;
	}

	public void clear() {
		rows.clear();
		row = -1;
	}

	void copyFrom(JCoTable other) {
		clear();
		for (int r = 0; r < other.getNumRows(); r++) {
			other.setRow(r);
			appendRow();
			for (int i = 0; i < metaData.getFieldCount(); i++) {
				int j = other.metaData.indexOf(metaData.getName(i));
				if (j >= 0) {
					Object v = other.line()[j];
					if (v instanceof JCoRecord) setValue(metaData.getName(i), v);
					else line()[i] = convert(metaData.fields.get(i), v);
				}
			}
		}
	}

	@Override
	long size() {
		long n = 0;
		int keep = row;
		for (int r = 0; r < rows.size(); r++) {
			row = r;
			n += super.size();
		}
		row = keep;
		return n;
	}

	@Override
	void appendXML(StringBuilder b) {
		int keep = row;
		for (int r = 0; r < rows.size(); r++) {
			row = r;
			b.append("<item>");
			super.appendXML(b);
			b.append("</item>");
		}
		row = keep;
	}
}
