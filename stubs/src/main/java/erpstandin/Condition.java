// Part of the ERP stand-in behind the JCo connector stand-in: row selections of the stand-in's
// function modules - an ABAP-like WHERE text (RFC_READ_TABLE OPTIONS, SELECT_COUNT and the old
// EXTRACT_DATA WHERE), the IT_SYS_QUERY_PAIR rows and select-option ranges (TI_RANGE).
package erpstandin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Row filters built as a tree of Condition objects, each testing one row of a TableFile. WHERE
 * text is split into tokens and parsed by recursive descent, where OR binds looser than AND and
 * NOT applies to a single factor. Query-pair rows are turned into the same kind of token list,
 * with their comparisons inserted as ready Condition tokens, and parsed the same way. Ranges are
 * grouped by field. Within a field, an include range must hit whenever any include exists, and no
 * exclude may hit. Fields absent from the table are skipped.
 */
abstract class Condition {

	abstract boolean test(TableFile t, String[] row);

	static final Condition TRUE = new Condition() {
		boolean test(TableFile t, String[] row) {
			return true;
		}
	};

	static final class BadConditionException extends Exception {
		private static final long serialVersionUID = 1L;

		BadConditionException(String message) {
			super(message);
		}
	}

	/** One comparison of a column with one or more values (more values: any for =, none for <>). */
	static Condition compare(final String column, final String operator, final List<String> values) {
		final String op = normalize(operator);
		return new Condition() {
			boolean test(TableFile t, String[] row) {
				int i = t.col(column);
				if (i < 0) {
					throw new IllegalArgumentException("COLUMN_NOT_FOUND");
				}
				TableFile.Column c = t.columns.get(i);
				if (op.equals("<>")) {
					for (String v : values) if (TableFile.compare(c, row[i], v) == 0) return false;
					return true;
				}
				for (String v : values) {
					int r = TableFile.compare(c, row[i], v);
					boolean ok;
					switch (op) {
					case "=": ok = r == 0; break;
					case "<": ok = r < 0; break;
					case "<=": ok = r <= 0; break;
					case ">": ok = r > 0; break;
					case ">=": ok = r >= 0; break;
					case "LIKE": ok = TableFile.matches(row[i], v, '%', '_'); break;
					case "NOT LIKE": ok = !TableFile.matches(row[i], v, '%', '_'); break;
					default: throw new IllegalArgumentException("Unknown operator " + operator);
					}
					if (ok) return true;
				}
				return false;
			}
		};
	}

	static String normalize(String operator) {
		String o = operator == null ? "=" : operator.trim().toUpperCase();
		switch (o) {
		case "": case "EQ": case "==": return "=";
		case "NE": case "!=": case "><": return "<>";
		case "LT": return "<";
		case "LE": case "=<": return "<=";
		case "GT": return ">";
		case "GE": case "=>": return ">=";
		default: return o;
		}
	}

	static Condition and(final Condition a, final Condition b) {
		return new Condition() {
			boolean test(TableFile t, String[] row) {
				return a.test(t, row) && b.test(t, row);
			}
		};
	}

	static Condition or(final Condition a, final Condition b) {
		return new Condition() {
			boolean test(TableFile t, String[] row) {
				return a.test(t, row) || b.test(t, row);
			}
		};
	}

	static Condition not(final Condition a) {
		return new Condition() {
			boolean test(TableFile t, String[] row) {
				return !a.test(t, row);
			}
		};
	}

	// ---------------------------------------------------------------- WHERE text

