package com.sap.sxe.db;

import com.sap.sxe.sys.SAPDate;
import com.sap.sxe.sys.SAPTimestamp;
import com.sap.sxe.sys.exc.exc_illegal_type_arg;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A typed value of a query or a row cell. The type code is read by the JDBC side as getvt() and
 * by the remote-system side as getType(); both return m_type.
 */
public class sys_variant implements Serializable
{
    /**
     * The numbers are compared directly by getvt() and getType(), so changing one changes how
     * stored variants are read.
     */
    public static final int NOTYPE       = 0;
    public static final int INTEGER      = 1;
    public static final int STRING       = 2;
    public static final int INTEGERSEQ   = 3;
    public static final int STRINGSEQ    = 4;
    public static final int DOUBLE       = 5;
    public static final int DOUBLESEQ    = 6;
    public static final int SAPDATE      = 7;
    public static final int SAPTIMESTAMP = 8;
    public static final int TIMESTAMP    = 9;
    public static final int BOOLEANCHAR  = 10;
    public static final int DATE         = 11;
    public static final int BIGDECIMAL   = 12;
    public static final int UNISTRING    = 13;
    public static final int BINARY       = 14;

    protected Object m_thing = null;
    protected int    m_type  = NOTYPE;

    public sys_variant()
    {
    }

    public sys_variant(String value)
    {
        m_thing = value;
        m_type = STRING;
    }

    public sys_variant(int value)
    {
        m_thing = Integer.valueOf(value);
        m_type = INTEGER;
    }

    /**
     * Shorts are kept as Integer, like the int values they are compared with.
     */
    public sys_variant(short value)
    {
        this((int) value);
    }

    public sys_variant(double value)
    {
        m_thing = Double.valueOf(value);
        m_type = DOUBLE;
    }

    public sys_variant(SAPDate value)
    {
        m_thing = value;
        m_type = SAPDATE;
    }

    /**
     * @param type one of the type codes of this class
     * @param value the value, of the class that belongs to the type code
     */
    public sys_variant(int type, Object value)
    {
        // The value is not checked against the type, so a mismatch shows up later as a
        // ClassCastException in getIntSeq and the other sequence getters.
        m_type = type;
        m_thing = value;
    }

    public Object getObject()
    {
        return m_thing;
    }

    public int getvt()
    {
        return m_type;
    }

    public int getType()
    {
        return getvt();
    }

    public boolean isInt()
    {
        return m_type == INTEGER;
    }

    public boolean isString()
    {
        return m_type == STRING || m_type == UNISTRING;
    }

    public boolean isSAPDate()
    {
        return m_type == SAPDATE;
    }

    public boolean isIntSeq()
    {
        return m_type == INTEGERSEQ;
    }

    public boolean isStringSeq()
    {
        return m_type == STRINGSEQ;
    }

    public Integer getInt()
    {
        // A null value gives null. Other numbers are truncated, so 2.9 gives 2, and text is
        // trimmed, so " 42 " gives 42.
        if (m_thing == null || m_thing instanceof Integer)
        {
            return (Integer) m_thing;
        }
        if (m_thing instanceof Number)
        {
            return Integer.valueOf(((Number) m_thing).intValue());
        }
        if (m_thing instanceof String)
        {
            // Text that is not an integer throws NumberFormatException.
            return Integer.valueOf(((String) m_thing).trim());
        }
        throw new exc_illegal_type_arg("sys_variant of type " + m_type + " has no integer value");
    }

    public Double getDouble()
    {
        if (m_thing == null || m_thing instanceof Double)
        {
            return (Double) m_thing;
        }
        if (m_thing instanceof Number)
        {
            return Double.valueOf(((Number) m_thing).doubleValue());
        }
        if (m_thing instanceof String)
        {
            return Double.valueOf(((String) m_thing).trim());
        }
        throw new exc_illegal_type_arg("sys_variant of type " + m_type + " has no double value");
    }

    public BigDecimal getBigDecimal()
    {
        if (m_thing == null || m_thing instanceof BigDecimal)
        {
            return (BigDecimal) m_thing;
        }
        // Conversion goes through the decimal text, so 0.1 stays 0.1 and not the exact binary
        // expansion of the double.
        if (m_thing instanceof Double || m_thing instanceof Float)
        {
            return new BigDecimal(doubleToString(m_thing));
        }
        if (m_thing instanceof Number)
        {
            // Other numbers go through longValue, so any fraction they hold is dropped.
            return BigDecimal.valueOf(((Number) m_thing).longValue());
        }
        if (m_thing instanceof String)
        {
            return new BigDecimal(((String) m_thing).trim());
        }
        throw new exc_illegal_type_arg("sys_variant of type " + m_type + " has no decimal value");
    }

    public int[] getIntSeq()
    {
        return (int[]) m_thing;
    }

    public double[] getDoubleSeq()
    {
        return (double[]) m_thing;
    }

    public String[] getStringSeq()
    {
        return (String[]) m_thing;
    }

    /**
     * The value as plain text (no quotes); null for a null value. Dates are yyyyMMdd, timestamps
     * yyyyMMddHHmmss.
     */
    public String getString()
    {
        if (m_thing == null)
        {
            return null;
        }
        switch (m_type)
        {
            case DOUBLE:
                // Written in plain notation, so 1.0E-4 becomes "0.0001".
                return doubleToString(m_thing);
            case BIGDECIMAL:
                return getBigDecimal().toPlainString();
            case SAPDATE:
            case SAPTIMESTAMP:
            case TIMESTAMP:
            case DATE:
            case BOOLEANCHAR:
                // These types use the remote system's text form, which is also what the SQL
                // literal quotes.
                return getABAPString();
            default:
                return m_thing.toString();
        }
    }

