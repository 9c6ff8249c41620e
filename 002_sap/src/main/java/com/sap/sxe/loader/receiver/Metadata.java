package com.sap.sxe.loader.receiver;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Caches field definitions per rfc table.
 */


public class Metadata {

	/**
	 * Datastructure:
	 * tablename -> fielddefs(key,value field name,field definition)
	 */
	private Hashtable m_data;

	/**
	 * Creates a new object and initializes required data structure.
	 */
	public Metadata() {
		m_data = new Hashtable();
	} // constructor 

	/**
	 * Adds the given field definition to all field definitions that belong to the given table.
	 * An existing definition with the same field name is kept.
     * @param tabname name of the rfc table.
     * @param fielddef field definition that belongs to the given table.
	 */
	public void addFieldDef(String tabname,FieldDefinition fielddef) {
		if (fielddef == null)
			return;
		// The first definition for a field name wins, and later ones with the same name are
		// ignored. A null fielddef is skipped before any table entry is created.
		Hashtable fielddefs = (Hashtable)m_data.get(tabname);
		if (fielddefs == null) {
			fielddefs = new Hashtable();
			m_data.put(tabname,fielddefs);
			fielddefs.put((String)fielddef.getFieldname(),(FieldDefinition)fielddef);
		} else {
			FieldDefinition fd = (FieldDefinition)fielddefs.get(fielddef.getFieldname());
			if (fd == null)
				fielddefs.put((String)fielddef.getFieldname(),(FieldDefinition)fielddef);
				
		}	
	} // addFieldDef 

    /**
     * Removes field definition specified by given table and field name
     * @param tabName table name
     * @param fieldName field name
     */
    public void removeFieldDef(String tabName, String fieldName) {
        // The table must already have been added through addFieldDef, because a missing table
        // gives a null fielddefs here.
        Hashtable fielddefs = (Hashtable)m_data.get(tabName);
        fielddefs.remove(fieldName);
    } // removeFieldDef


    /**
	 * Returns an Enumeration of {@link FieldDefinition} that belong to a table the given tablenames 
	 * points to.
	 * @param tabname name of the rfc table.
	 * @return the field definitions, or null if none are cached for the table
	 */
	public Enumeration getFieldDefs(String tabname) {
		// A table with cached definitions yields its values in Hashtable order, not insertion
		// order.
		Hashtable fielddefs = (Hashtable)m_data.get(tabname);
		if (fielddefs == null)
			return null;
		else
			return fielddefs.elements();
	} // getFieldDefs

	/**
	 * Returns true, if the field definition is cached for the given tablename.
	 * @param	tabname a tabname
	 * @return	true for cached field definitons for the given tablename
	 */
	public boolean containsFieldDefs(String tabname) {
		return (m_data.get(tabname) != null);
	} // containsFieldDefs

	/**
	 * Returns an Enumeration of all Keys. Every key points to a table.
	 * @return the table names
	 */
	public Enumeration getAllTablenames() {
		return m_data.keys();
	} // getAllTablenames

} // Metadata
