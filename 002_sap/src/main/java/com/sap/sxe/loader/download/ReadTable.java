/*
 * Builds a connection description for a remote destination from two generic table reads, and
 * parses the comma-separated key=value text that results. execute first reads one column of RFCDES
 * with the given selection. It then reads the description and language columns of RFCDOC with the
 * same selection and appends the chosen description to the first RFCDES row as an extra R= entry.
 * The getter methods and isUnicodeCommunication each scan such text for one two-character prefix
 * and use the value of the first match.
 */
package com.sap.sxe.loader.download;

import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoDestinationManager;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoRepository;
import com.sap.conn.jco.JCoTable;
import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.info.DatabaseInfo;
import com.sap.sxe.log.ExceptionLog;
import com.sap.sxe.sys.exc.exc_internal_error;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;

public class ReadTable {

	private static LocalizableCategory _category = LocalizableCategory.getCategory("/Dataloader");
	private static ILoggingHandle _location = LoggingServiceFactory.getLoggingHandle(ReadTable.class);
	private static String FUNCTIONBLOCK = "RFC_READ_TABLE";
	private static String TABLENAME = "RFCDES";
	private static String RFCDOC = "RFCDOC";

	private DatabaseInfo sourceDB;
	private String fieldname;
	private String options;

	private JCoDestination mConnection;
	private JCoFunction mFunction;
	private JCoFunction mFunction1;
	private JCoRepository mRepository;

	public ReadTable(DatabaseInfo sourceDB, String fieldname, String options) {
		this.sourceDB = sourceDB;
		this.fieldname = fieldname;
		this.options = options;
	}

	/**
	 * Two function instances are needed because each keeps its own OPTIONS and FIELDS rows, and
	 * the second read must not inherit the RFCDES field row.
	 */
	private void init() throws Exception {
		mConnection = JCoDestinationManager.getDestination(sourceDB.getAlias());
		mRepository = mConnection.getRepository();	
		mFunction = mRepository.getFunctionTemplate(FUNCTIONBLOCK).getFunction();
		mFunction1 = mRepository.getFunctionTemplate(FUNCTIONBLOCK).getFunction();
	}


	public List<String> execute() throws Exception {

		init();

		List<String> res = new ArrayList<String>();

		try {

			mFunction.getImportParameterList().setValue("QUERY_TABLE", TABLENAME);

			setOptions(options);
			setFields(fieldname, 0, 0, "", "");

			mFunction.execute(mConnection);
			JCoTable data = mFunction.getTableParameterList().getTable("DATA");

			for (int r=0; r < data.getNumRows(); r++) {
				data.setRow(r);
				res.add(data.getString("WA"));
			}

			mFunction1.getImportParameterList().setValue("QUERY_TABLE", RFCDOC);
			JCoTable options = mFunction1.getTableParameterList().getTable("OPTIONS");
			options.appendRow();
			options.lastRow();
			options.setValue("TEXT", this.options);
			String fieldname = "RFCDOC3";

			JCoTable fields = mFunction1.getTableParameterList().getTable("FIELDS");
			fields.appendRow();
			fields.lastRow();
			fields.setValue("FIELDNAME", fieldname);
			fields.setValue("OFFSET", 0);
			fields.setValue("LENGTH", 0);
			fields.setValue("TYPE", "");
			fields.setValue("FIELDTEXT", "");

			String fieldname2 = "RFCLANG";

			fields = mFunction1.getTableParameterList().getTable("FIELDS");
			fields.appendRow();
			fields.lastRow();
			fields.setValue("FIELDNAME", fieldname2);
			fields.setValue("OFFSET", 0);
			fields.setValue("LENGTH", 0);
			fields.setValue("TYPE", "");
			fields.setValue("FIELDTEXT", "");


			mFunction1.execute(mConnection);
			JCoTable rfcDoc = mFunction1.getTableParameterList().getTable("DATA");

			String[] tempRes = new String[res.size()];

			tempRes = res.toArray(tempRes);
			res.clear();

			boolean flag = false;
			boolean isEngFound = false;
			int engRow = 0;
			String pVal = "";
			String nVal = "";

			// Each WA row is a description followed by a one-character language code. For
			// "/H/h/H/E", the code is E and the description is "/H/h/H/". The loop remembers the
			// last English row, and it sets flag once two different non-empty descriptions have
			// been seen.
			for (int r=0; r < rfcDoc.getNumRows(); r++) {

				rfcDoc.setRow(r);
				char lang = rfcDoc.getString("WA").charAt(rfcDoc.getString("WA").length()-1);

				if(lang =='E'){
					isEngFound = true;
					engRow = r;
				}

				nVal = (rfcDoc.getString("WA").substring(0, rfcDoc.getString("WA").length() -1)).trim();

				if(!pVal.equals(nVal) && !nVal.equals("")){
					if(pVal.equals("")){
						pVal = nVal;
					}else{
						flag = true;
					}
				}

			}

			// Only the first RFCDES row is kept. With no RFCDOC rows, it is returned unchanged.
			// Otherwise the chosen description is appended, so "N=X," becomes "N=X,R=/H/h/H/,".
			if(tempRes.length >0 && rfcDoc.getNumRows() == 0){
				res.add(tempRes[0]);
			}else if(tempRes.length >0){	

				// Prefers the English row, otherwise the first row.
				if(isEngFound){
					rfcDoc.setRow(engRow);
				}else{
					rfcDoc.setRow(0);
				}

				char lang = rfcDoc.getString("WA").charAt(rfcDoc.getString("WA").length()-1);

				if(rfcDoc.getNumRows()>1){
					_category.logT(500, _location, "The description of the dataloader RFC destination is maintained in more than one language.Please recreate RFC in ERP by using only one language. For details, please refer to SAP note#2333780");
					_category.logT(500, _location, "Proceeding with language code: " + lang);
				}

				tempRes[0] = tempRes[0] + "R=" + (rfcDoc.getString("WA").substring(0, rfcDoc.getString("WA").length() -1)).trim() + ",";
				res.add(tempRes[0]);

				// The merged row is already in res when this is thrown, and the generic catch
				// below only logs it, so the caller still receives that row.
				if(flag){
					throw new exc_internal_error("Different record found of sap router string for same RFC destination in table RFCDOC for destination " + this.options);
				}
			}

			if (data.getNumRows() > 1) {
				Collections.sort(res);
			}  

		}catch (ArrayIndexOutOfBoundsException ex) {
			_category.logT(500, _location, "The description of the dataloader RFC destination is maintained in more than one language.Please recreate RFC in ERP by using only one language. For details, please refer to SAP note#2333780");
		}
		catch (Exception ex) { 

			ExceptionLog.getInstance().exception(_category, 500, ex);

		}

		return res;
	}

