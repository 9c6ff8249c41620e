// Part of the ERP stand-in behind the JCo connector stand-in: the interfaces (parameters and
// line types) of the function modules the stand-in answers, as its repository hands them out.
// A parameter is "NAME:TYPE" with TYPE C<n> char, N<n> numeric text, I int, F float,
// P<n>.<d> packed, X<n> raw, S string, XS raw string, R<rec> structure or T<rec> table.
package erpstandin;

import com.sap.conn.jco.JCo;
import com.sap.conn.jco.JCoCustomRepository;
import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.JCoListMetaData;
import com.sap.conn.jco.JCoMetaData;
import com.sap.conn.jco.JCoRecordMetaData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Interfaces {

	private final Map<String, JCoRecordMetaData> records = new HashMap<String, JCoRecordMetaData>();
	final JCoCustomRepository repository;

	private Interfaces(JCoCustomRepository repository) {
		this.repository = repository;
	}

	private static int[] type(String t) {
		// {JCo type, length, decimals}
		if (t.equals("I")) return new int[] { JCoMetaData.TYPE_INT, 4, 0 };
		if (t.equals("F")) return new int[] { JCoMetaData.TYPE_FLOAT, 8, 0 };
		if (t.equals("S")) return new int[] { JCoMetaData.TYPE_STRING, 0, 0 };
		if (t.equals("XS")) return new int[] { JCoMetaData.TYPE_XSTRING, 0, 0 };
		if (t.startsWith("C")) return new int[] { JCoMetaData.TYPE_CHAR, Integer.parseInt(t.substring(1)), 0 };
		if (t.startsWith("N")) return new int[] { JCoMetaData.TYPE_NUM, Integer.parseInt(t.substring(1)), 0 };
		if (t.startsWith("X")) return new int[] { JCoMetaData.TYPE_BYTE, Integer.parseInt(t.substring(1)), 0 };
		if (t.startsWith("P")) {
			String[] p = t.substring(1).split("\\.");
			return new int[] { JCoMetaData.TYPE_BCD, Integer.parseInt(p[0]), Integer.parseInt(p[1]) };
		}
		throw new IllegalArgumentException("Unknown type " + t);
	}

	private void rec(String name, String... fields) {
		JCoRecordMetaData md = JCo.createRecordMetaData(name);
		for (String f : fields) {
			String[] p = f.split(":");
			if (p[1].startsWith("T") || p[1].startsWith("R")) {
				md.add(p[0], p[1].startsWith("T") ? JCoMetaData.TYPE_TABLE : JCoMetaData.TYPE_STRUCTURE, 0, 0, 0, 0, 0, null,
						records.get(p[1].substring(1)), null);
			} else {
				int[] t = type(p[1]);
				// Every field gets offset 0, and the second length is always twice the first. An
				// ERP system places the fields of a record at increasing offsets and doubles the
				// length only for character-like fields; integer, float, packed and raw fields
				// keep the same byte length.
				md.add(p[0], t[0], t[1], 0, 2 * t[1], 0, t[2], null, null, null);
			}
		}
		md.lock();
		records.put(name, md);
		repository.addRecordMetaDataToCache(md);
	}

	private JCoListMetaData list(String name, String... params) {
		if (params.length == 0) return null;
		JCoListMetaData md = JCo.createListMetaData(name, params.length);
		for (String f : params) {
			String[] p = f.split(":");
			if (p[1].startsWith("T") || p[1].startsWith("R")) {
				md.add(p[0], p[1].startsWith("T") ? JCoMetaData.TYPE_TABLE : JCoMetaData.TYPE_STRUCTURE, 0, 0, 0, null, null, 0,
						records.get(p[1].substring(1)), null, null);
			} else {
				int[] t = type(p[1]);
				md.add(p[0], t[0], t[1], 2 * t[1], t[2], null, null, 0, null, null, null);
			}
		}
		md.lock();
		return md;
	}

	private void fm(String name, String[] imports, String[] exports, String[] tables) {
		repository.addFunctionTemplateToCache(JCo.createFunctionTemplate(name, list("IMPORTS", imports),
				list("EXPORTS", exports), null, list("TABLES", tables), null));
	}

	private static String[] p(String... s) {
		return s;
	}

	static JCoCustomRepository create() {
		Interfaces i = new Interfaces(JCo.createCustomRepository("ERPSTANDIN"));
		i.rec("TAB512", "WA:C512");
		i.rec("RFC_DB_OPT", "TEXT:C72");
		i.rec("RFC_DB_FLD", "FIELDNAME:C30", "OFFSET:N6", "LENGTH:N6", "TYPE:C1", "FIELDTEXT:C60");
		i.fm("RFC_READ_TABLE", p("QUERY_TABLE:C30", "DELIMITER:C1", "NO_DATA:C1", "ROWSKIPS:I", "ROWCOUNT:I"), p(),
				p("OPTIONS:TRFC_DB_OPT", "FIELDS:TRFC_DB_FLD", "DATA:TTAB512"));

		i.fm("FUNCTION_EXISTS", p("FUNCNAME:C30"), p("GROUP:C26", "INCLUDE:C40", "NAMESPACE:C10", "STR_AREA:C40"), p());

		i.fm("CRM0_FUNCTIONALITY_CHECK", p("I_PARNAME:C30", "I_PARNAME2:C30", "I_PARNAME3:C30"),
				p("E_PARVAL1:C40", "E_PARVAL2:C40"), p());

		i.rec("CRMFILTAB", "CONSUMER:C10", "OBJNAME:C40", "TABNAME:C30", "FIELDNAME:C30", "COUNTER:N6", "SIGN:C1",
				"OPT:C2", "LOW:C255", "HIGH:C255");
		i.fm("CRM0_READ_CRMFILTAB", p("I_CONSUMER:C10", "I_OBJNAME:C40"), p(), p("TO_CRMFILTAB:TCRMFILTAB"));

		i.rec("CRMSELOPT", "SIGN:C1", "OPTION:C2", "LOW:C40", "HIGH:C40");
		i.fm("CRM0_WRITE_CRMPAROLTP", p("I_PARNAME:C30", "I_PARNAME2:C30", "I_PARNAME3:C30", "I_CONSUMER:C10",
				"I_PARVAL1:C40", "I_PARVAL2:C40", "I_DELETE_MODE:C1"), p(), p());
		i.fm("CRM0_WRITE_CRMOBJECT", p("I_OBJNAME:C40", "I_CONSUMER:C10"), p(), p("TI_SELOPT_OBJNAME:TCRMSELOPT"));
		i.fm("CRM0_WRITE_CRMOBJTAB", p("I_OBJNAME:C40", "I_TABNAME:C30", "I_CONSUMER:C10"), p(),
				p("TI_SELOPT_OBJNAME:TCRMSELOPT"));
		i.fm("CRM0_WRITE_CRMFILTAB", p("I_OBJNAME:C40", "I_CONSUMER:C10", "I_TABLENAME:C30", "I_FIELD:C30", "I_SIGN:C1",
				"I_OPT:C2", "I_LOW:C255", "I_HIGH:C255", "I_COUNTER:N6"), p(), p("TI_SELOPT_OBJNAME:TCRMSELOPT"));

		i.fm("TRFC_QOUT_DELETE_QUEUE", p("QNAME:C24", "DEST:C32"), p(), p());
		i.fm("TRFC_QOUT_STOP", p("QNAME:C24", "DEST:C32", "FORCE:C1"), p(), p());
		i.fm("TRFC_QOUT_RESTART", p("QNAME:C24", "DEST:C32"), p(), p());
		i.fm("TRFC_GET_QUEUE_INFO", p("QNAME:C24", "DEST:C32"), p("QDEEP:I", "QSTATE:C10"), p());

		i.rec("RFCSI", "RFCPROTO:C3", "RFCCHARTYP:C4", "RFCINTTYP:C3", "RFCFLOTYP:C3", "RFCDEST:C32", "RFCHOST:C8",
				"RFCSYSID:C8", "RFCDATABS:C8", "RFCDBHOST:C32", "RFCDBSYS:C10", "RFCSAPRL:C4", "RFCMACH:C5",
				"RFCOPSYS:C10", "RFCTZONE:C6", "RFCDAYST:C1", "RFCIPADDR:C15", "RFCKERNRL:C4", "RFCHOST2:C32");
		i.fm("RFC_SYSTEM_INFO", p(), p("RFCSI_EXPORT:RRFCSI"), p());

		i.rec("FIELDNAMES", "FIELDNAME:C30");
		i.rec("SXE_VARIANT", "TYPE:C20", "STRING:S", "INTE:I", "FLT:F", "DECI:P16.6", "DATE_TIME:C14");
		i.rec("SXE_QUERY_PAIR", "COND:C20", "NAME:C30", "OPERATOR:C10", "VARIANT:TSXE_VARIANT");
		i.rec("SXE_RANGE", "FIELD:C30", "SIGN:C1", "OPT:C2", "LOW:C255", "HIGH:C255");
		i.fm("/SLCE/EXTRACT_DATA", p("TABNAME:C30", "WHERE:S", "FORWARD:C1", "BYPASSINGBUFFER:C1", "ONLY_ONE_ROW:C1",
				"IT_SYS_QUERY_PAIR:TSXE_QUERY_PAIR", "TI_RANGE:TSXE_RANGE", "PROJECTION:TFIELDNAMES", "ORDERBY:TFIELDNAMES"),
				p("RESULT:XS"), p());
		// the older layout: 7 imports, conditions only as WHERE text
		i.fm("EXTRACT_DATA", p("TABNAME:C30", "WHERE:S", "FORWARD:C1", "BYPASSINGBUFFER:C1", "ONLY_ONE_ROW:C1",
				"PROJECTION:TFIELDNAMES", "ORDERBY:TFIELDNAMES"), p("RESULT:XS"), p());
		i.fm("SELECT_COUNT", p("TABNAME:C30", "WHERE:S", "BYPASSINGBUFFER:C1"), p("HITS:I"), p());

		i.rec("BAPICRMDH1", "EXT_OR_REQ:C1", "EXTRACT_ID:C32", "KEYWORD_IN:C32", "BLOCKSIZE:N6", "SEND_DDIC:C1",
				"RFCOLTP:C32", "RFCSERVER:C32", "SERV_R3REL:C4", "SERVER_REL:C4", "SELTABLE:C1", "RFC_QUEUE:C24",
				"BAPINAME:C30");
		i.rec("CRMTABLES", "MANDT:C3", "OBJNAME:C40", "SUBOBJNAME:C40", "TABNAME:C30", "MAINTAB:C30");
		i.rec("CRMRANGE", "TABLENAME:C30", "FIELD:C30", "SIGN:C1", "OPT:C2", "LOW:C255", "HIGH:C255");
		i.rec("CRMRELATION", "MANDT:C3", "FTABLE:C30", "FFIELD:C30", "CTABLE:C30", "CFIELD:C30", "COFFSET:C6",
				"FOFFSET:C6", "FLENGTH:C6", "CLENGTH:C6", "FVALUE:C255");
		i.fm("CRS_FIRST_DOWNLOAD_TRIGGER", p("I_BAPICRMDH1:RBAPICRMDH1", "I_CALL_MODE:C1", "I_OBJ_CLASS:C15",
				"I_OBJ_NAME:C40", "I_SEND_MSG:C1"), p(), p("TI_TABLES:TCRMTABLES", "TI_RANGE:TCRMRANGE",
				"TI_RELATION:TCRMRELATION"));

		i.rec("ZYCDP_ITEMGUID", "ITEMGUID:C32");
		i.rec("ZYCDP_PARENTITEM", "ITEMGUID:C32", "PARENTGUID:C32");
		// CONFIGXML a string, so blanks at the end of a piece of the XML stay
		i.rec("ZYCDP_E2EXML", "ITEMID:C32", "CONFIGXML:S");
		i.fm("Z_YCDP_GET_E2E_XML_ITEM", p("IM_IT_XMLITEMS:TZYCDP_ITEMGUID"),
				p("EX_IT_E2EXML:TZYCDP_E2EXML", "EX_IT_PARENTITEM:TZYCDP_PARENTITEM"), p());
		i.fm("Z_YCDP_DELETE_CACHE_PRC_COND", p("IM_GUID_TAB:TZYCDP_ITEMGUID"), p(), p());
		return i.repository;
	}

	/**
	 * The modules whose export table has the columns of a table file as its line (no file: a line
	 * without fields); made anew from the files each time the repository is handed out.
	 */
	static void fileLines(JCoCustomRepository repository, ErpSystem erp) throws JCoException {
		Interfaces i = new Interfaces(repository);
		i.fileLine(erp.table("ZYCDP_BUFFER_ORDER"), "ZYCDP_BUFFER_ORDER");
		i.fm("Z_YCDP_GET_BUFFER_ORDER_DATA", p("IM_DOCGUID:C32"), p("EX_IT_ITEMS:TZYCDP_BUFFER_ORDER"), p());
		i.fileLine(erp.table("ZYCDP_CACHE_PRC_COND"), "ZYCDP_CACHE_PRC_COND");
		i.fm("Z_YCDP_READ_CACHE_PRC_COND", p(), p("EX_PRICING_DATA:TZYCDP_CACHE_PRC_COND"), p());
	}

	private void fileLine(TableFile t, String name) {
		List<String> fields = new ArrayList<String>();
		for (TableFile.Column c : t == null ? new ArrayList<TableFile.Column>() : t.columns) {
			switch (c.type) {
			case 'D': fields.add(c.name + ":C8"); break;
			case 'T': fields.add(c.name + ":C6"); break;
			case 'I': case 's': case 'b': fields.add(c.name + ":I"); break;
			case 'F': fields.add(c.name + ":F"); break;
			case 'P': fields.add(c.name + ":P" + c.length + "." + c.decimals); break;
			default: fields.add(c.name + ":" + c.type + c.length); // C, N, X
			}
		}
		rec(name, fields.toArray(new String[0]));
	}
}
