package com.sap.sxe.dbmt.imp.xml_msa.parser;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.dbmt.imp.c_table_key;
import com.sap.sxe.dbmt.imp.xml_msa.c_import_data;
import com.sap.sxe.log.Categories;

/**
 * A string-search parser over one table's XML. Nodes are start/end index pairs into the text, not
 * a parsed tree.
 */
public final class TableParserXMLProxy  implements TableParser
{
	// Constants for Header information
	static String C_CLIENT    = "MANDT";
	static String C_LOGSYS    = "LOGSYS";
	static String C_KBNAME    = "KBOBJNAME";
	static String C_KBVERSION = "VERSION";
	static String C_BUILD     = "BUILD";
	static String C_SEGMNO    = "SEGMNO";
	
	
	XmlDataProxy mXmlData = null;
	int mMaxMemory;

	protected static ILoggingHandle          m_location = LoggingServiceFactory.getLoggingHandle(TableParserXMLProxy.class);
	protected static LocalizableCategory m_category = Categories.getCategory("ImportManager");
	
	public TableParserXMLProxy(String xml)
	{
	}
	

	/**
	 * Creates a parser over the xml data of the
	 * import data identified by the given keys.
	 *
	 * @param aImportData import data holding the xml
	 * @param aClient client
	 * @param aImportDataKey key of the import data
	 * @param aTableKey key of the table
	 */
	public TableParserXMLProxy(c_import_data aImportData, String aClient, c_import_data.primary_key aImportDataKey, c_table_key aTableKey)
	{
		// All lookups of this parser work on the XML text held by this proxy, fetched through the
		// given keys.
		mXmlData = new XmlDataProxy(aImportData, aClient, aImportDataKey, aTableKey);
	}

	public Node getNode(int aStartIndex, String aTag)
	{
		int vStart = mXmlData.indexOf("<" + aTag, aStartIndex);
		// The end index points just past the closing tag: the position of "</" + tag + ">" plus 2
		// for "</", the tag length and 1 for ">". For tag "IR" that is position + 5.
		int vEnd = mXmlData.indexOf("</" + aTag + ">", vStart) + 2 + aTag.length() + 1;

		if(vStart == -1 || vEnd == -1)
			return null;

		return new Node(this, vStart, vEnd);
	}

	public String getElement(int aStartIndex)
	{
		// The element text runs from just after the first ">" at or after aStartIndex up to the
		// next "</", so it is only the text of a leaf element.
		int vStart = mXmlData.indexOf(">", aStartIndex) + 1;
		int vEnd = mXmlData.indexOf("</", vStart);
		String vRetString = mXmlData.substring(vStart,vEnd);
		// A CDATA value is unwrapped by dropping the 9 characters of "<![CDATA[" and the 3 of
		// "]]>".
		if(vRetString.startsWith("<![CDATA["))
			vRetString = vRetString.substring(9, vRetString.length()-3);
		return vRetString;
	}

	public Node getRootNode()
	{
		// Content starts after the XML declaration's "?>" (2 characters), or at 0 if there is no
		// declaration. The root node ends at the last character.
		int vStartIndex = mXmlData.indexOf("?>", 0);
		
		if (vStartIndex == -1)
			return new Node(this, 0, mXmlData.length()-1);
		else
			return new Node(this, vStartIndex + 2, mXmlData.length()-1);
	}

	public String getAttribute(int aStartIndex, int aEndIndex, String aAttributeName)
	{

		// The leading space keeps a longer attribute name ending in aAttributeName from matching.
		int vStart = mXmlData.indexOf(" " + aAttributeName + "=" + "\"", aStartIndex, aEndIndex);

		if(vStart != -1)
		{
			// Skips the leading space, the name, "=" and the opening quote. For TYPE that is 1 + 4
			// + 2 = 7 characters.
			vStart += 1 + aAttributeName.length() + 2;
			int vEnd  = mXmlData.indexOf("\"", vStart);
			// A closing quote at or beyond aEndIndex belongs to another node, so the attribute
			// counts as absent.
			if(vEnd >= aEndIndex)
				return null;
			return mXmlData.substring(vStart, vEnd);
		}
		return null;
	}


	/**
	 *  returns the text from aStartIndex to aEndIndex.
	 *
	 * @param aStartIndex : begin of the text
	 * @param aEndIndex : end of the text
	 */
	public String getString(int aStartIndex, int aEndIndex)
	{
		return mXmlData.substring(aStartIndex, aEndIndex);
	}

