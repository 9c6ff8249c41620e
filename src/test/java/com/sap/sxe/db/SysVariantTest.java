/*
 * Checks sys_variant's type codes, SQL literals and conversions, and that the wrappers
 * sys_variant_jdbc_sql7 and sys_variant_jdbc_mysql keep the type code while changing only the
 * literal syntax. Every value is built directly, without a database.
 */
package com.sap.sxe.db;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sap.sxe.db.imp.jdbc.mssql7.sys_variant_jdbc_sql7;
import com.sap.sxe.db.imp.jdbc.mysql.sys_variant_jdbc_mysql;
import com.sap.sxe.sys.SAPDate;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

class SysVariantTest {

    @Test
    void typeCodeIsTheSameUnderBothNamesAndSurvivesTheEngineCasts() {
        // The short is expected to report INTEGER, the same code as the int.
        sys_variant[] values = { new sys_variant("x"), new sys_variant(7), new sys_variant((short) 7),
                new sys_variant(1.5), new sys_variant(new SAPDate(2024, 1, 31)),
                new sys_variant(sys_variant.UNISTRING, "x") };
        int[] expected = { sys_variant.STRING, sys_variant.INTEGER, sys_variant.INTEGER, sys_variant.DOUBLE,
                sys_variant.SAPDATE, sys_variant.UNISTRING };
        for (int i = 0; i < values.length; i++) {
            // getvt and getType must agree, and wrapping a value in sys_variant_jdbc_sql7 must
            // keep its code.
            assertEquals(expected[i], values[i].getvt());
            assertEquals(expected[i], values[i].getType());
            assertEquals(expected[i], new sys_variant_jdbc_sql7(values[i]).getType());
        }
        // a short cell equals an int query value, as the flat-file filter compares them
        assertEquals(new sys_variant(7).getObject(), new sys_variant((short) 7).getObject());
    }

    @Test
    void sqlLiteralsPerTypeAndEngine() {
        // A quote inside a string literal is doubled, and a null string gives the bare word NULL.
        assertEquals("'O''Neil'", new sys_variant("O'Neil").getSQLString());
        assertEquals("NULL", new sys_variant(sys_variant.STRING, null).getSQLString());
        // A SAPDate becomes a quoted eight-digit literal with the year first.
        assertEquals("'20240131'", new sys_variant(new SAPDate(2024, 1, 31)).getSQLString());
        // The double is written without an exponent, so 1.0E-4 becomes 0.0001.
        assertEquals("0.0001", new sys_variant(1.0E-4).getSQLString());
        // An INTEGERSEQ becomes a parenthesised, comma-separated list.
        assertEquals("(1,2)", new sys_variant(sys_variant.INTEGERSEQ, new int[] { 1, 2 }).getSQLString());
        sys_variant uni = new sys_variant(sys_variant.UNISTRING, "ä'b");
        assertEquals("'ä''b'", uni.getSQLString());
        // Only the sql7 wrapper adds the N prefix to a UNISTRING; the base class writes it like a
        // plain string.
        assertEquals("N'ä''b'", new sys_variant_jdbc_sql7(uni).getSQLString());
        // The mysql wrapper doubles the backslash, so the value a\b becomes the literal 'a\\b'.
        assertEquals("'a\\\\b'", new sys_variant_jdbc_mysql(new sys_variant("a\\b")).getSQLString());
    }

    @Test
    void numericConversions() {
        // BigDecimal.equals compares scale too, so the expected 0.1 means the double is converted
        // through its short decimal text and not through its full binary expansion.
        assertEquals(new BigDecimal("0.1"), new sys_variant(0.1).getBigDecimal());
        // A leading blank is skipped when a string is read as an int.
        assertEquals(Integer.valueOf(12), new sys_variant(" 12").getInt());
        assertEquals("20240131", new sys_variant(new SAPDate(2024, 1, 31)).getABAPString());
        // A BOOLEANCHAR holding true becomes X in its ABAP form.
        assertEquals("X", new sys_variant(sys_variant.BOOLEANCHAR, Boolean.TRUE).getABAPString());
    }
}
