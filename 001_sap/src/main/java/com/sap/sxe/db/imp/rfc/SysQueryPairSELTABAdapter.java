/*
 * Writes one sys_query_pair into a JCo ranges table as a row of COND, NAME and OPERATOR, with the
 * value in that row's nested VARIANT table. A plain pair gets one row carrying its own condition.
 * The condition " ) AND ( ( " instead produces two rows. The first is a bracket row with COND "(",
 * blank name and operator, and a copy of the value. The second has COND "AND" and gets the real
 * name, operator and value. setVariant chooses the VARIANT column and type name from the variant's
 * numeric type code.
 */
package com.sap.sxe.db.imp.rfc;

import com.sap.conn.jco.JCoTable;
import com.sap.sxe.db.sys_query_pair;
import com.sap.sxe.db.sys_variant;

/**
 * Adapter for <code>sys_query_pair</code>, writes this object in the ranges table.
 */
public class SysQueryPairSELTABAdapter implements BAPISELTABAdapter {

	private sys_query_pair adaptee;
	private JCoTable ranges;

	private static final String OPENING_BRACKET = "(";
	/**
	 * Order matters: the "(" step appends both rows, and the "AND" step only writes COND into the
	 * second row it left current.
	 */
	private static final String [] NESTED_COND = {OPENING_BRACKET, "AND"};

	
	/**
	 * @param ranges
	 *            The ranges table
	 * @param adaptee
	 *            The query which should be added to the ranges table
	 */
	public SysQueryPairSELTABAdapter(JCoTable ranges, sys_query_pair adaptee) {
		this.adaptee = adaptee;
		this.ranges = ranges;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.sap.sxe.db.imp.rfc.BAPISELTABAdapter#fillSELTAB()
	 */
	public void fillSELTAB() {
		// JCo setValue writes to the current row, which appendRow moves to the row just added, so
		// every value below lands in the newest row.
		if (isNestedQuery()) {
			// open a bracket row with blank name and operator, then start the next row with AND
			for (String cond :  NESTED_COND){
				if (cond.equals(OPENING_BRACKET)) {
					ranges.appendRow();
					// The bracket row also receives the pair's value in its VARIANT table, because
					// setRanges always writes adaptee's value.
					setRanges(" ", " ");
					ranges.setValue("COND", cond);
					ranges.appendRow();
				} else {
					// No appendRow here: COND goes into the row appended just before, which then
					// receives the real name and operator below.
					ranges.setValue("COND", cond);
				}
			}
		} else {
			ranges.appendRow();
			ranges.setValue("COND", adaptee.sys_getCondition());			
		}
		
		// write the real values
		setRanges(adaptee.sys_getName(), adaptee.sys_getOperator());
	}

	private void setRanges(String name, String operator) {
		ranges.setValue("NAME", name);
		ranges.setValue("OPERATOR", operator);
		// The VARIANT table belongs to the current row, so the variant rows attach to whichever
		// ranges row was appended last.
		JCoTable jCoVariant = ranges.getTable("VARIANT");
		setVariant(jCoVariant, adaptee.sys_getValue());		
	}

	private boolean isNestedQuery() {
		// Only this exact string, spaces included, counts as nested; any other condition is
		// written to COND unchanged.
		return adaptee.sys_getCondition().equals(" ) AND ( ( ");
	}

	/**
	 * Each type code is written with the type name in its case. Sequence codes add one row per
	 * element, e.g. code 3 with {4, 7} gives two INTE rows; an empty sequence adds none. Codes 14
	 * and unknown codes throw after fillSELTAB has already appended the ranges row.
	 */
	private void setVariant(JCoTable jCoVariant, sys_variant sysVariant) {
		int type = sysVariant.getType();
		switch (type) {
		case 14 : {
			throw new IllegalArgumentException("Type DTBINARY is not supported as selection criteria.");
		}
		case 12: {
			jCoVariant.appendRow();
			jCoVariant.setValue("DECI", sysVariant.getBigDecimal());
			jCoVariant.setValue("TYPE", "DTBIGDECIMAL");
			break;
		}
		case 5: {
			jCoVariant.appendRow();
			jCoVariant.setValue("FLT", sysVariant.getDouble());
			jCoVariant.setValue("TYPE", "DTDOUBLE");
			break;
		}
		case 6: {
			double[] doubleSeq = sysVariant.getDoubleSeq();
			for (double currentDouble : doubleSeq) {
				jCoVariant.appendRow();
				jCoVariant.setValue("FLT", currentDouble);
				jCoVariant.setValue("TYPE", "DTDOUBLESEQ");
			}
			break;
		}
		case 1: {
			jCoVariant.appendRow();
			jCoVariant.setValue("INTE", sysVariant.getInt());
			jCoVariant.setValue("TYPE", "DTINTEGER");
			break;
		}
		case 3: {
			int[] intSeq = sysVariant.getIntSeq();
			for (int currentInt : intSeq) {
				jCoVariant.appendRow();
				jCoVariant.setValue("INTE", currentInt);
				jCoVariant.setValue("TYPE", "DTINTEGERSEQ");
			}
			break;
		}
		case 4: {
			String[] stringSeq = sysVariant.getStringSeq();
			for (String currentString : stringSeq) {
				jCoVariant.appendRow();
				jCoVariant.setValue("STRING", currentString);
				jCoVariant.setValue("TYPE", "DTSTRINGSEQ");
			}
			break;
		}
		case 0: {
			jCoVariant.appendRow();
			jCoVariant.setValue("STRING", sysVariant.getString());
			jCoVariant.setValue("TYPE", "DTNOTYPE");
			break;
		}
		case 2: {
			jCoVariant.appendRow();
			jCoVariant.setValue("STRING", sysVariant.getString());
			jCoVariant.setValue("TYPE", "DTSTRING");
			break;
		}
		case 8: {
			jCoVariant.appendRow();
			// Codes 7, 8, 9 and 11 put the ABAP string form into DATE_TIME; code 10 puts it into
			// STRING with type DTSTRING, the same type name as code 2.
			jCoVariant.setValue("DATE_TIME", sysVariant.getABAPString());
			jCoVariant.setValue("TYPE", "DTSAPTIMESTAMP");
			break;	
		}
		case 9: {
			jCoVariant.appendRow();
			jCoVariant.setValue("DATE_TIME", sysVariant.getABAPString());
			jCoVariant.setValue("TYPE", "DTTIMESTAMP");
			break;	
		}
		case 10: {
			jCoVariant.appendRow();
			jCoVariant.setValue("STRING", sysVariant.getABAPString());
			jCoVariant.setValue("TYPE", "DTSTRING");
			break;			
		}
		case 7: {
			jCoVariant.appendRow();
			jCoVariant.setValue("DATE_TIME", sysVariant.getABAPString());
			jCoVariant.setValue("TYPE", "DTSAPDATE");
			break;
		}
		case 11 : {
			jCoVariant.appendRow();
			jCoVariant.setValue("DATE_TIME", sysVariant.getABAPString());
			jCoVariant.setValue("TYPE", "DTDATE");
			break;
		}
		case 13: {
			jCoVariant.appendRow();
			jCoVariant.setValue("STRING", sysVariant.getString());
			jCoVariant.setValue("TYPE", "DTUNISTRING");
			break;	
		}
		default:
			throw new IllegalArgumentException("Unknown type " + type);
		}
	}
	

}
