/*
 * Holds a column value as text and converts it on each call to boolean, numeric, byte or date
 * form. Numeric parse failures are traced through the shared logging handle and rethrown as
 * exc_illegal_type_arg, so callers see one exception type. Equality and hashing both go through
 * to_string, so the column is ignored and a null value equals an empty one.
 */
package com.sap.sxe.dbmt.imp;

import com.sap.custdev.projects.fbs.slc.logging.ILoggingHandle;
import com.sap.custdev.projects.fbs.slc.logging.LoggingServiceFactory;
import com.sap.sxe.dbmt.i_column_data;
import com.sap.sxe.sys.exc.exc_illegal_type_arg;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 
 * Default implementation of i_value
 * 
 */
public class c_value_imp extends a_value
{

	private String value_;

	/* Initialisation of trace and error log */
	protected static ILoggingHandle m_location = LoggingServiceFactory.getLoggingHandle(c_value_imp.class);
	
	public c_value_imp(i_column_data column, String value)
	{
		super(column);
		value_ = value;
	}

	public String to_string()
	{
		if (value_ != null)
			return value_;
		else
			return "";
	}

	/**
	 * Matching ignores case: true, t and x give true; false, f and a single space give false;
	 * anything else, including an empty string, is rejected.
	 */
	public boolean to_boolean()
	{
		if (value_.equalsIgnoreCase("true") || value_.equalsIgnoreCase("t") || value_.equalsIgnoreCase("x"))
			return true;
		else if (value_.equalsIgnoreCase("false") || value_.equalsIgnoreCase("f") || value_.equalsIgnoreCase(" "))
			return false;
		else
			throw new exc_illegal_type_arg("Wrong value for boolean in c_value_imp.to_boolean() " + value_);
	}

	public byte to_byte()
	{
		try
		{
			// Parses as a signed decimal, so out-of-range text such as 300 fails here just like
			// non-numeric text.
			return new Byte(value_).byteValue();
		}
		catch (NumberFormatException e)
		{
			m_location.traceThrowableT(500, "Exception Details", e);
			throw new exc_illegal_type_arg("Wrong value for byte in c_value_imp.to_byte() " + value_);
		}
	}

	public short to_short()
	{
		try
		{
			return new Short(value_).shortValue();
		}
		catch (NumberFormatException e)
		{
			m_location.traceThrowableT(500, "Exception Details", e);
			throw new exc_illegal_type_arg("Wrong value for short in c_value_imp.to_short() " + value_);
		}
	}

	public int to_int()
	{
		try
		{
			return new Integer(value_).intValue();
		}
		catch (NumberFormatException e)
		{
			m_location.traceThrowableT(500, "Exception Details", e);			
			throw new exc_illegal_type_arg("Wrong value for int in c_value_imp.to_int() " + value_);
		}
	}

	public long to_long()
	{
		try
		{
			return new Long(value_).longValue();
		}
		catch (NumberFormatException e)
		{
			m_location.traceThrowableT(500, "Exception Details", e);
			throw new exc_illegal_type_arg("Wrong value for long in c_value_imp.to_long() " + value_);
		}
	}

	public float to_float()
	{
		try
		{
			// Float and Double parsing also accept forms like 1e3 and NaN, which the integer
			// conversions reject.
			return new Float(value_).floatValue();
		}
		catch (NumberFormatException e)
		{
			m_location.traceThrowableT(500, "Exception Details", e);
			throw new exc_illegal_type_arg("Wrong value for float in c_value_imp.to_float() " + value_);
		}
	}

	public double to_double()
	{
		try
		{
			return new Double(value_).doubleValue();
		}
		catch (NumberFormatException e)
		{
			m_location.traceThrowableT(500, "Exception Details", e);	
			throw new exc_illegal_type_arg("Wrong value for double in c_value_imp.to_double() " + value_);
		}
	}

	public byte[] to_byte_array()
	{
		// Encodes with the platform default charset, so the bytes can differ between systems for
		// non-ASCII text.
		return value_.getBytes();
	}

	public Date to_date()
	{
		int i_data = 0;
		Date date = null;

		try
		{
			i_data = java.lang.Integer.parseInt(value_);
		}
		catch (NumberFormatException ne)
		{
			i_data = 0;
		}

		// i_data is zero when the text is not an int or is a zero such as 00000000, and either way
		// the result is null rather than an error.
		if ((i_data == 0))
		{
			date = null;
		}
		else
		{
			// SimpleDateFormat is lenient by default, so an out-of-range month or day rolls over
			// instead of raising ParseException.
			SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
			try
			{
				date = df.parse(value_);
			}
			catch (ParseException e)
			{
				m_location.traceThrowableT(500, "Exception Details", e);
				throw new exc_illegal_type_arg("Wrong value for date in c_value_imp.to_date() " + value_);
			}
		}
		return date;
	}

	public boolean equals(Object value)
	{
		if (value instanceof c_value_imp)
		{
			return (to_string().equals(((c_value_imp) value).to_string()));
		}
		else
		{
			return false;
		}
	}

	public int hashCode()
	{
		return to_string().hashCode();
	}
}
