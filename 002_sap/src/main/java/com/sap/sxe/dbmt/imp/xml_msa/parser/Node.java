/*
 * Wraps an element as start and end offsets into a TableParser's text and delegates every read to
 * that parser. Its iterator yields the direct children in order, and getChildNodes and
 * getNodesByTagName gather them into a NodeList.
 */
package com.sap.sxe.dbmt.imp.xml_msa.parser;

public final class Node
{
    int        mStart, mEnd;
    TableParser mOwner;
    public Node(TableParser aOwner, int aStart, int aEnd)
    {
        mOwner     = aOwner;
        mStart     = aStart;
        mEnd = aEnd;
    }
    public String getAttribute(String aAttributeName)
    {
        return mOwner.getAttribute(mStart, mEnd, aAttributeName);
    }
	public Node getNode(String aNodeName)
	{
		// Searches forward from this node's start; the result is not bounded by this node's end.
		return mOwner.getNode(mStart, aNodeName);
	}
    public String getElement()
    {
        return mOwner.getElement(mStart);
    }
    public String getString()
    {
        return mOwner.getString(mStart, mEnd);
    }
	public String getName()
	{
		return mOwner.getName(mStart, mEnd);
	}
    public Iterator iterator()
    {
    	return new NodeIterator();
    }	  

    protected Node getNext(int vStart, int vEnd)
    {
    	return mOwner.getNext(vStart, vEnd);
    }
	public NodeList getChildNodes()
	{
		NodeList vNodes = new NodeList();		
        Iterator iterator = iterator();
        while (iterator.hasNext())
        {
            Node element = iterator.next();
            vNodes.add(element);
        }
		return vNodes;
	}
	public NodeList getNodesByTagName(String aTagName)
	{
		NodeList vNodes = new NodeList();		
        Iterator iterator = iterator();
        while (iterator.hasNext())
        {
            Node element = iterator.next();
            if (element.getName().equals(aTagName)) 
				vNodes.add(element);
        }
		return vNodes;
	}

    /**
     * The cursor starts one past the node's opening '<' and then jumps to each returned child's
     * end, so grandchildren are skipped. next returns what the last hasNext found, so hasNext must
     * be called before each next.
     */
    private class NodeIterator implements Iterator
    {
    	int mCurrentStart;
    	Node mNextNode;
    	
    	NodeIterator()
    	{
    		mCurrentStart = mStart + 1;
    	}
	
		public boolean hasNext()
		{
			if (mCurrentStart >= mEnd)
				return false;
			
			mNextNode = Node.this.getNext(mCurrentStart, mEnd);
			if (mNextNode == null)
				return false;
			else if (mNextNode.mEnd > mEnd)
			{
				mNextNode = null;
				return false;
			}
			return true;
		}

		public Node next()
		{
			if (mNextNode != null)
			{
				mCurrentStart = mNextNode.mEnd; 
				return mNextNode;
			}
			else
				return null;
		}
    }
}
