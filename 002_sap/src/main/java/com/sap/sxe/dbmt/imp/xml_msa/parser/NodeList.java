/*
 * Ordered list of Node objects backed by a Vector, read by position from 0 to getLength()-1.
 */
package com.sap.sxe.dbmt.imp.xml_msa.parser;

import java.util.Vector;

public final class NodeList
{
	private Vector mNodes = new Vector();
	
	public void add(Node aNode)
	{
		mNodes.add(aNode);
	}
	public Node item(int aPos)
	{
		return (Node)mNodes.elementAt(aPos);
	}
	public int getLength()
	{
		return mNodes.size();
	}
	
}
