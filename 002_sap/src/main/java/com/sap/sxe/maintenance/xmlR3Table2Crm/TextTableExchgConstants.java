/*
 * Builds in-memory descriptions of nine text tables and writes them to an XML database properties
 * file. Each nested class has one static factory that returns a TableConversion, in some cases
 * with an ordered list of FieldConversion columns. writeDefaultdatabaseProperties collects the
 * nine factory results in a fixed order, wraps them in a DatabaseConversion named "textEngine" and
 * passes it to XmlDbScheme. Both writer overloads share the static target filename. A factory that
 * fails traces the exception and still returns, so the list can hold a null entry or a table
 * without fields.
 */
package com.sap.sxe.maintenance.xmlR3Table2Crm;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.maintenance.DatabaseConversion;
import com.sap.sxe.maintenance.FieldConversion;
import com.sap.sxe.maintenance.TableConversion;
import com.sap.sxe.maintenance.XmlDbScheme;
import com.sap.sxe.sys.exc.SXEException;

import java.util.Vector;

public final class TextTableExchgConstants
{

	/**
	 * Target used until the one-argument writer overwrites c_xmlFilename.
	 */
	private static final String DEFAULT_XML_FILENAME ="properties/DatabaseConversionDDICT_new.xml";
	/**
	 * Mutable static shared by both writer overloads and never reset, so a path set by one call is
	 * reused by later no-argument calls in the same JVM.
	 */
	private static String c_xmlFilename=DEFAULT_XML_FILENAME;
	/**
	 * Single trace handle used by every nested factory and by main to log swallowed exceptions at
	 * severity 500.
	 */
	private final static ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle(TextTableExchgConstants.class);

	/**
	 * Factory for DD01L, with ten columns in a fixed order.
	 */
	public static final class Domain
	{
		// Describes the text table DD01L for the database properties file
		static TableConversion getDefaultExchgTable()
		{

			// Columns are added in order and handed over in one setFields call, so the Vector
			// order is the column order the table receives.
			Vector l_vFields                =   new Vector();
			TableConversion l_newTab        =   null;
			try
				{

					// All factories use this seven-argument form with identical values except the
					// names; only T100 passes 19 instead of 1 as the fourth argument.
					l_newTab = new TableConversion("DD01L","DD01L","textEngine",1,"String",null,"text");
					// In this table the last boolean is true only for domname, and the one before
					// it is true only for DATA_ORIGIN.
					FieldConversion l_newFld = new FieldConversion("domname","","string","unistring","",30,0,false,true);
					l_vFields.addElement(l_newFld);
					l_newFld = new FieldConversion("datatype","","string","unistring","",4,0,false,false);
					l_vFields.addElement(l_newFld);
					// leng, decimals and outputlen take "string" as the third argument and
					// "double" as the fourth, each with length 5.
					l_newFld = new FieldConversion("leng","","string","double","",5,0,false,false);
					l_vFields.addElement(l_newFld);
					l_newFld = new FieldConversion("decimals","","string","double","",5,0,false,false);
					l_vFields.addElement(l_newFld);
					l_newFld = new FieldConversion("outputlen","","string","double","",5,0,false,false);
					l_vFields.addElement(l_newFld);
					l_newFld = new FieldConversion("LOWERCASE","","string","unistring","",1,0,false,false);
					l_vFields.addElement(l_newFld);
					l_newFld = new FieldConversion("SIGNFLAG","","string","unistring","",1,0,false,false);
					l_vFields.addElement(l_newFld);
					l_newFld = new FieldConversion("VALEXI","","string","unistring","",1,0,false,false);
					l_vFields.addElement(l_newFld);
					l_newFld = new FieldConversion("ENTITYTAB","","string","unistring","",30,0,false,false);
					l_vFields.addElement(l_newFld);
					l_newFld = new FieldConversion("DATA_ORIGIN","","string","unistring","",10,0,true,false);
					l_vFields.addElement(l_newFld);
					// Runs only after all ten columns are built; an exception earlier leaves the
					// returned table without fields.
					l_newTab.setFields(l_vFields);
				}
			catch(Exception e)
				{
					// The exception is traced and not rethrown, so the method returns whatever
					// l_newTab holds: null if the constructor failed.
					m_location.traceThrowableT(500, "Exception Details", e);

				}
			return l_newTab;
		}
	}

