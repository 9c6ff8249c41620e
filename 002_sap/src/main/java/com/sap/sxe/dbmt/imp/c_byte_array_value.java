package com.sap.sxe.dbmt.imp;

import com.sap.sxe.dbmt.i_column_data;
import com.sap.sxe.sys.exc.exc_illegal_type_arg;
import com.sap.sxe.sys.exc.exc_unimplemented;

import java.util.Arrays;
import java.util.Date;

/**
 * 
 * This class is a transient implementation of a_value holding a byte array.
 * Doesn't understand numbers, etc.
 * 
 * 
 */
public class c_byte_array_value extends a_value
{
    /**
     * holds the value of the column in byte array representation
     */
    private byte[] value_;

    /**
     * constructor
     * 
     * @param column
     *            the column,this value represents
     * @param value
     *            a byte array holding the value of the column
     */
    public c_byte_array_value(i_column_data column, byte[] value)
    {
        super(column);
        // The array is held as given, so later changes by the caller show through this value.
        this.value_ = value;

    }

    /**
     * Method to_string
     * 
     * @return a String representation of the value or an empty String
     */
    public String to_string()
    {
        // Decodes with the platform default charset, so the result depends on the machine running
        // it.
        if (value_ != null)
            return new String(value_);
        else
            return "";
    }

    /**
     * Method to_boolean
     * 
     * @return a boolean representation of the value
     */
    public boolean to_boolean()
    {
        throw new exc_illegal_type_arg("No conversion to boolean of byte array!");
    }

    /**
     * Method to_byte
     * 
     * @return a byte representation of the value
     */
    public byte to_byte()
    {

        // Only null or arrays of at most one byte are accepted; an empty array passes this check
        // and fails on the index below with an ArrayIndexOutOfBoundsException.
        if (value_ == null)
            throw new exc_illegal_type_arg("No conversion to byte of null!");
        if (value_.length > 1)
            throw new exc_illegal_type_arg("No conversion to byte of byte array longer than 1!");
        return value_[0];
    }

    /**
     * Method to_short
     * 
     * @return a short representation of the value
     */
    public short to_short()
    {

        if (value_ == null)
            throw new exc_illegal_type_arg("No conversion to short of null!");
        if (value_.length > 1)
            throw new exc_illegal_type_arg("No conversion to short of byte array longer than 1!");
        return value_[0];
    }

    /**
     * Method to_int
     * 
     * @return an integer representation of the value
     */
    public int to_int()
    {
        if (value_ == null)
            throw new exc_illegal_type_arg("No conversion to int of null!");
        if (value_.length > 1)
            throw new exc_illegal_type_arg("No conversion to int of byte array longer than 1!");
        return value_[0];
    }

    /**
     * Method to_long
     * 
     * @return a long representation of the value
     */
    public long to_long()
    {
        if (value_ == null)
            throw new exc_illegal_type_arg("No conversion to long of null!");
        if (value_.length > 1)
            throw new exc_illegal_type_arg("No conversion to long of byte array longer than 1!");
        return value_[0];
    }

    /**
     * Method to_float
     * 
     * @return a float representation of the value
     */
    public float to_float()
    {

        if (value_ == null)
            throw new exc_illegal_type_arg("No conversion to float of null!");
        if (value_.length > 1)
            throw new exc_illegal_type_arg("No conversion to float of byte array longer than 1!");
        return value_[0];
    }

    /**
     * Method to_double
     * 
     * @return a double representation of the value
     */
    public double to_double()
    {
        if (value_ == null)
            throw new exc_illegal_type_arg("No conversion to double of null!");
        if (value_.length > 1)
            throw new exc_illegal_type_arg("No conversion to double of byte array longer than 1!");
        return value_[0];
    }

    /**
     * Method to_byte_array
     * 
     * @return a byte_array representation of the value
     */
    public byte[] to_byte_array()
    {
        if (value_ == null)
            throw new exc_illegal_type_arg("No conversion to byte_array of null!");
        else
        {
            // The copy keeps callers from changing the held bytes through the returned array.
            if (value_ != null)
                return Arrays.copyOf(value_, value_.length);
            else
                return null;
        }
    }

    /**
     * Method to_date
     * 
     * @return a date representation of the value
     */
    public Date to_date()
    {
        throw new exc_unimplemented("Cannot convert bytestream to date!");
    }

}
