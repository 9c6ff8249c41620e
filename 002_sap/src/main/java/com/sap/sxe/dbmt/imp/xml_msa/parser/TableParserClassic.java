/*
 * Answers Node queries by string search over one text buffer instead of building a tree: a Node is
 * an offset pair, and each call rescans from the offset it is given. The buffer is either the
 * given string or the stored blocks of one table joined in order. getRootNode starts the walk, and
 * getNext drives Node iteration.
 */
package com.sap.sxe.dbmt.imp.xml_msa.parser;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.db.res;
import com.sap.sxe.db.sys_query_pair;
import com.sap.sxe.dbmt.imp.c_table_key;
import com.sap.sxe.dbmt.imp.xml_msa.c_import_data;
import com.sap.sxe.dbmt.imp.xml_msa.c_kb_data_key_imp;
import com.sap.sxe.log.Categories;
import com.sap.sxe.sys.exc.exc_inconsistent_database;

/**
 * String based table parser. Nodes are not copied but kept as start and end offsets
 * into the XML text.
 */
public final class TableParserClassic implements TableParser
{
	static String C_CLIENT 		= "MANDT";
	static String C_LOGSYS 		= "LOGSYS";
	static String C_KBNAME 		= "KBOBJNAME";
	static String C_KBVERSION   = "VERSION";
	static String C_BUILD 		= "BUILD";
	static String C_SEGMNO 		= "SEGMNO";

	StringBuilder mXmlString = null;
    int        mMaxMemory;	
    protected static ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle(TableParserClassic.class);
    protected static LocalizableCategory m_category = Categories.getCategory("ImportManager");    
	public TableParserClassic(String xml)
	{
		mXmlString = new StringBuilder(xml);
	}
	
	public TableParserClassic(c_import_data aImportData, String aClient, 
		c_import_data.primary_key aImportDataKey, c_table_key aTableKey)
	{
    	// Selects rows by MANDT, LOGSYS, KBOBJNAME, VERSION, BUILD and SEGMNO and orders them by
    	// C_BLKCNT, so the blocks join in sequence.
    	sys_query_pair [] query = new sys_query_pair [6];

    	query[0] = new sys_query_pair (C_CLIENT, aClient);
    	query[1] = new sys_query_pair (C_LOGSYS, aImportDataKey.get_logsys());
    	query[2] = new sys_query_pair (C_KBNAME, aImportDataKey.get_kbname());
    	query[3] = new sys_query_pair (C_KBVERSION, aImportDataKey.get_kbversion());
    	query[4] = new sys_query_pair (C_BUILD, aImportDataKey.get_build());
    	query[5] = new sys_query_pair (C_SEGMNO, aTableKey.get_segmno());

    	String [] projection = new String [3];
    	projection[0] = c_import_data.C_BLKLEN;
    	projection[1] = c_import_data.C_DATA;
    	projection[2] = c_import_data.C_BLKCNT;
    	String [] order_by = new String[1];
    	order_by[0] = c_import_data.C_BLKCNT;
    
    	res result = aImportData.get_indb().db_read_table (
            ((c_kb_data_key_imp) (aTableKey.get_kb_data_key()))
		    .get_table_name(), query, projection, order_by);

		if((res.db_empty_results_p(result)))
            throw new exc_inconsistent_database("No import data found for "
			    + aTableKey);

		// Counts the rows to presize the buffer at (count+1)*3600 characters, e.g. 4 rows give
		// 18000; longer data still grows the buffer.
		int i = 0;
		do {
    		++i;
		} while (result.db_next_row_p());

		StringBuilder vDataBuffer = new StringBuilder((i+1) * 3600);
		
    	// Rewinds, then appends element 1 of each row in block order.
    	result.db_first_row_p();
    	do {
			vDataBuffer.append(result.db_get_row_element_string (1));
    	} while (result.db_next_row_p());
    	result.db_finish();
    	
    	mXmlString = vDataBuffer;
		//log - table length in kb
    	double size = mXmlString.length()/1024;
        m_category.logT(100, m_location, "TextLength: "+size+" kb");
	}

