package com.sap.sxe.maintenance;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.sys.SAPDate;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class RFCCustomizingConversion {
	private RFCConvertorManager _rfcConvertorMgr;

	private static LocalizableCategory _category = LocalizableCategory
			.getCategory("/Dataloader");
	private static ILoggingHandle _location = LoggingServiceFactory
			.getLoggingHandle(RFCCustomizingConversion.class);

	private Hashtable zifnaHash = new Hashtable();

	// Catalog field names taken from ZIFNA and QUFNA as keys.
	// True: the field already exists in T681FA or has been written directly
	// False: the records for the field are buffered until the end of the
	// download
	Hashtable t681faHashfromZIFNA = new Hashtable();
	Hashtable t681faHashfromQUFNA = new Hashtable();

	private String usage = null;

	// Indicates the value of the field SCALEEVL_EXISTS for T681Z.
	private String scaleExist = null;

	// Boolean value to check the initial check
	private boolean _initialCheck = false;

	public RFCCustomizingConversion(RFCConvertorManager rfcConvertorMgr) {
		_rfcConvertorMgr = rfcConvertorMgr;
	}

	/**
	 * Method converts the data values for TCURF
	 * 
	 * @param id
	 *            tablename
	 * @param data
	 *            row data
	 * @return hashmap
	 * @throws Exception
	 */
	public Hashtable executeTCURFConversion(String id, Vector data)
			throws Exception {
		Hashtable convertedRecord = null;
		Hashtable clone = null;
		Hashtable result = new Hashtable();
		Vector records = new Vector();

		convertedRecord = _rfcConvertorMgr._typeConvertor.convertRfc(id, data,
				true);

		// Missing GDATU and ABWCT become empty strings so the equals calls below cannot throw on
		// null.
		if (convertedRecord.get("GDATU") == null)
			convertedRecord.put("GDATU", "");

		if (convertedRecord.get("ABWCT") == null)
			convertedRecord.put("ABWCT", "");

		String abwga = (String) convertedRecord.get("ABWGA");

		// An empty or all-zero ABWGA is normalised to 18000101, which step 2 treats as "no
		// deviating rate date".
		if (abwga == null || abwga.equals("00000000") || abwga.equals(""))
			convertedRecord.put("ABWGA", "18000101");

		// 1. if date is blank use the inverted date of 1800-01-01
		if (((String) convertedRecord.get("GDATU")).equals("")) {
			convertedRecord.remove("GDATU");
			convertedRecord.put("GDATU", "81999898");
		}

		// 2. if other rate - desupported
		if (!((String) convertedRecord.get("ABWCT")).equals("")
				&& !((String) convertedRecord.get("ABWGA")).equals("18000101")) {
			// 2a. desupported rates are indicated to be supported.
			SAPDate tmpDate;
			convertedRecord.remove("GDATU");
			tmpDate = SAPDate.parseYYYYMMDD((String) convertedRecord
					.get("ABWGA"));
			// For a desupported rate the validity date becomes the inverted ABWGA; e.g. 19991231
			// inverts to 80008768, each digit subtracted from 9.
			convertedRecord.put("GDATU", tmpDate.formatInvertedYYYYMMDD());
			// 2b insert record for the end date of desupported rate.
			clone = (Hashtable) convertedRecord.clone();

			clone.remove("ABWGA");
			clone.remove("ABWCT");
			clone.remove("GDATU");
			// The extra record keeps the base rate without ABWCT/ABWGA and is valid from the
			// inverted 1800-01-01 (81999898), or one day later (81999897) when ABWGA lies before
			// it.
			if (tmpDate.afterEquals(new SAPDate(1800, 1, 1)))
				clone.put("GDATU", "81999898");
			else
				clone.put("GDATU", "81999897");

			// ABWGA is removed from the desupported record only after the clone is taken, so the
			// clone's own removals stay independent.
			convertedRecord.remove("ABWGA");
			Hashtable operationHash = new Hashtable();
			operationHash.put(_rfcConvertorMgr._operationCode, clone);
			// The clone is added before the converted record, so callers see the end-date record
			// first.
			records.addElement(operationHash);
		}
		Hashtable operationHash = new Hashtable();
		operationHash.put(_rfcConvertorMgr._operationCode, convertedRecord);
		records.addElement(operationHash);
		result.put(id, records);
		return result;
	}

	public Hashtable executeKOTABNRConversion(String id, Vector data)
			throws Exception {
		Hashtable tmpHash = new Hashtable();
		Hashtable operationHash = new Hashtable();
		Hashtable rfcHash = null;

		rfcHash = _rfcConvertorMgr._typeConvertor.convertRfc(id, data, true);
		String kotabnr = (String) rfcHash.get("KOTABNR");
		if (kotabnr != null) {
			rfcHash.remove("KOTABNR");
			// Numeric table numbers below 500 are prefixed SAP, others CUS; e.g. "305" gives
			// SAP305, "501" and "A01" give CUS501 and CUSA01.
			if (isNumber(kotabnr)) {
				Integer value = new Integer(kotabnr);
				if (value.intValue() < 500) {
					rfcHash.put("KOTABNR", "SAP" + kotabnr);
				} else {
					rfcHash.put("KOTABNR", "CUS" + kotabnr);
				}
			} else {
				rfcHash.put("KOTABNR", "CUS" + kotabnr);
			}
		}

		String kvewe = (String) rfcHash.get("KVEWE");
		String kappl = (String) rfcHash.get("KAPPL");
		String kotab = (String) rfcHash.get("KOTAB");
		// A one-letter application is padded with '_', so V, A and 007 give CNCV__A_SAP007.
		if (kappl != null && kappl.length() == 1) {
			kappl = new String(kappl) + '_';
		}

		if (kvewe != null && kotab != null) {
			// Uses KOTABNR after its prefix was added; with a null KAPPL the name contains the
			// text "null".
			String cncName = "CNC" + kappl + '_' + kvewe + '_'
					+ (String) rfcHash.get("KOTABNR");
			rfcHash.remove("KOTAB");
			rfcHash.put("KOTAB", cncName);
		}

		operationHash.put(_rfcConvertorMgr._operationCode, rfcHash);
		Vector tmpVector = new Vector();
		tmpVector.addElement(operationHash);
		tmpHash.put(id, tmpVector);
		return tmpHash;
	}

	/**
	 * Method to verify whether the String is a number or not.
	 * 
	 * @param kotabnr
	 *            String
	 * @return boolean
	 */
	private boolean isNumber(String kotabnr) {
		String regex = "[0-9]+";
		return kotabnr.matches(regex);
	}

	public Hashtable executeT685AConversion(String id, Vector data)
			throws Exception {

		// Logged at severity 500 whenever called; the conversion still runs.
		_category.logT(500, _location,
				"The conversion executeT685AConversion should not be called !");

		Hashtable tmpHash = new Hashtable();
		Hashtable operationHash = new Hashtable();
		Hashtable rfcHash = null;
		rfcHash = _rfcConvertorMgr._typeConvertor.convertRfc(id, data, true);
		String timestamp = (String) rfcHash.get("KPRDT");
		if (timestamp != null) {
			if (timestamp.equals("") || timestamp.equals(" ")
					|| timestamp.equalsIgnoreCase("B")) {
				timestamp = "PRICE_DATE";
			} else if (timestamp.equalsIgnoreCase("D")) {
				timestamp = "CREATED_AT";
			} else if (timestamp.equalsIgnoreCase("E")) {
				timestamp = "ORDER_DATE";
			} else
				timestamp = "";
		} else {
			timestamp = "";
		}
		rfcHash.put("KPRDT", timestamp);
		operationHash.put(_rfcConvertorMgr._operationCode, rfcHash);
		Vector tmpVector = new Vector();
		tmpVector.addElement(operationHash);
		tmpHash.put(id, tmpVector);

		return tmpHash;
	}

	/**
	 * Method converts a T685A record and adds an update of the matching T685
	 * record with the timestamp field derived from KPRDT.
	 * 
	 * @param id
	 *            String
	 * @param data
	 *            Vector
	 * @return Hashtable
	 * @throws Exception
	 */
	public Hashtable executeT685RKSCHLConversion(String id, Vector data)
			throws Exception {

		Hashtable tmpHash = new Hashtable();
		Hashtable operationHash = new Hashtable();
		Hashtable rfcHash = null;
		rfcHash = _rfcConvertorMgr._typeConvertor.convertRfc(id, data, true);

		String mandt = (String) rfcHash.get("MANDT");
		String kappl = (String) rfcHash.get("KAPPL");
		String kschl = (String) rfcHash.get("KSCHL");
		String koaid = (String) rfcHash.get("KOAID");
		// KPRDT is trimmed when present; a record without KPRDT uses the blank fallback.
		String kprdt = (String) rfcHash.get("KPRDT");
		if (kprdt != null)
			kprdt = kprdt.trim();
		String rkschl = (String) rfcHash.get("RKSCHL");
		// RKSCHL is removed from the T685A record and carried only into the T685 update.
		rfcHash.remove("RKSCHL");

		String timestamp = "";

		char kprdt_ch = ' ';
		if (kprdt != null && kprdt.length() != 0)
			kprdt_ch = kprdt.toUpperCase().charAt(0);
		switch (kprdt_ch) {
		case 'A':
			timestamp = "TAX_DATE";
			break;
		case 'B':
			timestamp = "PRICE_DATE";
			break;
		case 'C':
			timestamp = "BILL_DATE";
			break;
		case 'D':
			timestamp = "CREATED_AT";
			break;
		case 'E':
			timestamp = "ORDER_DATE";
			break;
		// A blank KPRDT falls back on KOAID; contains matches substrings of "CD", so KOAID C, D,
		// CD or "" gives TAX_DATE, and a null KOAID throws. Letters other than A to E leave the
		// timestamp empty.
		case ' ':
			if ("CD".contains(koaid)) {
				timestamp = "TAX_DATE";
			} else {
				timestamp = "PRICE_DATE";
			}
		}// end switch

		operationHash.put(_rfcConvertorMgr._operationCode, rfcHash);
		Vector tmpVector = new Vector();
		tmpVector.addElement(operationHash);
		tmpHash.put(id, tmpVector);

		// create t685 update operation.
		Hashtable t685Operation = new Hashtable();
		Hashtable t685 = new Hashtable();
		t685.put("MANDT", mandt);
		t685.put("KAPPL", kappl);
		t685.put("KSCHL", kschl);
		// The T685 update is always written for usage A, regardless of the usage in the source
		// record.
		t685.put("KVEWE", "A");
		t685.put("RKSCHL", rkschl);
		t685.put("FIELD_TIMESTAMP", timestamp);
		tmpVector = new Vector();
		t685Operation.put(RFCConvertorManager.UPDATE, t685);
		tmpVector.addElement(t685Operation);
		tmpHash.put("T685", tmpVector);

		return tmpHash;
	}

	/**
	 * Method converts the data values for T682Z
	 * <br/>
	 * For usage A and application V the catalog fields named by ZIFNA and
	 * QUFNA are added to T681FA and T681FF, either directly or buffered until
	 * executeT682ZEndDownload is called.
	 * 
	 * @param id
	 *            tablename
	 * @param data
	 *            row data
	 * @return hashmap
	 * @throws Exception
	 */
	public Hashtable executeT682ZConversion(String id, Vector data)
			throws Exception {
		boolean catalogFieldAddedFromZIFNAValue;
		Hashtable result = new Hashtable();
		Hashtable operationHash = new Hashtable();
		Hashtable convertedRecord = _rfcConvertorMgr._typeConvertor.convertRfc(
				id, data, true);
		NonNullHash resultRecord = null;

		String zifna = (String) convertedRecord.get("ZIFNA");
		if (zifna == null)
			zifna = "";
		String qustrSource = (String) convertedRecord.get("QUSTR");
		String qufna = (String) convertedRecord.get("QUFNA");
		if (qufna == null)
			qufna = "";
		String kappl = (String) convertedRecord.get("KAPPL");
		String kvewe = (String) convertedRecord.get("KVEWE");

		/*
		 * On the first call KVEWE and the scale flag are read from T681Z and
		 * the already existing catalog fields are read from T681FA.
		 */
		if (!_initialCheck) {
			_initialCheck = true;
			kvewe = _rfcConvertorMgr.retrieveFieldFromDb("T681Z", "KVEWE");
			scaleExist = _rfcConvertorMgr
					.retrieveFieldFromDb("T681Z", "SCALEEVL_EXISTS");

			// Retrieve FIELDNAME column value from T681FA table
			Vector fieldNameVect = _rfcConvertorMgr.retrieveColumnFromDb(
					"T681FA", "FIELDNAME");

			/*
			 * Create Hashtable with ZIFNA value as key of the Hashtable. This is
			 * only for the previously existing values in T681FA table.
			 */
			t681faHashfromZIFNA = new Hashtable();
			for (Enumeration e = fieldNameVect.elements(); e.hasMoreElements();) {
				Object key = e.nextElement();
				t681faHashfromZIFNA.put(key, Boolean.TRUE);
				t681faHashfromQUFNA.put(key, Boolean.TRUE);
			}
		}
		// Only usage A and application V are converted to catalog fields.
		if (kvewe != null && kvewe.equalsIgnoreCase("A") && kappl.equals("V")) {
			String comm_str_typeTarget;
			// A missing QUSTR gives an empty target type, which suppresses every T681FA/T681FF
			// insert below, while an empty-string QUSTR maps to item type I.
			if (qustrSource == null) {
				comm_str_typeTarget = "";
			} else if (qustrSource.equalsIgnoreCase("KOMP")) {
				comm_str_typeTarget = "I";
			} else if (qustrSource.equalsIgnoreCase("KOMK")) {
				comm_str_typeTarget = "M";
			} else if (qustrSource.equalsIgnoreCase("KOMPAZD")) {
				comm_str_typeTarget = "I";
			} else if (qustrSource.equals("")) {
				comm_str_typeTarget = "I";
			} else {
				comm_str_typeTarget = "";
			}

			if (!"".equals(zifna)) {
				catalogFieldAddedFromZIFNAValue = t681faHashfromZIFNA
						.containsKey(zifna);
			} else {
				// If value of ZIFNA is empty ignore it.
				catalogFieldAddedFromZIFNAValue = false;
			}

			if (!catalogFieldAddedFromZIFNAValue) {
				/*
				 * Catalog Field has not been added to T681FA on behalf of ZIFNA
				 * field value . Add catalog field to T681FA now .
				 */

				// compare zifna and qufna
				boolean zifnaEqualsQufna = zifna.equalsIgnoreCase(qufna);

				// add this zifna value into hashtable
				t681faHashfromZIFNA.put(zifna, zifnaEqualsQufna ? Boolean.TRUE
						: Boolean.FALSE);

				// Insert new record in T681FA.
				if (!comm_str_typeTarget.equals("")) {
					resultRecord = new NonNullHash();
					resultRecord.put("KAPPL", kappl);
					resultRecord.put("FIELDNAME", zifna);
					resultRecord.put("COMM_STR_TYPE", comm_str_typeTarget);
					resultRecord.put("FIELDPOS_COMMSTR", "0");

					if (zifnaEqualsQufna) {
						Vector records = new Vector();
						operationHash = new Hashtable();
						operationHash.put(_rfcConvertorMgr._operationCode,
								resultRecord);
						records.addElement(operationHash);
						result.put("T681FA", records);
					} else {
						// skip record : put it into t681 buffer
						resultRecord.put("COMM_STR_TYPE", "I");
						// Get table from buffer.
						Hashtable T681FABuffer;
						if ((T681FABuffer = (Hashtable) _rfcConvertorMgr._tableBuffer
								.get("T681FA")) != null) {
							T681FABuffer.put(zifna, resultRecord);
						} else {
							T681FABuffer = new Hashtable();
							T681FABuffer.put(zifna, resultRecord);
							_rfcConvertorMgr._tableBuffer.put("T681FA",
									T681FABuffer);
						}
					}// end zifna qufna comparison

					// Insert new record in T681FF.
					resultRecord = new NonNullHash();
					resultRecord.put("FIELDNAME", zifna);
					resultRecord.put("ROLLNAME", zifna);
					resultRecord.put("IS_VIRTUAL", "C");
					resultRecord.put("USED_FOR_SELECT", "A");
					resultRecord.put("ATTRIBUTE_TYPE", "A");
					if (scaleExist != null && scaleExist.equalsIgnoreCase("X")) {
						resultRecord.put("IS_USED_IN_SCALE", "X");
						resultRecord.put("IS_USED_IN_VAL", "X");
					} else {
						resultRecord.put("IS_USED_IN_SCALE", " ");
						resultRecord.put("IS_USED_IN_VAL", " ");
					}

					if (zifnaEqualsQufna) {
						Vector records = new Vector();
						operationHash = new Hashtable();
						operationHash.put(_rfcConvertorMgr._operationCode,
								resultRecord);
						records.addElement(operationHash);
						result.put("T681FF", records);
					} else {
						// put skip record into buffer
						Hashtable T681FFBuffer;
						if ((T681FFBuffer = (Hashtable) _rfcConvertorMgr._tableBuffer
								.get("T681FF")) != null) {
							T681FFBuffer.put(zifna, resultRecord);
						} else {
							T681FFBuffer = new Hashtable();
							T681FFBuffer.put(zifna, resultRecord);
							_rfcConvertorMgr._tableBuffer.put("T681FF",
									T681FFBuffer);
						}
					}

				}// end if comm_str_type is not empty
			}// end catalog field not added from zifna value

			/*
			 * If QUFNA and ZIFNA value is different and if the subsequent value
			 * of QUFNA has not been added to T681FA then do the conversion for
			 * QUFNA field.
			 */
			boolean qufnaToAdd = qufna.length() > 0
					&& !zifna.equalsIgnoreCase(qufna)
					&& !t681faHashfromZIFNA.containsKey(qufna)
					&& !t681faHashfromQUFNA.containsKey(qufna);
			if (qufnaToAdd) {
				/*
				 * ZIFNA field didn't add the catalog field corresponding
				 * to the subsequent field QUFNA in T681FA. Add the catalog
				 * field corresponding to QUFNA into T681FA in form of a buffered entry.
				 */
				
				// Insert new record in T681FA.
				if (!comm_str_typeTarget.equals("")) {
					// add the qufna entry to hash
					t681faHashfromQUFNA.put(qufna, Boolean.FALSE);

					resultRecord = new NonNullHash();
					resultRecord.put("KAPPL", kappl);
					resultRecord.put("FIELDNAME", qufna);
					resultRecord.put("COMM_STR_TYPE", "I");
					resultRecord.put("FIELDPOS_COMMSTR", "0");

					// Get table from buffer.
					Hashtable T681FABuffer;
					if ((T681FABuffer = (Hashtable) _rfcConvertorMgr._tableBuffer
							.get("T681FA")) != null) {
						T681FABuffer.put(qufna, resultRecord);
					} else {
						T681FABuffer = new Hashtable();
						T681FABuffer.put(qufna, resultRecord);
						_rfcConvertorMgr._tableBuffer.put("T681FA",
								T681FABuffer);
					}

					// Insert new record in T681FF.
					resultRecord = new NonNullHash();
					resultRecord.put("FIELDNAME", qufna);
					resultRecord.put("ROLLNAME", qufna);
					resultRecord.put("IS_VIRTUAL", "C");
					resultRecord.put("USED_FOR_SELECT", "A");
					resultRecord.put("ATTRIBUTE_TYPE", "A");
					if (scaleExist != null && scaleExist.equalsIgnoreCase("X")) {
						resultRecord.put("IS_USED_IN_SCALE", "X");
						resultRecord.put("IS_USED_IN_VAL", "X");
					} else {
						resultRecord.put("IS_USED_IN_SCALE", " ");
						resultRecord.put("IS_USED_IN_VAL", " ");
					}

					// Get table from buffer.
					Hashtable T681FFBuffer;
					if ((T681FFBuffer = (Hashtable) _rfcConvertorMgr._tableBuffer
							.get("T681FF")) != null) {
						T681FFBuffer.put(qufna, resultRecord);
					} else {
						T681FFBuffer = new Hashtable();
						T681FFBuffer.put(qufna, resultRecord);
						_rfcConvertorMgr._tableBuffer.put("T681FF",
								T681FFBuffer);
					}

				}// end if comm_str_type is not empty
			}// end if qufna to be added
		}// end if kvewe is a

		// 1. SPART in header structure: rename qufna to HEADER_SPART,
		// SPART in item structure: move it to the header structure
		if ((zifna.equalsIgnoreCase("SPART"))) {
			if (qufna.equalsIgnoreCase("SPART")
					&& "KOMK".equalsIgnoreCase(qustrSource)) {
				convertedRecord.put("QUFNA", "HEADER_SPART");
			} else if (qufna.equalsIgnoreCase("SPART")
					&& "KOMP".equalsIgnoreCase(qustrSource)) {
				convertedRecord.put("QUSTR", "KOMK");
			}
		}

		/*
		 * 2. Take QUSTR from the communication structure type of the catalog
		 * field in T681FA: M for header (KOMK), I for item (KOMP).
		 */
		Hashtable atributes = new Hashtable();
		atributes.put("FIELDNAME", zifna);
		Vector projection = new Vector();
		projection.addElement("COMM_STR_TYPE");
		String comm_str_type = _rfcConvertorMgr.retrieveValueFromDb("T681FA",
				atributes, projection);
		if (comm_str_type != null) {
			if (comm_str_type.equalsIgnoreCase("M")) {
				convertedRecord.put("QUSTR", "KOMK");
			} else if (comm_str_type.equalsIgnoreCase("I")) {
				convertedRecord.put("QUSTR", "KOMP");
			}
		}

		operationHash = new Hashtable();
		operationHash.put(_rfcConvertorMgr._operationCode, convertedRecord);
		Vector records = new Vector();
		records.addElement(operationHash);
		result.put(id, records);
		return result;
	}

	/**
	 * This method inserts the buffered records in T681FA and T681FF for the
	 * ZIFNA & QUFNA fields which are not yet present in T681FA or T681FF.
	 * 
	 * @param result
	 *            hashmap
	 * @return Hashtable hashmap
	 */
	public Hashtable executeT682ZEndDownload(Hashtable result) throws Exception {

		Hashtable operationHash;
		Hashtable convertedRecord;
		Hashtable resultRecord;
		Hashtable T681FATables;
		Hashtable T681FFTables;
		Vector recordsT681FA = new Vector();
		Vector recordsT681FF = new Vector();
		String zifna = null;
		String qufna = null;

		boolean alreadyAdded;
		// With no table buffer there is nothing to flush and the result is returned unchanged.
		if (_rfcConvertorMgr._tableBuffer == null) {
			return result;
		}

		/*
		 * First go through the hashtable entries in which ZIFNA is the key.
		 */
		for (Enumeration e = t681faHashfromZIFNA.keys(); e.hasMoreElements();) {
			zifna = (String) e.nextElement();
			// key is already existing so always remove key from Hashtable
			// t681faHashfromQUFNA
			t681faHashfromQUFNA.remove(zifna);
			alreadyAdded = ((Boolean) t681faHashfromZIFNA.get(zifna))
					.booleanValue();
			// FALSE marks a field whose records were buffered in executeT682ZConversion; TRUE
			// fields already exist in T681FA or were written directly, so nothing is emitted for
			// them.
			if (!alreadyAdded) {
				if ((T681FATables = (Hashtable) _rfcConvertorMgr._tableBuffer
						.get("T681FA")) != null
						&& (convertedRecord = (Hashtable) T681FATables.get(zifna)) != null) {
					resultRecord = new Hashtable();
					operationHash = new Hashtable();
					// Fill new record in T681FA.
					resultRecord.put("KAPPL", convertedRecord.get("KAPPL"));
					resultRecord.put("FIELDNAME", convertedRecord
							.get("FIELDNAME"));
					resultRecord.put("COMM_STR_TYPE", convertedRecord
							.get("COMM_STR_TYPE"));
					resultRecord.put("FIELDPOS_COMMSTR", convertedRecord
							.get("FIELDPOS_COMMSTR"));

					operationHash.put(_rfcConvertorMgr._operationCode,
							resultRecord);
					recordsT681FA.addElement(operationHash);
				}

				if ((T681FFTables = (Hashtable) _rfcConvertorMgr._tableBuffer
						.get("T681FF")) != null
						&& (convertedRecord = (Hashtable) T681FFTables.get(zifna)) != null) {
					operationHash = new Hashtable();
					resultRecord = new Hashtable();
					// Fill new record in T681FF.
					resultRecord.put("FIELDNAME", convertedRecord
							.get("FIELDNAME"));
					resultRecord.put("ROLLNAME", convertedRecord.get("ROLLNAME"));
					resultRecord.put("ATTRIBUTE_TYPE", convertedRecord
							.get("ATTRIBUTE_TYPE"));
					resultRecord
							.put("IS_VIRTUAL", convertedRecord.get("IS_VIRTUAL"));
					resultRecord.put("USED_FOR_SELECT", convertedRecord
							.get("USED_FOR_SELECT"));
					resultRecord.put("IS_USED_IN_SCALE", convertedRecord
							.get("IS_USED_IN_SCALE"));
					resultRecord.put("IS_USED_IN_VAL", convertedRecord
							.get("IS_USED_IN_VAL"));

					operationHash.put(_rfcConvertorMgr._operationCode,
							resultRecord);
					recordsT681FF.addElement(operationHash);
				}
			}
		}

		/*
		 * next go through the hashtable entries in which QUFNA is the key.
		 */
		for (Enumeration e = t681faHashfromQUFNA.keys(); e.hasMoreElements();) {
			qufna = (String) e.nextElement();
			alreadyAdded = ((Boolean) t681faHashfromQUFNA.get(qufna))
					.booleanValue();
			if (!alreadyAdded) {
				if ((T681FATables = (Hashtable) _rfcConvertorMgr._tableBuffer
						.get("T681FA")) != null
						&& (convertedRecord = (Hashtable) T681FATables.get(qufna)) != null) {
					resultRecord = new Hashtable();
					operationHash = new Hashtable();
					// Fill new record in T681FA.
					resultRecord.put("KAPPL", convertedRecord.get("KAPPL"));
					resultRecord.put("FIELDNAME", convertedRecord
							.get("FIELDNAME"));
					resultRecord.put("COMM_STR_TYPE", convertedRecord
							.get("COMM_STR_TYPE"));
					resultRecord.put("FIELDPOS_COMMSTR", convertedRecord
							.get("FIELDPOS_COMMSTR"));

					operationHash.put(_rfcConvertorMgr._operationCode,
							resultRecord);
					recordsT681FA.addElement(operationHash);
				}

				if ((T681FFTables = (Hashtable) _rfcConvertorMgr._tableBuffer
						.get("T681FF")) != null
						&& (convertedRecord = (Hashtable) T681FFTables.get(qufna)) != null) {
					operationHash = new Hashtable();
					resultRecord = new Hashtable();
					// Fill new record in T681FF.
					resultRecord.put("FIELDNAME", convertedRecord
							.get("FIELDNAME"));
					resultRecord.put("ROLLNAME", convertedRecord.get("ROLLNAME"));
					resultRecord.put("ATTRIBUTE_TYPE", convertedRecord
							.get("ATTRIBUTE_TYPE"));
					resultRecord
							.put("IS_VIRTUAL", convertedRecord.get("IS_VIRTUAL"));
					resultRecord.put("USED_FOR_SELECT", convertedRecord
							.get("USED_FOR_SELECT"));
					resultRecord.put("IS_USED_IN_SCALE", convertedRecord
							.get("IS_USED_IN_SCALE"));
					resultRecord.put("IS_USED_IN_VAL", convertedRecord
							.get("IS_USED_IN_VAL"));

					operationHash.put(_rfcConvertorMgr._operationCode,
							resultRecord);
					recordsT681FF.addElement(operationHash);
				}
			}
		}

		// Both keys are always replaced, even with empty vectors, so any T681FA/T681FF entries the
		// caller passed in are overwritten.
		result.put("T681FA", recordsT681FA);
		result.put("T681FF", recordsT681FF);
		// Dropping the buffers after emitting them means a second call emits no records unless
		// conversion buffers new ones, while the marker tables keep their FALSE entries.
		_rfcConvertorMgr._tableBuffer.remove("T681FA");
		_rfcConvertorMgr._tableBuffer.remove("T681FF");
		return result;
	}
}