	/**
	 * Factory for DD01T; it sets no columns, so its table carries only the constructor arguments.
	 */
	public static final class DomainText
	{

		static TableConversion getDefaultExchgTable()
		{

			TableConversion l_newTab        =   null;
			try
				{

					l_newTab = new TableConversion("DD01T","DD01T","textEngine",1,"String",null,"text");

				}
			catch(Exception e)
				{
					m_location.traceThrowableT(500, "Exception Details", e);

				}
			return l_newTab;
		}
	}

	/**
	 * Factory for DD03L with thirteen columns; tabname and fieldname are the two columns whose
	 * last boolean is true.
	 */
	public static final class TableField
	{
		// Describes the text table DD03L for the database properties file
		static TableConversion getDefaultExchgTable()
		{

			Vector l_vFields                =   new Vector();
			TableConversion l_newTab        =   null;
			try
				{

					l_newTab = new TableConversion("DD03L","DD03L","textEngine",1,"String",null,"text");
					FieldConversion l_newFld = new FieldConversion("tabname","","string","unistring","",30,0,false,true);
					l_vFields.addElement(l_newFld);
					l_newFld = new FieldConversion("fieldname","","string","unistring","",30,0,false,true);
					l_vFields.addElement(l_newFld);
					l_newFld = new FieldConversion("rollname","","string","unistring","",30,0,false,false);
					l_vFields.addElement(l_newFld);
					l_newFld = new FieldConversion("domname","","string","unistring","",30,0,false,false);
					l_vFields.addElement(l_newFld);
					// Numeric columns here use "bigdecimal" for both type arguments, unlike DD01L,
					// which maps its numeric columns from "string" to "double".
					l_newFld = new FieldConversion("POSITION","","bigdecimal","bigdecimal","",5,0,false,false);
					l_vFields.addElement(l_newFld);
					l_newFld = new FieldConversion("KEYFLAG","","string","unistring","",1,0,false,false);
					l_vFields.addElement(l_newFld);
					l_newFld = new FieldConversion("INTTYPE","","string","unistring","",1,0,false,false);
					l_vFields.addElement(l_newFld);
					l_newFld = new FieldConversion("INTLEN","","bigdecimal","bigdecimal","",5,0,false,false);
					l_vFields.addElement(l_newFld);
					l_newFld = new FieldConversion("DATATYPE","","string","unistring","",4,0,false,false);
					l_vFields.addElement(l_newFld);
					l_newFld = new FieldConversion("LENG","","bigdecimal","bigdecimal","",5,0,false,false);
					l_vFields.addElement(l_newFld);
					l_newFld = new FieldConversion("DECIMALS","","bigdecimal","bigdecimal","",5,0,false,false);
					l_vFields.addElement(l_newFld);
					l_newFld = new FieldConversion("NOTNULL","","string","unistring","",1,0,false,false);
					l_vFields.addElement(l_newFld);
					l_newFld = new FieldConversion("DATA_ORIGIN","","string","unistring","",10,0,true,false);
					l_vFields.addElement(l_newFld);
					// An exception thrown before this call also skips it, so the table comes back
					// without fields.
					l_newTab.setFields(l_vFields);

				}
			catch(Exception e)
				{
					m_location.traceThrowableT(500, "Exception Details", e);

				}
			return l_newTab;
		}
	}

	/**
	 * Factory for DD04L; like DD01T and DD07L, it defines no columns.
	 */
	public static final class DataElement
	{

		static TableConversion getDefaultExchgTable()
		{

			TableConversion l_newTab        =   null;
			try
				{

					l_newTab = new TableConversion("DD04L","DD04L","textEngine",1,"String",null,"text");

				}
			catch(Exception e)
				{
					m_location.traceThrowableT(500, "Exception Details", e);

				}
			return l_newTab;
		}
	}

	/**
	 * Factory for DD04T; rollname and ddlanguage have the last boolean set to true.
	 */
	public static final class DataElementDescription
	{

