// Stand-in for the maker's JCo connector (com.sap.conn.jco): typed field access shared by
// parameter lists, structures and tables; values are converted to the field's type on set.
package com.sap.conn.jco;

import java.math.BigDecimal;
import java.util.Arrays;

public abstract class JCoRecord {

	final JCoMetaData metaData;

	JCoRecord(JCoMetaData metaData) {
		this.metaData = metaData;
	}

	/** Values of the current line. */
	abstract Object[] line();

	static Object[] initialLine(JCoMetaData md) {
		Object[] line = new Object[md.fields.size()];
		for (int i = 0; i < line.length; i++) {
			JCoMetaData.Field f = md.fields.get(i);
			line[i] = f.defaultValue != null ? convert(f, f.defaultValue) : initial(f);
		}
		return line;
	}

	static Object initial(JCoMetaData.Field f) {
		switch (f.type) {
		case JCoMetaData.TYPE_NUM:
			return convert(f, "0");
		case JCoMetaData.TYPE_INT:
		case JCoMetaData.TYPE_INT1:
		case JCoMetaData.TYPE_INT2:
			return Integer.valueOf(0);
		case JCoMetaData.TYPE_BCD:
			return BigDecimal.ZERO.setScale(f.decimals);
		case JCoMetaData.TYPE_FLOAT:
			return Double.valueOf(0);
		case JCoMetaData.TYPE_BYTE:
			return new byte[f.length];
		case JCoMetaData.TYPE_XSTRING:
			return new byte[0];
		case JCoMetaData.TYPE_STRUCTURE:
			return new JCoStructure(f.record);
		case JCoMetaData.TYPE_TABLE:
			return new JCoTable(f.record);
		default:
			return "";
		}
	}

	int index(String name) {
		int i = metaData.indexOf(name);
		if (i < 0) {
			throw new JCoRuntimeException(JCoException.JCO_ERROR_FIELD_NOT_FOUND,
					"Field " + name + " not a member of " + metaData.getName());
		}
		return i;
	}

	static Object convert(JCoMetaData.Field f, Object value) {
		try {
			switch (f.type) {
			case JCoMetaData.TYPE_INT:
			case JCoMetaData.TYPE_INT1:
			case JCoMetaData.TYPE_INT2:
				if (value == null) return Integer.valueOf(0);
				if (value instanceof Number) return Integer.valueOf(((Number) value).intValue());
				String si = value.toString().trim();
				return Integer.valueOf(si.length() == 0 ? 0 : Integer.parseInt(si));
			case JCoMetaData.TYPE_BCD:
				String sb = value == null ? "" : value.toString().trim();
				// a packed number keeps the field's decimals
				return (sb.length() == 0 ? BigDecimal.ZERO : new BigDecimal(sb)).setScale(f.decimals, java.math.RoundingMode.HALF_UP);
			case JCoMetaData.TYPE_FLOAT:
				if (value == null) return Double.valueOf(0);
				if (value instanceof Number) return Double.valueOf(((Number) value).doubleValue());
				String sf = value.toString().trim();
				return Double.valueOf(sf.length() == 0 ? 0 : Double.parseDouble(sf));
			case JCoMetaData.TYPE_BYTE:
			case JCoMetaData.TYPE_XSTRING:
				if (value == null) return new byte[0];
				if (value instanceof byte[]) return ((byte[]) value).clone();
				return hexToBytes(value.toString().trim());
			case JCoMetaData.TYPE_NUM: {
				String s = value == null ? "" : value.toString().trim();
				for (int i = 0; i < s.length(); i++) {
					if (!Character.isDigit(s.charAt(i))) {
						throw new NumberFormatException("not a NUMC value: " + s);
					}
				}
				StringBuilder b = new StringBuilder();
				for (int i = s.length(); i < f.length; i++) b.append('0');
				b.append(s);
				return f.length > 0 && b.length() > f.length ? b.substring(b.length() - f.length) : b.toString();
			}
			case JCoMetaData.TYPE_STRUCTURE:
			case JCoMetaData.TYPE_TABLE:
				return value;
			case JCoMetaData.TYPE_STRING:
				return value == null ? "" : value.toString();
			default: {
				// CHAR, DATE, TIME: fixed length, trailing blanks are not kept
				String s = value == null ? "" : value.toString();
				if (f.length > 0 && s.length() > f.length) s = s.substring(0, f.length);
				int end = s.length();
				while (end > 0 && s.charAt(end - 1) == ' ') end--;
				return s.substring(0, end);
			}
			}
		} catch (NumberFormatException e) {
			// A value that fails to convert raises a plain JCoRuntimeException in this stub,
			// unlike JCo, which throws its ConversionException subclass for conversion errors.
			throw new JCoRuntimeException(JCoException.JCO_ERROR_ILLEGAL_ARGUMENT,
					"Cannot convert value '" + value + "' for field " + f.name, e);
		}
	}