	private void setFields(String fieldname, int offset, int length, String type, String fieldtext) {
		JCoTable fields = mFunction.getTableParameterList().getTable("FIELDS");
		fields.appendRow();
		fields.lastRow();
		fields.setValue("FIELDNAME", fieldname);
		fields.setValue("OFFSET", offset);
		fields.setValue("LENGTH", length);
		fields.setValue("TYPE", type);
		fields.setValue("FIELDTEXT", fieldtext);

	}

	private void setOptions(String text) {
		JCoTable options = mFunction.getTableParameterList().getTable("OPTIONS");
		options.appendRow();
		options.lastRow();
		options.setValue("TEXT", text);
	}

	/**
	 * Returns the value of the first token starting with G=, or an empty string if there is none.
	 * For "N=X,G=host,g=3300" it gives "host".
	 */
	public String getHost(String input) {

		StringTokenizer st = new StringTokenizer(input, ",");
		String temp;
		String ret = "";

		while (st.hasMoreTokens()) {
			temp = st.nextToken();

			if (temp.substring(0, 2).equals("G=")) {
				ret = temp.substring(2);
				break;
			}

		}

		return ret;
	}


	/**
	 * Uses the same scan as getHost with the case-sensitive lowercase g= prefix, so the example
	 * above yields "3300".
	 */
	public String getService(String input) {
		StringTokenizer st = new StringTokenizer(input, ",");
		String temp;
		String ret = "";

		while (st.hasMoreTokens()) {
			temp = st.nextToken();

			if (temp.substring(0, 2).equals("g=")) {
				ret = temp.substring(2);
				break;
			}

		}

		return ret;
	}


	/**
	 * Uses the same scan for N=, which gives "X" for the example above.
	 */
	public String getRFCId(String input) {
		StringTokenizer st = new StringTokenizer(input, ",");
		String temp;

		String ret = "";

		while (st.hasMoreTokens()) {
			temp = st.nextToken();

			if (temp.substring(0, 2).equals("N=")) {
				ret = temp.substring(2);
				break;
			}
		}

		return ret;
	}



	/**
	 * Stops at the first token that starts with R= but not R=N. It keeps that token's value only
	 * if the value starts with /H/ and returns empty otherwise: "R=/H/a/S/1" gives "/H/a/S/1", and
	 * "R=abc" gives "". Tokens shorter than three characters are skipped.
	 */
	public String getRouterString(String input) {
		StringTokenizer st = new StringTokenizer(input, ",");
		String temp;

		String ret = "";

		while (st.hasMoreTokens()) {
			temp = st.nextToken();

			if(temp.length() >= 3){
				if (temp.substring(0, 2).equals("R=") && !temp.substring(0, 3).equals("R=N") ) {
					ret = temp.substring(2);
					if(ret.length() >=3){
						if(ret.substring(0,3).equals("/H/")){
							break;
						}
					}
					ret = "";
					break;
				}
			}
		}
		return ret;
	}

	/**
	 * Returns false only when a d= entry exists whose trimmed value is 1. With no d= entry, ret
	 * stays empty and the result is true.
	 */
	public boolean isUnicodeCommunication(String rfcoptionStr) {
		StringTokenizer st = new StringTokenizer(rfcoptionStr, ",");
		String temp;
		String ret = "";

		while (st.hasMoreTokens()) {
			temp = st.nextToken();

			if (temp.substring(0, 2).equals("d=")) {
				ret = (temp.substring(2));
				break;
			}
		}

		if((ret != null) && (!ret.trim().equals("1"))){
			return true;
		}

		return false;
	}
}