	/** Tokens: words, quoted strings (kept with a leading quote), symbols, or ready conditions. */
	static List<Object> tokenize(String text) throws BadConditionException {
		List<Object> tokens = new ArrayList<Object>();
		int i = 0;
		while (i < text.length()) {
			char ch = text.charAt(i);
			if (Character.isWhitespace(ch)) {
				i++;
			} else if (ch == '\'' || ch == '`') {
				StringBuilder b = new StringBuilder("'");
				i++;
				while (true) {
					if (i >= text.length()) throw new BadConditionException("Unterminated literal in: " + text);
					char c = text.charAt(i++);
					if (c == ch) {
						if (i < text.length() && text.charAt(i) == ch) { b.append(ch); i++; } else break;
					} else {
						b.append(c);
					}
				}
				tokens.add(b.toString());
			} else if (ch == '(' || ch == ')' || ch == ',') {
				tokens.add(String.valueOf(ch));
				i++;
			} else if (ch == '<' || ch == '>' || ch == '=' || ch == '!') {
				int j = i + 1;
				while (j < text.length() && "<>=".indexOf(text.charAt(j)) >= 0) j++;
				tokens.add(text.substring(i, j));
				i = j;
			} else {
				int j = i;
				while (j < text.length() && !Character.isWhitespace(text.charAt(j)) && "()<>=,'!".indexOf(text.charAt(j)) < 0) j++;
				tokens.add(text.substring(i, j));
				i = j;
			}
		}
		return tokens;
	}

	static Condition parseWhere(String text) throws BadConditionException {
		if (text == null || text.trim().length() == 0) {
			return TRUE;
		}
		return new Parser(tokenize(text)).parseAll();
	}

	static final class Parser {
		private final List<Object> tokens;
		private int pos;

		Parser(List<Object> tokens) {
			this.tokens = tokens;
		}

		private Object peek() {
			return pos < tokens.size() ? tokens.get(pos) : null;
		}

		private boolean isWord(Object t, String w) {
			return t instanceof String && ((String) t).equalsIgnoreCase(w);
		}

		Condition parseAll() throws BadConditionException {
			if (tokens.isEmpty()) return TRUE;
			Condition c = expr();
			if (pos < tokens.size()) throw new BadConditionException("Unexpected '" + peek() + "'");
			return c;
		}

		private Condition expr() throws BadConditionException {
			Condition c = term();
			while (isWord(peek(), "OR")) {
				pos++;
				c = or(c, term());
			}
			return c;
		}

		private Condition term() throws BadConditionException {
			Condition c = factor();
			while (isWord(peek(), "AND")) {
				pos++;
				c = and(c, factor());
			}
			return c;
		}

		private Condition factor() throws BadConditionException {
			Object t = peek();
			if (t == null) throw new BadConditionException("Condition ends too early");
			if (t instanceof Condition) {
				pos++;
				return (Condition) t;
			}
			if (isWord(t, "NOT")) {
				pos++;
				return not(factor());
			}
			if ("(".equals(t)) {
				pos++;
				Condition c = expr();
				if (!")".equals(peek())) throw new BadConditionException("Missing ')'");
				pos++;
				return c;
			}
			String column = word();
			int tilde = column.indexOf('~');
			if (tilde >= 0) column = column.substring(tilde + 1);
			if (isWord(peek(), "NOT") && pos + 1 < tokens.size() && isWord(tokens.get(pos + 1), "LIKE")) {
				pos += 2;
				return compare(column, "NOT LIKE", one(value()));
			}
			if (isWord(peek(), "LIKE")) {
				pos++;
				return compare(column, "LIKE", one(value()));
			}
			if (isWord(peek(), "BETWEEN")) {
				pos++;
				String low = value();
				if (!isWord(peek(), "AND")) throw new BadConditionException("BETWEEN without AND");
				pos++;
				return and(compare(column, ">=", one(low)), compare(column, "<=", one(value())));
			}
			if (isWord(peek(), "IN")) {
				pos++;
				if (!"(".equals(peek())) throw new BadConditionException("IN without '('");
				pos++;
				List<String> values = new ArrayList<String>();
				while (true) {
					values.add(value());
					if (",".equals(peek())) { pos++; continue; }
					if (")".equals(peek())) { pos++; break; }
					throw new BadConditionException("Bad IN list");
				}
				return compare(column, "=", values);
			}
			String op = word();
			if (!normalize(op).matches("=|<>|<|<=|>|>=")) throw new BadConditionException("Unknown operator " + op);
			return compare(column, op, one(value()));
		}

