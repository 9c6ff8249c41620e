package com.sap.sxe.db.imp.file;

import com.sap.sxe.db.sys_variant;
import com.sap.sxe.sys.SAPDate;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This class implements <class>DefaultHandler</class> to consume SAX events
 * fired during parsing of XML files representing tables.
 */
public class db_flat_file_sax_parser_handler extends DefaultHandler {
    //
    // Instance variables
    //
    
    /**
     * A table to be filled with information from an XML document.
     */
    private db_flat_file_access.TableFromFlatFile table;

    /**
     * List of columns for current table. Each entry contains an array of size
     * two. First entry contains column name and second the column type.
     */
    private List columns = new ArrayList();

    /**
     * Current column: name and type. Member used to pass the current column
     * to the text event method.
     */
    private String[] currentColumn;

    /**
     * Used for counting columns in rows.
     */
    private int rowColumnCounter = 0;

    /**
     * true when a node with the &quot;ENC&quot; attribute has been encountered.
     * When set to true, the internal content will be converted to characters
     * form an hexadecimal string. Only used when filling tables.
     */
    private boolean markDescription = false;

    /**
     * Used for storing temporary row information.
     */
    private List currentRow = new ArrayList();

    /**
     * Holds last known started element. Its used to determine which data comes
     * from which element.
     */
    private String lastStartedElement;

    /**
     * Buffer data variable of all characters transferred to the characters
     * method.
     */
    private char[] data = null;

    /**
     * XML element and attribute names recognized in the table files.
     */
    private static String C_SCETAB = "SCETAB";
    private static String C_HEADER = "HEADER";
    private static String C_CNAME = "CNAME";
    private static String C_ROWS = "ROWS";
    private static String C_IR = "IR";
    private static String C_C = "C";
    private static String C_TABLE = "TABLE";
    private static String C_ITYP = "ITYP";
    /**
     * Shared placeholder for cells of type C with no text; the same instance appears in many rows.
     */
    private static sys_variant C_NULL_SYS_VARIANT = new sys_variant();

    //
    // ContentHandler methods
    //