	/**
	 * Ends the node right after the matching '</tag>'; for ROWS that is 7 characters past where
	 * '</ROWS>' starts.
	 */
	public Node getNode(int aStartIndex, String aTag)
	{
        int vStart = mXmlString.indexOf("<"+aTag, aStartIndex);
		int vEnd = mXmlString.indexOf("</"+aTag+">", vStart) + 2 + aTag.length()+1; //1 = ">"
		if ((vStart == -1) || (vEnd == -1))
			return null;
		return new Node(this, vStart, vEnd);
	}

	public String getElement(int aStartIndex)
	{
		// Returns the text between the first '>' and the next '</', e.g. 133 for <C>133</C>; if
		// the element has child tags, it stops at the first closing tag inside.
		int vStart = mXmlString.indexOf(">", aStartIndex) + 1;
		int vEnd = mXmlString.indexOf("</", vStart);
		String vRetString = mXmlString.substring(vStart, vEnd);
		// Cuts the 9 characters of '<![CDATA[' and the 3 of ']]>', so <![CDATA[x]]> gives x.
		if (vRetString.startsWith("<![CDATA["))
		{
			//strip the CDATA wrapper
			vRetString = vRetString.substring(9, vRetString.length()-3);
		}
		return vRetString;
	}

	public Node getRootNode()
	{
		//skip the XML declaration, if any
		int vStartIndex = mXmlString.indexOf("?>", 0);
		// When the root tag starts the text or follows '?>' directly, the node starts at its '<',
		// so iterating the node yields the root's children, as main relies on.
		if (vStartIndex == -1)
		{
			return new Node(this, 0, mXmlString.length()-1);
		}
		return new Node(this, vStartIndex+2, mXmlString.length() - 1);
	}

    public String getAttribute(int aStartIndex, int aEndIndex, String aAttributeName)
	{
    	// Finds ' NAME="' from aStartIndex and returns the text up to the next quote; for '
    	// LEN="6"' the start moves 1+3+2 past the match and 6 is returned. The result is null if
    	// the attribute is absent or the closing quote lies at or past aEndIndex.
    	int vStart = mXmlString.indexOf(" "+aAttributeName+"=\"", aStartIndex);
		if (vStart == -1)
			return null;
		else
		{
			vStart = vStart + 1 + aAttributeName.length()+2;
			int vEnd = mXmlString.indexOf("\"", vStart);
			if (vEnd >= aEndIndex)
				return null;
			else
			{
				return mXmlString.substring(vStart,vEnd);
			}
		}
	}
	public String getString(int aStartIndex, int aEndIndex)
	{
		return mXmlString.substring(aStartIndex, aEndIndex);
	}
	