		static TableConversion getDefaultExchgTable()
		{
			Vector l_vFields                =   new Vector();
			TableConversion l_newTab        =   null;
			try
				{

					l_newTab = new TableConversion("DD04T","DD04T","textEngine",1,"String",null,"text");
					FieldConversion l_newFld = new FieldConversion("rollname","","string","unistring","",30,0,false,true);
					l_vFields.addElement(l_newFld);
					l_newFld = new FieldConversion("ddlanguage","","string","unistring","",2,0,false,true);
					l_vFields.addElement(l_newFld);
					l_newFld = new FieldConversion("ddtext","","string","unistring","",60,0,false,false);
					l_vFields.addElement(l_newFld);
					// The five text columns differ only in length: 60, 55, 10, 20 and 40.
					l_newFld = new FieldConversion("reptext","","string","unistring","",55,0,false,false);
					l_vFields.addElement(l_newFld);
					l_newFld = new FieldConversion("scrtext_s","","string","unistring","",10,0,false,false);
					l_vFields.addElement(l_newFld);
					l_newFld = new FieldConversion("scrtext_m","","string","unistring","",20,0,false,false);
					l_vFields.addElement(l_newFld);
					l_newFld = new FieldConversion("scrtext_l","","string","unistring","",40,0,false,false);
					l_vFields.addElement(l_newFld);
					l_newFld = new FieldConversion("DATA_ORIGIN","","string","unistring","",10,0,true,false);
					l_vFields.addElement(l_newFld);
					l_newTab.setFields(l_vFields);

				}
			catch(Exception e)
				{
					m_location.traceThrowableT(500, "Exception Details", e);

				}
			return l_newTab;
		}
	}

	/**
	 * Factory for DD07L with no column list.
	 */
	public static final class DomainFixedValue
	{

		static TableConversion getDefaultExchgTable()
		{

			TableConversion l_newTab        =   null;
			try
				{

					l_newTab = new TableConversion("DD07L","DD07L","textEngine",1,"String",null,"text");

				}
			catch(Exception e)
				{
					m_location.traceThrowableT(500, "Exception Details", e);

				}
			return l_newTab;
		}
	}

	/**
	 * Factory for DD07T; three columns (domname, ddlanguage, valpos) have the last boolean true,
	 * the most of any table here.
	 */
	public static final class DomainFixedValueDescription
	{

		static TableConversion getDefaultExchgTable()
		{
			Vector l_vFields                =   new Vector();
			TableConversion l_newTab        =   null;
			try
				{

					l_newTab = new TableConversion("DD07T","DD07T","textEngine",1,"String",null,"text");
					FieldConversion l_newFld = new FieldConversion("domname","","string","unistring","",30,0,false,true);
					l_vFields.addElement(l_newFld);
					l_newFld = new FieldConversion("ddlanguage","","string","unistring","",2,0,false,true);
					l_vFields.addElement(l_newFld);
					// valpos is the only flagged column mapped from "string" to "double" rather
					// than to a string type.
					l_newFld = new FieldConversion("valpos","","string","double","",5,0,false,true);
					l_vFields.addElement(l_newFld);
					l_newFld = new FieldConversion("ddtext","","string","unistring","",60,0,false,false);
					l_vFields.addElement(l_newFld);
					l_newFld = new FieldConversion("DOMVAL_LD","","string","unistring","",10,0,false,false);
					l_vFields.addElement(l_newFld);
					l_newFld = new FieldConversion("DOMVAL_HD","","string","unistring","",10,0,false,false);
					l_vFields.addElement(l_newFld);
					l_newFld = new FieldConversion("domvalue_l","","string","unistring","",10,0,false,false);
					l_vFields.addElement(l_newFld);
					l_newFld = new FieldConversion("DATA_ORIGIN","","string","unistring","",10,0,true,false);
					l_vFields.addElement(l_newFld);
					l_newTab.setFields(l_vFields);

				}
			catch(Exception e)
				{
					m_location.traceThrowableT(500, "Exception Details", e);

				}
			return l_newTab;
		}
	}

	/**
	 * Factory for T100, the only table with no DATA_ORIGIN column.
	 */
	public static final class Message
	{
		// Describes the text table T100 for the database properties file
		static TableConversion getDefaultExchgTable()
		{
			Vector l_vFields                =   new Vector();
			TableConversion l_newTab        =   null;
			try
				{
					l_newTab = new TableConversion("T100","T100","textEngine",19,"String",null,"text");
					// The first three columns use "string" as the fourth argument, where the other
					// tables use "unistring".
					FieldConversion l_newFld = new FieldConversion("sprsl","","string","string","",2,0,false,true);
					l_vFields.addElement(l_newFld);
					l_newFld = new FieldConversion("arbgb","","string","string","",20,0,false,true);
					l_vFields.addElement(l_newFld);
					l_newFld = new FieldConversion("msgnr","","string","string","",3,0,false,true);
					l_vFields.addElement(l_newFld);
					l_newFld = new FieldConversion("text","","string","unistring","",73,0,false,false);
					l_vFields.addElement(l_newFld);
					l_newTab.setFields(l_vFields);

				}
			catch(Exception e)
				{
					m_location.traceThrowableT(500, "Exception Details", e);

				}
			return l_newTab;
		}
	}

