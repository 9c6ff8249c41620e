package com.sap.sxe.dbmt.imp.xml_msa.parser;

/**
 * Iterates child nodes; next() is valid only after hasNext() returned true.
 */
public interface Iterator
{
	// returns true if the iterator's collection has more elements
	
	public boolean		hasNext();
	
	// returns the next element in the iteration
	
	public Node			next();
}
