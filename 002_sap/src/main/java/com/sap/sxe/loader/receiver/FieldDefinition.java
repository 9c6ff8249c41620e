package com.sap.sxe.loader.receiver;

import java.io.UnsupportedEncodingException;

/**
 * Describes one field of a fixed-width record; numeric attributes arrive as encoded text bytes.
 */
public class FieldDefinition 
{
	//Name of field
	private String 		fieldname;
	// Offset of field
	private int 		off; 
	// Length of field
	private int 		len; 
	// Type of field
	private String 		type;
	// Spras
	private String 		spraskey;
	// Precision
	private int         precision;
	// Scale
	private int         scale;


	// Marks the attribute as to be removed
	private boolean toBeRemoved = false;
	
	private String encoding;

	/**
	 * Constructor in which all the objects are set to their default value.
	 */
	public FieldDefinition(String encoding)
	{
		this.fieldname	= null;
		this.type 		= " ";
		this.spraskey 	= null;
		this.off 		= 0;
		this.len 		= 0;
		this.precision	= 0;
		this.scale		= 0;
		this.encoding = encoding;
	}

	/**
	 * Used to do appropriate conversions on offset and length with respect
	 * to a size modifier
	 */
	public void updateFieldLength (  int  adjust )
	{
		// Update offset and length according to the adjusting factor
		this.off *= adjust;
		this.len *= adjust;
		return;
	}

	public void setFieldname(byte[] fieldname) throws  UnsupportedEncodingException
	{
		// A null array leaves the previous value in place, and every byte setter below does the
		// same.
		if (fieldname == null)
			return;
		
		this.fieldname 	= new String(fieldname,encoding).trim();
	}
	public void setFieldname(String fieldname) 
	{
		if (fieldname == null)
			return;
		
		this.fieldname 	= fieldname.trim();
	}
	public void setOffset(byte[] off) throws  UnsupportedEncodingException
	{
		if (off == null)
			return;
		
		// parseInt does not trim, so padded or blank text throws NumberFormatException; an unknown
		// encoding throws UnsupportedEncodingException.
		this.off 		= Integer.parseInt(new String(off,encoding));
	}
	public void setLength(byte[] len)  throws  UnsupportedEncodingException
	{
		if (len == null)
			return;
		
		this.len 		= Integer.parseInt(new String(len,encoding));
	}
	public void setType(byte[] type)  throws  UnsupportedEncodingException
	{
		if (type == null)
			return;
		
		// Unlike the field name, the type is kept untrimmed, and it defaults to a single space.
		this.type 		= new String(type,encoding);
	}
	public void setSpraskey(byte[] spraskey)  throws  UnsupportedEncodingException
	{
		if (spraskey == null)
			return;
		
		this.spraskey 	= new String(spraskey,encoding);
	}
	public void setPrecision(byte[] precision)  throws  UnsupportedEncodingException
	{
		if (precision == null)
			return;
		
		this.precision 		= Integer.parseInt(new String(precision,encoding)); 
	}
	public void setScale(byte[] scale)  throws  UnsupportedEncodingException
	{

		if (scale == null)
			return;
		
		this.scale 		= Integer.parseInt(new String(scale,encoding));
	}
	/**
	 * Set the specific attribute status
	 * @param boolean status of the info 
	 */
	public void setToBeRemoved(boolean status) 
	{
		toBeRemoved = status;
	}
	/**
	 * Return the specific attribute status
	 * @return boolean status of the attribute
	 */
	public boolean getToBeRemoved() 
	{
		return toBeRemoved;
	}
	public String getFieldname() 
	{
		return fieldname;
	}
	public int getOffset() 
	{
		return off;
	}
	public int getLength() 
	{
		return len;
	}
	public String getType() 
	{
		return type;
	}
	public boolean isSpraskey() 
	{
		if (spraskey == null)
			return false;
		
		// With two characters only the second one counts. Any other length counts as set unless
		// the key is exactly one space.
		if ( spraskey.length() == 2 )
			return spraskey.charAt(1) != ' ';		
		else
			return !spraskey.equals(" ");
	}
	public int getPrecision() 
	{
		return precision;
	}
	public int getScale() 
	{
		return scale;
	}
}
