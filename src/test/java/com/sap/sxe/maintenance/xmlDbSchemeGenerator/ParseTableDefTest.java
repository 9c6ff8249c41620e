/*
 * Feeds ParseTableDef.getFields the body of a create table script, after its opening line, and
 * checks the DataStructure and FieldStructure entries it adds to the vector. It then checks the
 * FieldConversion source that generateDescr prints from those entries.
 */
package com.sap.sxe.maintenance.xmlDbSchemeGenerator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class ParseTableDefTest {

    /** A create table script becomes field descriptions, then getDefaultExchgTable source. */
    @Test
    void parsesScriptAndWritesDescription() {
        BufferedReader in = new BufferedReader(new StringReader(
            "   \"ID\" int not null,\n"
            + "   \"ID2\" varchar(10) not null,\n"
            + "   \"PRICE\" decimal(15, 2) null,\n"
            + "   constraint PK_T primary key (\"ID2\")\n"
            + ")\n"
            + "go\n"));
        Vector datas = new Vector();
        // The opening line is passed separately from the reader, which supplies the column lines
        // up to the closing parenthesis and go; the null second argument is accepted.
        ParseTableDef.getFields(in, null, "create table \"T\" (", datas);

        DataStructure ds = (DataStructure) datas.elementAt(0);
        assertEquals("T", ds.tableName);
        FieldStructure id = (FieldStructure) ds.fields.elementAt(0);
        FieldStructure id2 = (FieldStructure) ds.fields.elementAt(1);
        FieldStructure price = (FieldStructure) ds.fields.elementAt(2);
        assertFalse(id.isKey);
        // Only ID2 is a key, taken from the primary key constraint rather than from not null,
        // which ID has as well.
        assertTrue(id2.isKey);
        // decimal(15, 2) becomes double with 15 as its length and 2 as its precision, and its null
        // marks it nullable.
        assertEquals("double", price.datatype);
        assertEquals(15, price.intlen);
        assertEquals(2, price.precision);
        assertTrue(price.isNull);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ParseTableDef.generateDescr(new PrintStream(out, true), datas);
        String src = out.toString();
        // For ID2 the string type carries length 10 and precision 0, then false for not nullable
        // and true for key; the integer ID has no length pair and both flags false.
        assertTrue(src.contains("new FieldConversion ( \"ID2\", \"ID2\", \"string\", \"string\", \"\", 10, 0, false, true);"), src);
        assertTrue(src.contains("new FieldConversion ( \"ID\", \"ID\", \"integer\", \"integer\", \"\", false, false);"), src);
    }

    /** The last column has no comma after it and is still read as nullable. */
    @Test
    void lastColumnNullable() {
        BufferedReader in = new BufferedReader(new StringReader("   \"A\" varchar(3) null\n)\ngo\n"));
        Vector datas = new Vector();
        ParseTableDef.getFields(in, null, "create table \"U\" (", datas);
        assertTrue(((FieldStructure) ((DataStructure) datas.elementAt(0)).fields.elementAt(0)).isNull);
    }
}