		private String word() throws BadConditionException {
			Object t = peek();
			if (!(t instanceof String)) throw new BadConditionException("Condition ends too early");
			pos++;
			return (String) t;
		}

		private String value() throws BadConditionException {
			String v = word();
			return v.startsWith("'") ? v.substring(1) : v;
		}

		private static List<String> one(String v) {
			List<String> l = new ArrayList<String>();
			l.add(v);
			return l;
		}
	}

	// ---------------------------------------------------------------- IT_SYS_QUERY_PAIR

	/**
	 * Builds the condition from rows of (COND, NAME, OPERATOR, values) the way the sxe SQL builder
	 * reads query pairs: pairs on one column that follow each other are or-ed (COND "AND": and-ed),
	 * pairs on different columns and-ed (COND "OR": or-ed); COND ")" closes a group, and a row with
	 * COND "(" stands for a nested group " ) AND ( ( " opened before the next row.
	 */
	static Condition fromQueryPairs(List<String[]> heads, List<List<String>> values) throws BadConditionException {
		if (heads.isEmpty()) return TRUE;
		List<Object> tokens = new ArrayList<Object>();
		tokens.add("(");
		String previous = null;
		boolean opened = true;
		for (int r = 0; r < heads.size(); r++) {
			String cond = heads.get(r)[0] == null ? "" : heads.get(r)[0].trim().toUpperCase();
			String name = heads.get(r)[1] == null ? "" : heads.get(r)[1].trim();
			if (cond.equals(")")) {
				tokens.add(")");
				continue;
			}
			if (cond.equals("(")) {
				if (!opened) {
					tokens.add(")");
					tokens.add("AND");
					tokens.add("(");
				}
				tokens.add("(");
				opened = true;
				previous = null;
				continue;
			}
			if (!opened) {
				if (!name.equals(previous)) {
					tokens.add(")");
					tokens.add(cond.equals("OR") ? "OR" : "AND");
					tokens.add("(");
				} else if (cond.equals("AND")) {
					tokens.add(")");
					tokens.add("AND");
					tokens.add("(");
				} else {
					tokens.add("OR");
				}
			}
			tokens.add(compare(name, heads.get(r)[2], values.get(r)));
			previous = name;
			opened = false;
		}
		tokens.add(")");
		return new Parser(tokens).parseAll();
	}

	// ---------------------------------------------------------------- select-option ranges

	/** Select-option signs: one of the I ranges (if any) and none of the E ranges must hit. */
	static boolean signs(List<String[]> ranges, java.util.function.Predicate<String[]> hit) {
		boolean anyInclude = false, included = false, excluded = false;
		for (String[] r : ranges) {
			boolean h = hit.test(r);
			if ("E".equalsIgnoreCase(r[1].trim())) {
				excluded |= h;
			} else {
				anyInclude = true;
				included |= h;
			}
		}
		return !(anyInclude && !included) && !excluded;
	}

	/** Rows of (FIELD, SIGN, OPT, LOW, HIGH): includes of one field are or-ed, excludes removed, fields and-ed. */
	static Condition fromRanges(List<String[]> ranges) {
		final Map<String, List<String[]>> byField = new LinkedHashMap<String, List<String[]>>();
		for (String[] r : ranges) {
			String f = r[0].trim().toUpperCase();
			if (!byField.containsKey(f)) byField.put(f, new ArrayList<String[]>());
			byField.get(f).add(r);
		}
		return new Condition() {
			boolean test(TableFile t, String[] row) {
				for (Map.Entry<String, List<String[]>> e : byField.entrySet()) {
					int i = t.col(e.getKey());
					if (i < 0) {
						continue;
					}
					TableFile.Column c = t.columns.get(i);
					if (!signs(e.getValue(), r -> TableFile.option(c, row[i], r[2], r[3], r[4]))) {
						return false;
					}
				}
				return true;
			}
		};
	}
}