    /**
     * Receive notification of the start of an element.
     * 
     * @param uri
     *            - The Namespace URI, or the empty string if the element has no
     *            Namespace URI or if Namespace processing is not being
     *            performed.
     *@param localName
     *            - The local name (without prefix), or the empty string if
     *            Namespace processing is not beingperformed.
     *@param qName
     *            - The qualified name (with prefix), or the empty string if qualified
     *            names are not available.
     *@param attributes
     *            - The attributes attached to the element. If there are no
     *            attributes, it shall be an empty Attributes object.
     *@exception SAXException -
     *                Any SAX exception, possibly wrapping another exception.
     */

    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        
        // Remembered so characters() only collects text inside C and CNAME elements.
        lastStartedElement = qName;
        if (qName.equals(C_C)) {
            // An ENC attribute means the cell text is hex-encoded UTF-8 and is decoded in
            // endElement.
            if (attributes.getValue("ENC") != null) {
                markDescription = true;
            } else {
                markDescription = false;
            }
        } else if (qName.equals(C_IR)) {
            // entering a new row, reset the column counter
            rowColumnCounter = 0;
            
        } else if (qName.equals(C_CNAME)) {
            // tells the text event method, that the new text will be
            // the name of a column
            this.currentColumn = new String[2];
            // The column type comes from the ITYP attribute; the name arrives later as text.
            this.currentColumn[1] = attributes.getValue(C_ITYP);
        } else if (qName.equals(C_SCETAB)) {
            // new table is encountered: empty lists and associated data
            // and create the table
            this.currentColumn = null;
            if (currentRow == null) {
                currentRow = new ArrayList();
            }
            currentRow.clear();
            // Columns is replaced only when it is non-null, and cleared either way.
            if (columns != null) {
                columns = new ArrayList();
            }
            columns.clear();
            // Each SCETAB starts a fresh table; a previous one not taken by popTable is lost.
            table = new db_flat_file_access.TableFromFlatFile();
            table.name = attributes.getValue(C_TABLE);
        }
    }//startElement

    /**
     * Receive notification of the end of an element.
     * 
     * The end of an element is where the collected data is put into the
     * table object.
     * 
     * @param uri
     *            - The Namespace URI, or the empty string if the element has no
     *            Namespace URI or if Namespace processing is not being
     *            performed.
     * @param localName
     *            - The local name (without prefix), or the empty string if
     *            Namespace processing is not being performed.
     * @param qName
     *            - The qualified name (with prefix), or the empty string if
     *            qualified names are not available.
     * @exception SAXException -
     *                Any SAX exception, possibly wrapping another exception.
     */
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if (qName.equals(C_C)) {
            // the current data characters
            // Could have a null value, if no data characters where
            // provided the table definition
            // with the correct type.
            sys_variant value = C_NULL_SYS_VARIANT;
            // Assumes HEADER has been closed before any row, since the type is looked up from
            // table.columns by position.
            if (table.columns[rowColumnCounter][1].equals("C")) {
                if (data != null) {
                    if (markDescription) {
                        String description = new String(data);
                        description = convertStringFromHexstring(description);
                        value = new sys_variant(description);
                    } else {
                        value = new sys_variant(new String(data));
                    }
                }
            } else if (data == null) {
                // an empty cell of another type stays null too
            } else if (table.columns[rowColumnCounter][1].equals("I") || table.columns[rowColumnCounter][1].equalsIgnoreCase("s")) {
                value = new sys_variant(Integer.parseInt(new String(data)));
            } else if (table.columns[rowColumnCounter][1].equals("F")) {
                value = new sys_variant(Double.parseDouble(new String(data)));
            } else if (table.columns[rowColumnCounter][1].equals("D")) {
                value = new sys_variant(SAPDate.parseYYYYMMDD(new String(data)));
            }
            // The buffer is reset after each cell so the next one starts empty.
            data = null;
            this.lastStartedElement = null;
            currentRow.add(value);
            ++rowColumnCounter;
            
        } else if (qName.equals(C_IR)) {
            // end of row, add to the current table
            sys_variant[] row = new sys_variant[this.currentRow.size()];
            this.currentRow.toArray(row);
            this.table.rows.add(row);
            this.currentRow.clear();
            
        } else if (qName.equals(C_CNAME)) {
            // marks the end of a column
            this.currentColumn[0] = new String(this.data);
            data = null;
            this.lastStartedElement = null;
            this.columns.add(this.currentColumn);
            
        } else if (qName.equals(C_HEADER)) {
            // end of header, add columns to the current table
            String[][] strArrayColumns = new String[this.columns.size()][];
            this.columns.toArray(strArrayColumns);
            this.table.columns = strArrayColumns;
            this.columns.clear();
        } else if (qName.equals(C_SCETAB)) {
            // zero current caches
            this.columns.clear();
            this.currentColumn = null;
            this.currentRow.clear();
            // Cleared so text after the table ends is ignored.
            this.lastStartedElement = null;
        }
    }//endelement
    
    /**
     * Receive notification of character data.
     * 
     * <p>
     * The Parser will call this method to report each chunk of character data.
     * Parsers may return all contigous character data in a single chunk, or they
     * may split it into several chunks; however, all of the characters in any
     * single event must come from the same external entity, so that the Locator
     * provides useful information.
     * </p>
     * 
     * <p>
     * The application must not attempt to read from the array outside of the
     * specified range.
     * </p>
     * 
     * @param ch
     *            - The characters from the XML document.
     * @param start
     *            - The start position in the array.
     * @param length
     *            - The number of characters to read from the array.
     * @exception SAXException -
     *                Any SAX exception, possibly wrapping another exception.
     */
    public void characters(char[] ch, int start, int length) throws SAXException {
        // no element context, e.g. after the end of a table
        if (this.lastStartedElement == null)
            return;

        // Parsers may split one text node across several calls, so chunks are appended into one
        // buffer.
        if ((this.lastStartedElement.equals(C_C)) || (this.lastStartedElement.equals(C_CNAME))) {
            if (this.data == null) {
                this.data = new char[length];
                System.arraycopy(ch, start, this.data, 0, length);
            } else {
                // If this is not the first parsed characters
                // for the current context, then, this characters
                // are appended the existing characters.
                char[] temp = new char[length + this.data.length];
                System.arraycopy(this.data, 0, temp, 0, this.data.length);
                System.arraycopy(ch, start, temp, this.data.length, length);

                this.data = temp;
            }
        }
    }
    
    //
    // Other external methods
    //

    /**
     * Accessor method, pops the current table from the internal buffer and
     * returns it.
     * 
     * @return the current table, or <code>null</code> if there is none
     */
    public db_flat_file_access.TableFromFlatFile popTable() {
        db_flat_file_access.TableFromFlatFile table = this.table;
        // The table is handed over once; a second call returns null until another table is parsed.
        this.table = null;
        return table;
    }

    /**
     * Converts a string from hex decimal representation to String
     * representation, decoding the bytes as UTF-8.
     * 
     * @param hexString
     *            - the string to be converted to bytes and used as a parameter
     *            for the constructor of <code>String</code>
     * @return String matching the input byte[] or <code>null</code>.
     * 
     */
    private String convertStringFromHexstring(String hexString) {
        String convertedString = null;
        int length = hexString.length();
        // Each pair of hex digits yields one byte, so "4142" gives two bytes; an odd length makes
        // the last charAt fail.
        byte[] bytes = new byte[length / 2];

        for (int i = 0; i < length; i += 2) {
            char char1 = hexString.charAt(i);
            char char2 = hexString.charAt(i + 1);

            bytes[i / 2] = mapCharsToByte(char1, char2);
        }

        try {
            convertedString = new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            convertedString = null;
        }

        return convertedString;
    }//convertStringFromHexstring

    /**
     * Converts 2 characters of a hexadecimal string into a byte. The 2
     * characters must be digits 0-9 or uppercase letters A-F; otherwise 0 is
     * returned.
     * 
     * @param char1
     *            - the upper nible bits of the resulting byte.
     * @param char2
     *            - the lower nible bits of the resulting byte.
     * 
     * @return byte encoded in by the 2 parameter characters
     */
    private byte mapCharsToByte(char char1, char char2)
    {
        // Only digits and uppercase A-F are accepted; any other character turns the whole pair
        // into 0.
        byte returnByte = 0;
        switch (char1)
        {
            case '0':
                returnByte = 0;
                break;
            case '1':
                returnByte = 1;
                break;
            case '2':
                returnByte = 2;
                break;
            case '3':
                returnByte = 3;
                break;
            case '4':
                returnByte = 4;
                break;
            case '5':
                returnByte = 5;
                break;
            case '6':
                returnByte = 6;
                break;
            case '7':
                returnByte = 7;
                break;
            case '8':
                returnByte = 8;
                break;
            case '9':
                returnByte = 9;
                break;
            case 'A':
                returnByte = 10;
                break;
            case 'B':
                returnByte = 11;
                break;
            case 'C':
                returnByte = 12;
                break;
            case 'D':
                returnByte = 13;
                break;
            case 'E':
                returnByte = 14;
                break;
            case 'F':
                returnByte = 15;
                break;
            default:
                return 0;
        }

        // The upper digit is shifted by multiplying by 16; above 7 this wraps negative as a byte,
        // e.g. 'F','F' gives 240 wrapping to -16 and then -1, which is still the correct byte
        // 0xFF.
        returnByte = (byte) (returnByte * 16);

        switch (char2)
        {
            case '0':
                returnByte += 0;
                break;
            case '1':
                returnByte += 1;
                break;
            case '2':
                returnByte += 2;
                break;
            case '3':
                returnByte += 3;
                break;
            case '4':
                returnByte += 4;
                break;
            case '5':
                returnByte += 5;
                break;
            case '6':
                returnByte += 6;
                break;
            case '7':
                returnByte += 7;
                break;
            case '8':
                returnByte += 8;
                break;
            case '9':
                returnByte += 9;
                break;
            case 'A':
                returnByte += 10;
                break;
            case 'B':
                returnByte += 11;
                break;
            case 'C':
                returnByte += 12;
                break;
            case 'D':
                returnByte += 13;
                break;
            case 'E':
                returnByte += 14;
                break;
            case 'F':
                returnByte += 15;
                break;
            default:
                return 0;
        }

        return returnByte;
    }//mapCharsToByte
}
