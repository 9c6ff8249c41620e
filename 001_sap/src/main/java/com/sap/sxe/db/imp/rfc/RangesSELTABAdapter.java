/*
 * Writes one optimizer Ranges result into a JCo range table as rows of FIELD, SIGN, OPT, LOW and
 * HIGH. The constructor registers the Ranges under its attribute name in a caller-supplied
 * Hashtable and throws if that name is already registered. fillSELTAB appends rows in a fixed
 * order: excluding intervals, including intervals, excluding single values, then including single
 * values. Each row gets the attribute name in FIELD.
 */
package com.sap.sxe.db.imp.rfc;

import com.sap.conn.jco.JCoTable;
import com.sap.sxe.db.Ranges;

import java.util.Hashtable;

/**
 * Adapter for the intermediate result of the optimizer.
 * 
 */
public class RangesSELTABAdapter implements BAPISELTABAdapter {

	private Ranges adaptee;
	/**
	 * Target table: rows are only appended, so any rows already in it stay ahead of the ones
	 * written here.
	 */
	private JCoTable range;

	/**
	 * Column names of the target table; LOW holds the single value or the lower bound, and also
	 * the upper bound in LE rows.
	 */
	private static final String FIELD = "FIELD";
	private static final String SIGN = "SIGN";
	private static final String OPT = "OPT";
	private static final String LOW = "LOW";
	private static final String HIGH = "HIGH";
	/**
	 * Sign codes E and I, and option codes BT, EQ, GE and LE, written into SIGN and OPT.
	 */
	private static final String E = "E";
	private static final String BT = "BT";
	private static final String EQ = "EQ";
	private static final String I = "I";
	private static final String GE = "GE";
	private static final String LE = "LE";

	/**
	 * @param range
	 *            The range table
	 * @param adaptee
	 *            The interim result of the optimizer
	 * @param rangesByFieldname The ranges already registered, keyed by field name
	 */
	public RangesSELTABAdapter(JCoTable range, Ranges adaptee, Hashtable<String, Ranges> rangesByFieldname) {
		// The check runs before the fields are set, so a second Ranges for an already registered
		// attribute name throws here and no adapter is built.
		checkDuplicate(adaptee, rangesByFieldname);
		this.adaptee = adaptee;
		this.range = range;
	}

