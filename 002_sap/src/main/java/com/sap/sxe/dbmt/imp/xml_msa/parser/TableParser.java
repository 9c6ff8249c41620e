/*
 * Reads XML elements addressed by character offsets; Node keeps an offset pair and passes it to
 * these methods, all indexing one shared text.
 */
package com.sap.sxe.dbmt.imp.xml_msa.parser;

public interface TableParser
{
	public Node getNode(int aStartIndex, String aTag);
	public String getElement(int aStartIndex);
    public Node getRootNode();
    public String getAttribute(int aStartIndex, int aEndIndex, String aAttributeName);
    public String getString(int aStartIndex, int aEndIndex);
    public Node getNext(int aStartIndex, int aEndIndex);
    public String getName(int aStartIndex, int aEndIndex);
}
