// Part of the ERP stand-in behind the JCo connector stand-in (the maker's ERP system cannot be
// had): one database table of the stand-in, held as a text file <TABLE>.txt in the stand-in's
// folder ('/' in a table name becomes '#'). The file is UTF-8, tab-separated: the first line names
// the columns as NAME:TYPE:LENGTH[:DECIMALS] (ABAP types C, N, D, T, I, s, b, F, P, X; D, T, I,
// s, b, F need no length), every further line is a row; lines starting with '#' are comments.
package erpstandin;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

final class TableFile {

	static final class Column {
		final String name;
		final char type;
		final int length;
		final int decimals;

		Column(String name, char type, int length, int decimals) {
			this.name = name;
			this.type = type;
			this.length = length;
			this.decimals = decimals;
		}

		boolean isNumeric() {
			return "IsbPFN".indexOf(type) >= 0;
		}

		boolean isCharacter() {
			return "CNDT".indexOf(type) >= 0;
		}

		/** Length of the value as text, e.g. in RFC_READ_TABLE lines. */
		int outputLength() {
			switch (type) {
			case 'I': return 11;
			case 's': return 6;
			case 'b': return 3;
			case 'F': return 24;
			case 'P': return 2 * length + 1;
			case 'X': return 2 * length;
			default: return length;
			}
		}

		String spec() {
			return name + ":" + type + ":" + length + (decimals != 0 ? ":" + decimals : "");
		}
	}

	final String name;
	final List<Column> columns;
	final List<String[]> rows = new ArrayList<String[]>();

	TableFile(String name, List<Column> columns) {
		this.name = name;
		this.columns = columns;
	}

	static TableFile create(String name, String... specs) {
		List<Column> cols = new ArrayList<Column>();
		for (String s : specs) {
			cols.add(parseColumn(s));
		}
		return new TableFile(name, cols);
	}

	static File file(File folder, String table) {
		return new File(folder, table.replace('/', '#') + ".txt");
	}

	static String tableOfFile(String fileName) {
		return fileName.substring(0, fileName.length() - 4).replace('#', '/');
	}

	static Column parseColumn(String spec) {
		String[] p = spec.trim().split(":");
		if (p.length < 2 || p[1].length() != 1) {
			throw new IllegalArgumentException("Bad column spec '" + spec + "' (NAME:TYPE:LENGTH[:DECIMALS])");
		}
		char type = p[1].charAt(0);
		int len;
		if (p.length > 2) {
			len = Integer.parseInt(p[2]);
		} else {
			int i = "DTIsbF".indexOf(type);
			if (i < 0) {
				throw new IllegalArgumentException("Column '" + spec + "' needs a length");
			}
			len = new int[] { 8, 6, 4, 2, 1, 8 }[i];
		}
		int dec = p.length > 3 ? Integer.parseInt(p[3]) : 0;
		return new Column(p[0].toUpperCase(), type, len, dec);
	}

	static TableFile read(File folder, String table) throws IOException {
		File f = file(folder, table);
		if (!f.isFile()) {
			return null;
		}
		List<String> lines = Files.readAllLines(f.toPath(), StandardCharsets.UTF_8);
		TableFile t = null;
		for (String line : lines) {
			if (line.startsWith("#") || (t == null && line.trim().length() == 0)) {
				continue;
			}
			if (t == null) {
				List<Column> cols = new ArrayList<Column>();
				for (String spec : line.split("\t")) {
					cols.add(parseColumn(spec));
				}
				t = new TableFile(table.toUpperCase(), cols);
				continue;
			}
			if (line.length() == 0) {
				continue;
			}
			String[] cells = line.split("\t", -1);
			String[] row = new String[t.columns.size()];
			for (int i = 0; i < row.length; i++) {
				row[i] = i < cells.length ? cells[i] : "";
			}
			t.rows.add(row);
		}
		if (t == null) {
			throw new IOException("Table file " + f + " has no header line");
		}
		return t;
	}

	void write(File folder) throws IOException {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < columns.size(); i++) {
			b.append(i > 0 ? "\t" : "").append(columns.get(i).spec());
		}
		b.append('\n');
		for (String[] row : rows) {
			for (int i = 0; i < row.length; i++) {
				b.append(i > 0 ? "\t" : "").append(row[i] == null ? "" : row[i]);
			}
			b.append('\n');
		}
		Files.write(file(folder, name).toPath(), b.toString().getBytes(StandardCharsets.UTF_8));
	}

	int col(String column) {
		for (int i = 0; i < columns.size(); i++) {
			if (columns.get(i).name.equalsIgnoreCase(column.trim())) {
				return i;
			}
		}
		return -1;
	}

	String get(String[] row, String column) {
		int i = col(column);
		return i < 0 ? null : row[i];
	}

	/** Compares a cell with a value by the column's type (numbers numerically, text without trailing blanks). */
	static int compare(Column c, String cell, String value) {
		String a = rtrim(cell == null ? "" : cell);
		String b = rtrim(value == null ? "" : value);
		if (c.isNumeric()) {
			try {
				BigDecimal x = new BigDecimal(a.trim().length() == 0 ? "0" : a.trim());
				BigDecimal y = new BigDecimal(b.trim().length() == 0 ? "0" : b.trim());
				return x.compareTo(y);
			} catch (NumberFormatException e) {
				// not numbers after all: compare as text
			}
		}
		return a.compareTo(b);
	}

	static String rtrim(String s) {
		int end = s.length();
		while (end > 0 && s.charAt(end - 1) == ' ') {
			end--;
		}
		return s.substring(0, end);
	}

	/** ABAP pattern: '*' any text, '+' one character (CP); LIKE uses '%' and '_'. */
	static boolean matches(String cell, String pattern, char many, char one) {
		String s = rtrim(cell == null ? "" : cell);
		String p = rtrim(pattern == null ? "" : pattern);
		StringBuilder re = new StringBuilder();
		for (char ch : p.toCharArray()) {
			if (ch == many) re.append(".*");
			else if (ch == one) re.append('.');
			else re.append(java.util.regex.Pattern.quote(String.valueOf(ch)));
		}
		return s.matches(re.toString());
	}

	/** Select-option test: SIGN I/E is handled by the caller, OPT here. */
	static boolean option(Column c, String cell, String opt, String low, String high) {
		String o = opt == null ? "EQ" : opt.trim().toUpperCase();
		switch (o) {
		case "": case "EQ": return compare(c, cell, low) == 0;
		case "NE": return compare(c, cell, low) != 0;
		case "GT": return compare(c, cell, low) > 0;
		case "GE": return compare(c, cell, low) >= 0;
		case "LT": return compare(c, cell, low) < 0;
		case "LE": return compare(c, cell, low) <= 0;
		case "BT": return compare(c, cell, low) >= 0 && compare(c, cell, high) <= 0;
		case "NB": return !(compare(c, cell, low) >= 0 && compare(c, cell, high) <= 0);
		// The pattern test here is case-sensitive and treats '#' as an ordinary character. ABAP CP
		// ignores case and uses '#' to escape the next character, which is then compared exactly.
		case "CP": return matches(cell, low, '*', '+');
		case "NP": return !matches(cell, low, '*', '+');
		default: throw new IllegalArgumentException("Unknown select option " + opt);
		}
	}
}