	/**
	 * Registers the new Ranges only when its attribute name is absent, so the caller must pass the
	 * same Hashtable to every adapter of one query. Hashtable rejects null keys, so a null
	 * attribute name fails with NullPointerException.
	 */
	private void checkDuplicate(Ranges newRanges, Hashtable<String, Ranges> rangesByFieldname) {
		Ranges duplicate = rangesByFieldname.get(newRanges.getAttributeName());
		if (duplicate != null) {
			throw new IllegalStateException("Database queryies with multiple Ranges for the same field are not supported! Unify the distinct ranges to one range.");
		} else {
			rangesByFieldname.put(newRanges.getAttributeName(), newRanges);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.sap.sxe.db.imp.rfc.BAPISELTABAdapter#fillSELTAB()
	 */
	public void fillSELTAB() {
		String fieldName = adaptee.getAttributeName();

		// Excluding intervals get sign E, like the single excluding values below.
		for (int i = 0; i < adaptee.getExcludingIntervalsCount(); i++) {
			// The outer test picks BT or GE when the lower bound has text or the upper bound is
			// empty; the inner test then picks BT when the upper bound has text or the lower bound
			// is empty. Traces: low 10, up 20 gives BT 10..20; low 10, up empty gives GE 10; low
			// empty, up 20 gives LE 20; both empty gives BT with two empty bounds.
			if ((adaptee.getExcludingIntervalLowAt(i) != null && !adaptee
					.getExcludingIntervalLowAt(i).toString().isEmpty())
					|| adaptee.getExcludingIntervalUpAt(i).isEmpty()) {
				if ((adaptee.getExcludingIntervalUpAt(i) != null && !adaptee
						.getExcludingIntervalUpAt(i).toString().isEmpty())
						|| adaptee.getExcludingIntervalLowAt(i).isEmpty()) {
					range.appendRow();
					range.setValue(RangesSELTABAdapter.FIELD, fieldName);
					range.setValue(RangesSELTABAdapter.SIGN, RangesSELTABAdapter.E);
					range.setValue(RangesSELTABAdapter.OPT, RangesSELTABAdapter.BT);
					range.setValue(RangesSELTABAdapter.LOW, adaptee.getExcludingIntervalLowAt(i));
					range.setValue(RangesSELTABAdapter.HIGH, adaptee.getExcludingIntervalUpAt(i));
				} else {
					range.appendRow();
					range.setValue(RangesSELTABAdapter.FIELD, fieldName);
					range.setValue(RangesSELTABAdapter.SIGN, RangesSELTABAdapter.E);
					range.setValue(RangesSELTABAdapter.OPT, RangesSELTABAdapter.GE);
					range.setValue(RangesSELTABAdapter.LOW, adaptee.getExcludingIntervalLowAt(i));
				}
			} else {
				range.appendRow();
				range.setValue(RangesSELTABAdapter.FIELD, fieldName);
				range.setValue(RangesSELTABAdapter.SIGN, RangesSELTABAdapter.E);
				range.setValue(RangesSELTABAdapter.OPT, RangesSELTABAdapter.LE);
				// For LE the upper bound goes into LOW, and HIGH stays unset.
				range.setValue(RangesSELTABAdapter.LOW, adaptee.getExcludingIntervalUpAt(i));
			}
		}

		// Same mapping as the loop above, applied to including intervals with sign I: both bounds
		// become BT, only the lower becomes GE, only the upper becomes LE with the value in LOW.
		for (int i = 0; i < adaptee.getIncludingIntervalsCount(); i++) {
			if ((adaptee.getIncludingIntervalLowAt(i) != null && !adaptee
					.getIncludingIntervalLowAt(i).toString().isEmpty())
					|| adaptee.getIncludingIntervalUpAt(i).isEmpty()) {
				if ((adaptee.getIncludingIntervalUpAt(i) != null && !adaptee
						.getIncludingIntervalUpAt(i).toString().isEmpty())
						|| adaptee.getIncludingIntervalLowAt(i).isEmpty()) {
					range.appendRow();
					range.setValue(RangesSELTABAdapter.FIELD, fieldName);
					range.setValue(RangesSELTABAdapter.SIGN, RangesSELTABAdapter.I);
					range.setValue(RangesSELTABAdapter.OPT, RangesSELTABAdapter.BT);
					range.setValue(RangesSELTABAdapter.LOW, adaptee.getIncludingIntervalLowAt(i));
					range.setValue(RangesSELTABAdapter.HIGH, adaptee.getIncludingIntervalUpAt(i));
				} else {
					range.appendRow();
					range.setValue(RangesSELTABAdapter.FIELD, fieldName);
					range.setValue(RangesSELTABAdapter.SIGN, RangesSELTABAdapter.I);
					range.setValue(RangesSELTABAdapter.OPT, RangesSELTABAdapter.GE);
					range.setValue(RangesSELTABAdapter.LOW, adaptee.getIncludingIntervalLowAt(i));
				}
			} else {
				range.appendRow();
				range.setValue(RangesSELTABAdapter.FIELD, fieldName);
				range.setValue(RangesSELTABAdapter.SIGN, RangesSELTABAdapter.I);
				range.setValue(RangesSELTABAdapter.OPT, RangesSELTABAdapter.LE);
				range.setValue(RangesSELTABAdapter.LOW, adaptee.getIncludingIntervalUpAt(i));
			}
		}

		// Single values follow all intervals, one EQ row each with the value in LOW and HIGH
		// unset.
		for (int i = 0; i < adaptee.getExcludingValuesCount(); i++) {
			range.appendRow();
			range.setValue(RangesSELTABAdapter.FIELD, fieldName);
			range.setValue(RangesSELTABAdapter.SIGN, RangesSELTABAdapter.E);
			range.setValue(RangesSELTABAdapter.OPT, RangesSELTABAdapter.EQ);
			range.setValue(RangesSELTABAdapter.LOW, adaptee.getExcludingValueAt(i));
		}

		for (int i = 0; i < adaptee.getIncludingValuesCount(); i++) {
			range.appendRow();
			range.setValue(RangesSELTABAdapter.FIELD, fieldName);
			range.setValue(RangesSELTABAdapter.SIGN, RangesSELTABAdapter.I);
			range.setValue(RangesSELTABAdapter.OPT, RangesSELTABAdapter.EQ);
			range.setValue(RangesSELTABAdapter.LOW, adaptee.getIncludingValueAt(i));
		}

	}
}