	static byte[] hexToBytes(String s) {
		byte[] b = new byte[s.length() / 2];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
		}
		return b;
	}

	static String bytesToHex(byte[] b) {
		StringBuilder s = new StringBuilder();
		for (byte x : b) s.append(String.format("%02X", x & 0xff));
		return s.toString();
	}

	public void setValue(String name, Object value) {
		int i = index(name);
		JCoMetaData.Field f = metaData.fields.get(i);
		Object[] line = line();
		if (f.type == JCoMetaData.TYPE_TABLE) {
			JCoTable target = (JCoTable) line[i];
			if (value != target) target.copyFrom((JCoTable) value);
		} else if (f.type == JCoMetaData.TYPE_STRUCTURE) {
			JCoStructure target = (JCoStructure) line[i];
			if (value != target) System.arraycopy(((JCoStructure) value).line(), 0, target.line(), 0, target.line().length);
		} else {
			line[i] = convert(f, value);
		}
	}

	public void setValue(String name, String value) {
		setValue(name, (Object) value);
	}

	public void setValue(String name, int value) {
		setValue(name, (Object) Integer.valueOf(value));
	}

	public void setValue(String name, char value) {
		setValue(name, (Object) String.valueOf(value));
	}

	public void setValue(String name, double value) {
		setValue(name, (Object) Double.valueOf(value));
	}

	public void setValue(String name, JCoTable value) {
		setValue(name, (Object) value);
	}

	public Object getValue(String name) {
		Object v = line()[index(name)];
		return v instanceof byte[] ? ((byte[]) v).clone() : v;
	}

	public String getString(String name) {
		int i = index(name);
		Object v = line()[i];
		if (v instanceof byte[]) return bytesToHex((byte[]) v);
		if (v instanceof BigDecimal) return ((BigDecimal) v).toPlainString();
		if (v instanceof JCoRecord) {
			throw new JCoRuntimeException(JCoException.JCO_ERROR_ILLEGAL_ARGUMENT, "Field " + name + " is not a simple field");
		}
		return v == null ? "" : v.toString();
	}

	public int getInt(String name) {
		Object v = line()[index(name)];
		if (v instanceof Number) return ((Number) v).intValue();
		String s = v == null ? "" : v.toString().trim();
		try {
			return s.length() == 0 ? 0 : Integer.parseInt(s);
		} catch (NumberFormatException e) {
			throw new JCoRuntimeException(JCoException.JCO_ERROR_ILLEGAL_ARGUMENT, "Field " + name + " is not an integer: " + s, e);
		}
	}

	public byte[] getByteArray(String name) {
		int i = index(name);
		JCoMetaData.Field f = metaData.fields.get(i);
		Object v = line()[i];
		if (v instanceof byte[]) {
			byte[] b = (byte[]) v;
			return f.type == JCoMetaData.TYPE_BYTE && b.length < f.length ? Arrays.copyOf(b, f.length) : b.clone();
		}
		return v == null ? new byte[0] : v.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
	}

	public JCoStructure getStructure(String name) {
		Object v = line()[index(name)];
		if (!(v instanceof JCoStructure)) {
			throw new JCoRuntimeException(JCoException.JCO_ERROR_ILLEGAL_ARGUMENT, "Field " + name + " is not a structure");
		}
		return (JCoStructure) v;
	}

	public JCoTable getTable(String name) {
		Object v = line()[index(name)];
		if (!(v instanceof JCoTable)) {
			throw new JCoRuntimeException(JCoException.JCO_ERROR_ILLEGAL_ARGUMENT, "Field " + name + " is not a table");
		}
		return (JCoTable) v;
	}

	public JCoMetaData getMetaData() {
		return metaData;
	}

	/** Rough size of the values, as they would travel over the wire. */
	long size() {
		long n = 0;
		for (Object v : line()) {
			if (v instanceof byte[]) n += ((byte[]) v).length;
			else if (v instanceof JCoRecord) n += ((JCoRecord) v).size();
			else if (v != null) n += 2L * v.toString().length();
		}
		return n;
	}

	void appendXML(StringBuilder b) {
		for (int i = 0; i < metaData.fields.size(); i++) {
			String n = metaData.fields.get(i).name;
			Object v = line()[i];
			b.append('<').append(n).append('>');
			if (v instanceof JCoRecord) ((JCoRecord) v).appendXML(b);
			else b.append(escape(v instanceof byte[] ? bytesToHex((byte[]) v) : String.valueOf(v)));
			b.append("</").append(n).append('>');
		}
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