	/**
	 * Factory for T002, the only table in which columns other than DATA_ORIGIN (LASPEZ, LAHQ,
	 * LAISO) have the second-to-last boolean set to true.
	 */
	public static final class Language
	{
		// Describes the text table T002 for the database properties file
		static TableConversion getDefaultExchgTable()
		{
			Vector l_vFields                =   new Vector();
			TableConversion l_newTab        =   null;
			try
				{

					l_newTab = new TableConversion("T002","T002","textEngine",1,"String",null,"text");
					FieldConversion l_newFld = new FieldConversion("SPRAS","","string","unistring","",2,0,false,true);
					l_vFields.addElement(l_newFld);
					l_newFld = new FieldConversion("LASPEZ","","string","unistring","",1,0,true,false);
					l_vFields.addElement(l_newFld);
					l_newFld = new FieldConversion("LAHQ","","string","unistring","",1,0,true,false);
					l_vFields.addElement(l_newFld);
					l_newFld = new FieldConversion("LAISO","","string","unistring","",2,0,true,false);
					l_vFields.addElement(l_newFld);
					l_newFld = new FieldConversion("DATA_ORIGIN","","string","unistring","",10,0,true,false);
					l_vFields.addElement(l_newFld);
					l_newTab.setFields(l_vFields);

				}
			catch(Exception e)
				{
					m_location.traceThrowableT(500, "Exception Details", e);

				}
			return l_newTab;
		}
	}

	/**
	 * Stores the path in the shared static before delegating, so the new path also applies to
	 * later calls of the no-argument overload.
	 */
	public static final boolean  writeDefaultdatabaseProperties(String xmlFilename ) throws Exception {
		c_xmlFilename=xmlFilename;
		return writeDefaultdatabaseProperties();
	}

	/**
	 * Returns true once XmlDbScheme has written the file and false when an SXEException is caught;
	 * any other exception propagates through the throws clause.
	 */
	public static final boolean  writeDefaultdatabaseProperties() throws Exception {
		// call the xml writing method
		Vector l_vTables                =   new Vector();

		try
			{
				// get a message   table
				l_vTables.addElement(Message.getDefaultExchgTable());
				l_vTables.addElement(Language.getDefaultExchgTable());
				l_vTables.addElement(Domain.getDefaultExchgTable());
				l_vTables.addElement(DomainText.getDefaultExchgTable());
				l_vTables.addElement(TableField.getDefaultExchgTable());
				l_vTables.addElement(DataElementDescription.getDefaultExchgTable());
				l_vTables.addElement(DataElement.getDefaultExchgTable());
				l_vTables.addElement(DomainFixedValue.getDefaultExchgTable());
				l_vTables.addElement(DomainFixedValueDescription.getDefaultExchgTable());
				// instantiate a database holding the tables
				DatabaseConversion l_dtb       =   new DatabaseConversion("textEngine",l_vTables);
				// Writes to whatever c_xmlFilename currently holds: the default path or the last
				// path given to the one-argument overload.
				XmlDbScheme.writeDatabaseProperties(c_xmlFilename,l_dtb);
				return true;
			}
		catch(SXEException e)
			{
			}
		return false;
	}

	/**
	 * Entry point that writes the file to a fixed relative path built with backslash separators.
	 */
	public static final void main (String args[])  {

		try {
			// The boolean result is ignored, so a write that ends in a caught SXEException goes
			// unreported here.
			writeDefaultdatabaseProperties("com\\sap\\sxe\\maintenance\\lib\\properties\\databaseDDICT_new.xml");

		}
		catch (Exception e) {
			// Only exceptions that escape the writer reach this trace.
			m_location.traceThrowableT(500, "Exception Details", e);

		}
	}
}
