/*
 * Reads one column of the CRMRFCPAR table through a generic remote table-read call and returns the
 * rows as strings. execute resolves the destination and puts one selection row and one field row
 * into the call's table parameters. It then runs the call and collects the WA text of each DATA
 * row. getConsumer takes the first row of that list.
 */
package com.sap.sxe.loader.download;

import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoDestinationManager;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoRepository;
import com.sap.conn.jco.JCoTable;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.sxe.db.info.DatabaseInfo;
import com.sap.sxe.log.ExceptionLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReadRFCPARTable {
	private static LocalizableCategory _category = LocalizableCategory.getCategory("/Dataloader");
	private static String FUNCTIONBLOCK = "RFC_READ_TABLE";
	private static String TABLENAME = "CRMRFCPAR";
	private DatabaseInfo sourceDB;
	private String fieldname;
	private String options;
	
	private JCoDestination mConnection;
	private JCoFunction mFunction;
	private JCoRepository mRepository;
	
	public ReadRFCPARTable(DatabaseInfo sourceDB, String fieldname, String options) {
		this.sourceDB = sourceDB;
		this.fieldname = fieldname;
		this.options = options;
	}
	
	private void init() throws Exception {
		mConnection = JCoDestinationManager.getDestination(sourceDB.getAlias());
		mRepository = mConnection.getRepository();	
		mFunction = mRepository.getFunctionTemplate(FUNCTIONBLOCK).getFunction();
	}

	
	public List execute() throws Exception {
		
		init();
		
		List res = new ArrayList();
		
		// Failures after the destination is resolved are logged rather than thrown, and the list
		// built so far, possibly empty, is returned.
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
			
			// Sorting uses natural String order, so the row getConsumer picks is the
			// lexicographically smallest one.
			if (data.getNumRows() > 1) {
				Collections.sort(res);
			}
		
		} catch (Exception ex) {
			ExceptionLog.getInstance().exception(_category, 500, ex);
		}
		
		return res;
	}
	
	/**
	 * Appends one row to FIELDS on each call, so a second call on the same function instance would
	 * request a second column.
	 */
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
	 * Returns null for an empty list.
	 */
	public String getConsumer(List list) {
		String temp = null;
		if(list.size()!=0)
			temp = (String) list.get(0);
		return temp;
		
	}
}
