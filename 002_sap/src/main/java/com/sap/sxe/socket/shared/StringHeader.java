/*
 * Builds and parses the one-line header of the HS protocol. A header is either filled by
 * buildHeader or the setters and rendered by toIPCString, or parsed from a received line by the
 * String constructor. The constructor reverses the escaping done by _append through _unescape. All
 * state lives in the mutable fields, so one instance can be reused, and whatever a later call does
 * not overwrite stays as before.
 */
package com.sap.sxe.socket.shared;

/**
 * Header of the HS transfer protocol as one text line, e.g.
 * <code>&lt;HEAD id="..." cmd="Ping" status="200" length="12" compress="false" broadcast="false"/&gt;</code>.
 * The line is followed by '\n' and a body of exactly <i>length</i> characters. Attribute values
 * are written XML-escaped, so the header always stays on one line.
 */
public class StringHeader implements Header
{
    /**
     * Unset values are null, 0 and false. These are also what the parser leaves when an attribute
     * is absent.
     */
    private String _id;
    private String _command;
    private String _status;
    private String _error;
    private int _length;
    private boolean _compressed;
    private boolean _broadcast;

    public StringHeader()
    {
    }

    /**
     * Parses a header line as written by toIPCString.
     */
    public StringHeader(String line)
    {
        // Starts at the first blank, skipping "<HEAD". For example, in <HEAD id="a" length="12"/>,
        // the first pass takes " id" up to =" (trimmed to "id") and the value up to the next quote
        // ("a"). It then continues after that quote and reads length="12".
        int pos = line.indexOf(' ');
        while (pos != -1)
        {
            int eq = line.indexOf("=\"", pos);
            if (eq == -1)
            {
                // No further =" means only the closing "/>" is left.
                break;
            }
            int end = line.indexOf('"', eq + 2);
            if (end == -1)
            {
                break;
            }
            // A value cannot hold a raw quote because _append writes it as &quot;, so the next '"'
            // always closes the value.
            _setAttribute(line.substring(pos, eq).trim(), _unescape(line.substring(eq + 2, end)));
            pos = end + 1;
        }
    }

    private void _setAttribute(String name, String value)
    {
        // Unknown names are ignored. A non-numeric length throws NumberFormatException, and
        // compress is true only for exactly "true".
        if (name.equals("id")) _id = value;
        else if (name.equals("cmd")) _command = value;
        else if (name.equals("status")) _status = value;
        else if (name.equals("error")) _error = value;
        else if (name.equals("length")) _length = Integer.parseInt(value);
        else if (name.equals("compress")) _compressed = value.equals("true");
        else if (name.equals("broadcast")) setBroadcast(value);
    }

    /**
     * Builds the header line for a request or response.
     */
    public String buildHeader(String id, String cmd, String status, boolean compress, boolean broadcast, int length)
    {
        // _error is not reset here, so an error set earlier on this instance still appears in the
        // built line.
        _id = id;
        _command = cmd;
        _status = status;
        _compressed = compress;
        _broadcast = broadcast;
        _length = length;
        return toIPCString();
    }

    public String buildHeader(String id, String cmd, String status, int length)
    {
        return buildHeader(id, cmd, status, false, false, length);
    }

    public void setBroadcast(String val)
    {
        // A null or any other text than "true" gives false.
        _broadcast = "true".equals(val);
    }

    public void setBroadcast(boolean val)
    {
        _broadcast = val;
    }

    public boolean isBroadcast()
    {
        return _broadcast;
    }

    public String getCommand()
    {
        return _command;
    }

    public void setCommand(String cmd)
    {
        _command = cmd;
    }

    public String getId()
    {
        return _id;
    }

    public void setId(String id)
    {
        _id = id;
    }

    public String getStatus()
    {
        return _status;
    }

    public void setStatus(String sts)
    {
        _status = sts;
    }

    public String getError()
    {
        return _error;
    }

    public void setError(String err)
    {
        _error = err;
    }

    public int getLength()
    {
        return _length;
    }

    public void setLength(int size)
    {
        _length = size;
    }

    public void setCompressed(boolean compress)
    {
        _compressed = compress;
    }

    public boolean isCompressed()
    {
        return _compressed;
    }

    /**
     * Attributes that are null are left out.
     */
    public String toIPCString()
    {
        // id, cmd, status and error are left out when null. length, compress and broadcast are
        // never null and so are always written.
        StringBuffer sb = new StringBuffer("<HEAD");
        _append(sb, "id", _id);
        _append(sb, "cmd", _command);
        _append(sb, "status", _status);
        _append(sb, "error", _error);
        _append(sb, "length", Integer.toString(_length));
        _append(sb, "compress", String.valueOf(_compressed));
        _append(sb, "broadcast", String.valueOf(_broadcast));
        sb.append("/>");
        return sb.toString();
    }

    public String toString()
    {
        return toIPCString();
    }

    private static void _append(StringBuffer sb, String name, String value)
    {
        if (value == null)
        {
            return;
        }
        sb.append(' ').append(name).append("=\"");
        for (int i = 0; i < value.length(); i++)
        {
            char c = value.charAt(i);
            switch (c)
            {
                // Each character is escaped on its own, so "&lt;" as text becomes "&amp;lt;" and
                // is not confused with an escaped '<'.
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '<': sb.append("&lt;"); break;
                case '\n': sb.append("&#10;"); break;
                case '\r': sb.append("&#13;"); break;
                default: sb.append(c);
            }
        }
        sb.append('"');
    }

    private static String _unescape(String s)
    {
        // Without any '&' there is nothing escaped, and the string is returned as is.
        if (s.indexOf('&') == -1)
        {
            return s;
        }
        // &amp; is replaced last. For example, the text "&quot;" is sent as "&amp;quot;", which no
        // earlier replacement matches, and only the final step turns it back into "&quot;" rather
        // than a quote.
        return s.replace("&quot;", "\"").replace("&lt;", "<").replace("&#10;", "\n").replace("&#13;", "\r").replace("&amp;", "&");
    }
}