    /**
     * The value in the text form of the remote system: dates yyyyMMdd, timestamps yyyyMMddHHmmss,
     * booleans "X" or " ".
     */
    public String getABAPString()
    {
        if (m_thing == null)
        {
            return null;
        }
        if (m_thing instanceof SAPDate)
        {
            return ((SAPDate) m_thing).formatYYYYMMDD();
        }
        if (m_thing instanceof SAPTimestamp)
        {
            return ((SAPTimestamp) m_thing).formatyyyyMMddHHmmss();
        }
        if (m_thing instanceof Date)
        {
            // A new formatter is made on each call because SimpleDateFormat is not thread-safe; it
            // uses the default time zone.
            String pattern = (m_type == TIMESTAMP) ? "yyyyMMddHHmmss" : "yyyyMMdd";
            return new SimpleDateFormat(pattern).format((Date) m_thing);
        }
        if (m_thing instanceof Boolean)
        {
            // false gives a single blank, not an empty string.
            return ((Boolean) m_thing).booleanValue() ? "X" : " ";
        }
        if (m_thing instanceof Double)
        {
            return doubleToString(m_thing);
        }
        return m_thing.toString();
    }

    /**
     * The value as an SQL literal: numbers as they are, text in single quotes with inner quotes
     * doubled (unicode text passes through toUnicode), dates as 'yyyyMMdd', timestamps as
     * 'yyyyMMddHHmmss', sequences as (v1,v2,...), a null value as NULL.
     */
    public String getSQLString()
    {
        if (m_thing == null)
        {
            return "NULL";
        }
        switch (m_type)
        {
            case INTEGER:
                return m_thing.toString();
            case DOUBLE:
                return doubleToString(m_thing);
            case BIGDECIMAL:
                return getBigDecimal().toPlainString();
            case UNISTRING:
                // The quotes are added first, so replaceQuote doubles only the inner ones: O'Neil
                // gives 'O''Neil' before toUnicode.
                return toUnicode(replaceQuote("'" + m_thing.toString() + "'"));
            case INTEGERSEQ:
            {
                StringBuffer sb = new StringBuffer("(");
                int[] seq = getIntSeq();
                for (int i = 0; i < seq.length; i++)
                {
                    // {1, 2, 3} gives "(1,2,3)", and an empty sequence gives "()".
                    sb.append(i == 0 ? "" : ",").append(seq[i]);
                }
                return sb.append(")").toString();
            }
            case DOUBLESEQ:
            {
                StringBuffer sb = new StringBuffer("(");
                double[] seq = getDoubleSeq();
                for (int i = 0; i < seq.length; i++)
                {
                    sb.append(i == 0 ? "" : ",").append(doubleToString(Double.valueOf(seq[i])));
                }
                return sb.append(")").toString();
            }
            case STRINGSEQ:
            {
                StringBuffer sb = new StringBuffer("(");
                String[] seq = getStringSeq();
                for (int i = 0; i < seq.length; i++)
                {
                    // Each element is quoted on its own and is not passed through toUnicode.
                    sb.append(i == 0 ? "" : ",").append(replaceQuote("'" + seq[i] + "'"));
                }
                return sb.append(")").toString();
            }
            case BINARY:
                throw new exc_illegal_type_arg("binary values have no SQL literal");
            default:
                // Strings, dates and booleans are quoted; a BOOLEANCHAR value gives 'X' or ' '.
                return replaceQuote("'" + getString() + "'");
        }
    }

    /**
     * Turns a quoted literal into its unicode form; the base class leaves it unchanged.
     */
    protected String toUnicode(String value)
    {
        return value;
    }

    /**
     * Doubles the single quotes inside a quoted literal; the enclosing quotes stay single.
     */
    public String replaceQuote(String strSql)
    {
        // A string of fewer than two characters has no enclosing quotes, so it is returned as it
        // is.
        if (strSql.length() < 2)
        {
            return strSql;
        }
        String inner = strSql.substring(1, strSql.length() - 1);
        // Only the first and the last character are kept single: 'it's' gives 'it''s'.
        return strSql.charAt(0) + inner.replace("'", "''") + strSql.charAt(strSql.length() - 1);
    }

    /**
     * A Double in plain decimal notation (no exponent), e.g. 1.0E-4 gives "0.0001" and 2.5 gives "2.5"; other objects
     * by their toString.
     */
    public static String doubleToString(Object value)
    {
        if (value instanceof Double || value instanceof Float)
        {
            String text = Double.toString(((Number) value).doubleValue());
            // Double.toString uses an exponent below 1e-3 and from 1e7 upward; 1.0E7 becomes
            // "10000000" through BigDecimal.
            if (text.indexOf('E') < 0)
            {
                return text;
            }
            return new BigDecimal(text).stripTrailingZeros().toPlainString();
        }
        // Values that are not floating-point, including null, go through String.valueOf.
        return String.valueOf(value);
    }

    public String toString()
    {
        // A null value gives null here, not "null".
        return getString();
    }
}
