package com.sap.sxe.dbmt.imp;

/**
 * Handle for identifing persistent tables
 *
 * 
 */
public class c_table_key
{
	/**
	 * Name for table segment number column
	 */
	public static String C_SEGMNO = "SEGMNO";
	/**
	 * Name for table segment description column
	 */
	public static String C_SEGMNAME = "SEGMNAME";

	private a_kb_data_key kb_data_key_ = null;
	private int segmno_;
	private String segmname_;

	/**
	 * Create a table key
	 * 
	 * @param kb_data_key
	 *            the owner of this key
	 * @param segmno
	 *            segment number
	 * @param segmname
	 *            segment description
	 */
	public c_table_key(a_kb_data_key kb_data_key, int segmno, String segmname)
	{
		kb_data_key_ = kb_data_key;
		segmno_ = segmno;
		segmname_ = segmname;
	}

	/**
	 * @return the owner of this key
	 */
	public a_kb_data_key get_kb_data_key()
	{
		return kb_data_key_;
	}

	/**
	 * @return segment number
	 */
	public int get_segmno()
	{
		return segmno_;
	}

	/**
	 * @return Segment description
	 */
	public String get_segmname()
	{
		return segmname_;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object o)
	{
		if (o instanceof c_table_key)
		{
			c_table_key tmp_key = (c_table_key) o;
			// The owner is compared by identity, not equals, and the segment name is ignored, so
			// keys differing only in name are equal.
			return ((kb_data_key_ == tmp_key.kb_data_key_) && (segmno_ == tmp_key.segmno_));
		}
		else
		{
			return false;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode()
	{
		// Throws a NullPointerException when the owner is null, although equals accepts two null
		// owners.
		return (kb_data_key_.hashCode() ^ new Integer(segmno_).hashCode());
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		return "[kb_data_key=" + kb_data_key_.toString() + ",segmno=" + segmno_ + ",segmname=" + segmname_ + "]";
	}
}
