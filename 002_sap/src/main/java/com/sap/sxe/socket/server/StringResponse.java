package com.sap.sxe.socket.server;

import com.sap.sxe.socket.shared.ErrorCodes;
import com.sap.sxe.socket.shared.Header;
import com.sap.sxe.util.zip.SAPZip;

import java.util.zip.ZipException;

/**
 * Object for transfering return parameters back to the client.
 *
 * Format:
 *        the header
 *
 *        followed by all parameters (if any)
 *        if more then one parameter already in buffer, a '&' is added before appending the new one
 *        parameter will be in form
 *           <name>'='<value>
 *        where a '&' inside <value> is encoded as '&&'
 */
public class StringResponse implements Response, ErrorCodes
{
    private Header     _header = null;
    private StringBuffer  _sb  = null;
    private SAPZip     _zip;

    private boolean    nullInfoWritten = false;
    public static final String NULL_STRING_VALUE = "((NULL))";

    private static int _tokLen = "&".length();

    public StringResponse(Header header)
    {
        init(header, null);
    }

    public StringResponse(Header header, SAPZip zip)
    {
        init(header, zip);
    }

    private void init(Header header, SAPZip zip)
    {
        _zip    = zip;
        _header = header;
        _sb = new StringBuffer();

        // mark header as invalid
        _header.setLength(0);
        _header.setStatus(RET_INTERNAL_ERROR);
    }

    public Header getHeader()
    {
        return _header;
    }

    public void clear()
    {
        _sb = new StringBuffer();
    }

    public String toString()
    {
        String data = _sb.toString();

        if (_zip != null)
        {
            // try to compress string
            try
            {
                data = _zip.zipString(data);
            } catch (ZipException e1)
            {
                // If compression fails, the result is an empty string, not a header with data.
                return "";
            }
        }

        // The length is taken after compression, so it counts the characters actually sent, not
        // the plain parameter list.
        _header.setLength(data.length());

        return _header.toString() + "\n" + data;
    }

    /**
     * Return a plain representation of all parameters added yet
     *
     * Caution : this string is an intermediate result and not compressed
     */
    public String getParaList()
    {
        return _sb.toString();
    }

    /**
     * Return length of plain representation of all parameters added yeat
     */
    public int length()
    {
        return _sb.length();
    }

    public void setStatus(String status)
    {
        _header.setStatus(status);
    }

    private void _appendCoding(String s)
    {
        appendEncodedParameter(_sb, s);
    }

    /**
     *   Append the encoding of a parameter's name or value to a stringbuffer
     */
    public final static void appendEncodedParameter(StringBuffer sb, String s)
    {
        int fromIdx = 0, i;
        while ((i = s.indexOf("&", fromIdx)) >= 0)
        {
            if (i == 0)
            {
                sb.append("&");// nothing to append before i
                sb.append("&");
            }
            else
            {
                sb.append(s.substring(fromIdx, i)); // append until i
                sb.append("&");// encode i
                sb.append("&");
            }
            // The search resumes just past the '&' that was found, so each '&' is encoded exactly
            // once.
            fromIdx = i + _tokLen;
        }
        sb.append(s.substring(fromIdx, s.length())); //append rest (if any) after last separator
    }

    /**
     * Set a single parameter within response string
     *
     * Caution : do not set a parameter more the once !!!!!
     *
     * This method will neither scan for existing parameters nor overwrte one
     */
    public void setParameterValue(String para, String val)
    {
        // The '&' separator is written only when something is already in the buffer, so the first
        // parameter has no leading separator.
        if (_sb.length() > 0) _sb.append("&");

        // special handling for null strings
        // Add info about this string before using it
        if((val == null) && (! nullInfoWritten))
        {
            nullInfoWritten = true;

            // This is not a normal request parameter -> write it as simple string

            _sb.append("SPC_NULL_STRING");
            _sb.append("=");

            _appendCoding(NULL_STRING_VALUE);
            _sb.append("&");
        }
        // end of null string encoding

        _sb.append(para);
        _sb.append("=");

        // A null value is written as NULL_STRING_VALUE; the name is appended without encoding, so
        // a '&' inside a name is not escaped.
        _appendCoding((val == null) ? NULL_STRING_VALUE : val);
    }

    /**
     * Set a single value of an array parameter within response string
     *
     * Caution : Do not mix Array-Values with normal setParameterValue
     * to the same parameter,
     * do remove duplicates and do not call with null to try erasing of array
     *
     * This method will neither scan for existing parameters nor erase them
     */
     public void setParameterValue(String para, int index, String val)
     {
        if (_sb.length() > 0) _sb.append("&");

        // special handling for null strings
        // initialize for this string
        if((val == null) && (! nullInfoWritten))
        {
            nullInfoWritten = true;

            // This is not a normal request parameter -> write it as simple string

            _sb.append("SPC_NULL_STRING");

            _sb.append("=");

            _appendCoding(NULL_STRING_VALUE);
            _sb.append("&");
        }
        // end of null string encoding

        _sb.append(para);
        _sb.append("[");
        // Array elements are written as name[index]=value, for example "items[2]=x".
        _sb.append(Integer.toString(index));
        _sb.append("]");
        _sb.append("=");

        _appendCoding((val == null) ? NULL_STRING_VALUE : val);

      }

    /**
     *  Tell Response, set initial length of array indexed by given parameter name
     *
     *  nothing...This is not required for a StringResponse !
     */
     public void setExpectedArrayLength(String para, int size)
    {
    }
}