	/**
	 * get next node
	 *
	 * @param aStartIndex : currend start index
	 *
	 */
	public Node getNext(int aStartIndex, int aEndIndex)
	{
		int vStart = mXmlData.indexOf("<", aStartIndex);

		String vTagName = getName(vStart, aEndIndex);
		// Names starting with "/" (end tags) or "!" (comments, CDATA) are not nodes, so the search
		// moves on to the next "<".
		while(vTagName.startsWith("/") || vTagName.startsWith("!"))
		{
			/**
			 * end tag found which is no start tag
			 * find next start tag
			 */
			vStart = mXmlData.indexOf("<", vStart + 1);
			if (vStart > mXmlData.length()  || vStart == -1) {
				return null;
			}
			vTagName = getName(vStart, aEndIndex);
		}

		// The node ends after the matching end tag ("</", the name and ">"), or after its own start
		// tag if it is self-closing or has no end tag.
		int vTagEnd = mXmlData.indexOf(">", vStart) + 1;
		int vClose = mXmlData.indexOf("</" + vTagName + ">", vStart);
		int vEnd = (vTagEnd == 0) ? mXmlData.length()
			: (vClose == -1 || mXmlData.substring(vTagEnd - 2, vTagEnd - 1).equals("/")) ? vTagEnd
			: vClose + 2 + vTagName.length() + 1;

		return new Node(this, vStart, vEnd);
	}

	/**
	 * Get tag name
	 *
	 * the characters after the first "<" are used as
	 * tag name until the first occurrence of " " or ">"
	 *
	 * this method is independent from the node index
	 *
	 * @param aStartIndex
	 */
	public String getName(int aStartIndex, int aEndIndex)
	{
		// The name runs from after "<" to whichever comes first, a space (attributes follow) or
		// ">". Searches are bounded by aEndIndex.
		int vStart = mXmlData.indexOf("<", aStartIndex, aEndIndex) + 1;
		int vEnd1  = mXmlData.indexOf(">", vStart, aEndIndex);
		int vEnd2  = mXmlData.indexOf(" ", vStart, vEnd1);

		// If no ">" is found before aEndIndex, only the space can end the name.
		if (vEnd1 == -1)
		{
			return mXmlData.substring(vStart, vEnd2);
		}
		else
			if (vEnd2 == -1)
				return mXmlData.substring(vStart, vEnd1);
			else
				if (vEnd1<vEnd2)
					return mXmlData.substring(vStart, vEnd1);
		return mXmlData.substring(vStart, vEnd2);
	}

	///////////////////////////////////////////////
	// For tests
	///////////////////////////////////////////////
	public static void main(String[] args)
	{
		String s =                    "<?xml version=\"1.0\"?>"
                + "<SCETAB TABLE=\"SCEDEPSRC\" OP=\"I\" UD=\"F\">"
                + "<HEADER>"
                + "<CNAME TYPE=\"INTEGER\" ITYP=\"N\" KEY=\"X\" LEN=\"6\">KBID</CNAME>"
                + "<CNAME TYPE=\"INTEGER\" ITYP=\"N\" KEY=\"X\" LEN=\"6\">DEPID</CNAME>"
                + "<CNAME TYPE=\"INTEGER\" ITYP=\"N\" KEY=\"X\" LEN=\"5\">LINEID</CNAME>"
                + "<CNAME TYPE=\"CHAR\" ITYP=\"C\" KEY=\"\" LEN=\"72\">LINE</CNAME>"
                + "</HEADER><ROWS><IR><C>133</C><C>1</C><C>1</C><C><![CDATA[* ----------------------------------------------------------------------]]></C></IR>"
                + "<IR><C>133</C><C>1</C><C>2</C><C><![CDATA[* Name: PCD_R3]]></C></IR>"
                + "<IR><C>133</C><C>1</C><C>3</C><C><![CDATA[* Version: 1]]></C></IR>"
                + "<IR><C>133</C><C>1</C><C>4</C><C><![CDATA[* Author: Jane Roe]]></C></IR>"
                + "<IR><C>133</C><C>1</C><C>5</C><C><![CDATA[* Desc.: allgemeine Vorbedingung]]></C></IR>"
                + "<IR><C>133</C><C>1</C><C>6</C><C><![CDATA[*        Das Merkmal wird erst aufgeblendet, wenn die Konfiguration]]></C></IR>"
                + "<IR><C>133</C><C>1</C><C>7</C><C><![CDATA[*        im R/3 stattfindet]]></C></IR>"
                + "<IR><C>133</C><C>1</C><C>8</C><C><![CDATA[* ----------------------------------------------------------------------]]></C></IR>"
                + "<IR><C>133</C><C>1</C><C>9</C><C><![CDATA[ic_r3_flag = 'X']]></C></IR>"
                + "</ROWS>"
                + "</SCETAB>";

		TableParserXMLProxy vParser = new TableParserXMLProxy(s);

		Node root = vParser.getRootNode();
		String vElement = null;

		for (Iterator iNodes = root.iterator(); iNodes.hasNext(); )
		{
			Node irElement = (Node)iNodes.next();
			for (Iterator iNodes2 = irElement.iterator(); iNodes2.hasNext(); )
			{
				Node node = (Node)iNodes2.next();

				for (Iterator iNodes3 = node.iterator(); iNodes3.hasNext(); )
				{
					Node columns = (Node) iNodes3.next();
					vElement = columns.getElement();
					System.out.println(vElement);
				}
			}
		}
	}
}