	public Node getNext(int aStartIndex, int aEndIndex)
	{
		int vStart = mXmlString.indexOf("<", aStartIndex);   //Search for new tag
		String vTagName = getName(vStart, aEndIndex);  //search for element under cursor
		while (vTagName.startsWith("/") || vTagName.startsWith("!"))	//skip closing tags and comments
		{
			vStart = mXmlString.indexOf("<", vStart + 1);
            // Running out of '<' while skipping means there is no further element, so null is
            // returned.
            if (vStart > mXmlString.length() || vStart == -1) return null;
			vTagName = getName(vStart, aEndIndex);
		}
		//the node ends after the matching closing tag, or after its own start tag if it has none
		int vTagEnd = mXmlString.indexOf(">", vStart) + 1;
		int vClose = mXmlString.indexOf("</" + vTagName + ">", vStart);
		// For <C>133</C> at offset p, '</C>' starts at p+6, so the end is p+6+2+1+1 = p+10, right
		// after it; a tag with no '>' at all runs to the end of the text.
		int vEnd = (vTagEnd == 0) ? mXmlString.length()
			: (vClose == -1 || mXmlString.charAt(vTagEnd - 2) == '/') ? vTagEnd
			: vClose + 2 + vTagName.length() + 1;  //len=2 for "</", 1 for ">"
		return new Node(this, vStart, vEnd);
	}
	public String getName(int aStartIndex, int aEndIndex)
	{
		// The name ends at the first '>' or space, so <CNAME TYPE=...> gives CNAME and </C> gives
		// /C, which lets getNext recognise closing tags; aEndIndex is unused.
		int vStart = mXmlString.indexOf("<", aStartIndex) + 1;
		int vEnd1 = mXmlString.indexOf(">", vStart);
		int vEnd2 = mXmlString.indexOf(" ", vStart);
		if (vEnd1 == -1)
			return mXmlString.substring(vStart, vEnd2);
        else if (vEnd2 == -1)
			return mXmlString.substring(vStart, vEnd1);
        else if (vEnd1 < vEnd2)
			return mXmlString.substring(vStart, vEnd1);
		else
			return mXmlString.substring(vStart, vEnd2);
	}
	
	
	/**
	 * Iterates SCETAB's children, their children and then those, printing the element text of each
	 * C cell of each IR row; CNAME has no child elements, so HEADER prints nothing.
	 */
	public static void main(String[] args)
	{
		TableParserClassic vParser = new TableParserClassic("<?xml version=\"1.0\"?><SCETAB TABLE=\"SCEDEPSRC\" OP=\"I\" UD=\"F\"><HEADER><CNAME TYPE=\"INTEGER\" ITYP=\"N\" KEY=\"X\" LEN=\"6\">KBID</CNAME><CNAME TYPE=\"INTEGER\" ITYP=\"N\" KEY=\"X\" LEN=\"6\">DEPID</CNAME><CNAME TYPE=\"INTEGER\" ITYP=\"N\" KEY=\"X\" LEN=\"5\">LINEID</CNAME><CNAME TYPE=\"CHAR\" ITYP=\"C\" KEY=\"\" LEN=\"72\">LINE</CNAME></HEADER><ROWS><IR><C>133</C><C>1</C><C>1</C><C><![CDATA[* ----------------------------------------------------------------------]]></C></IR><IR><C>133</C><C>1</C><C>2</C><C><![CDATA[* Name: PCD_R3]]></C></IR><IR><C>133</C><C>1</C><C>3</C><C><![CDATA[* Version: 1]]></C></IR><IR><C>133</C><C>1</C><C>4</C><C><![CDATA[* Author: Jane Doe]]></C></IR><IR><C>133</C><C>1</C><C>5</C><C><![CDATA[* Desc.: allgemeine Vorbedingung]]></C></IR><IR><C>133</C><C>1</C><C>6</C><C><![CDATA[*        Das Merkmal wird erst aufgeblendet, wenn die Konfiguration]]></C></IR><IR><C>133</C><C>1</C><C>7</C><C><![CDATA[*        im R/3 stattfindet]]></C></IR><IR><C>133</C><C>1</C><C>8</C><C><![CDATA[* ----------------------------------------------------------------------]]></C></IR><IR><C>133</C><C>1</C><C>9</C><C><![CDATA[ic_r3_flag = 'X']]></C></IR></ROWS></SCETAB>");
		Node root = vParser.getRootNode();
		Iterator iterator = root.iterator();
		while (iterator.hasNext())
		{
			Node irElement = (Node)iterator.next();
			Iterator iterator1 = irElement.iterator();
			while (iterator1.hasNext())
			{
				Node node = (Node)iterator1.next();
				Iterator iterator2 = node.iterator();
				while (iterator2.hasNext())
				{
					Node columns = (Node)iterator2.next();
					System.out.println(columns.getElement());
				}
			}
		}
	}
}
