/*
 * Only a case-insensitive "true" is true, and null gives false.
 */
package com.sap.sxe.util.misc;

public class Bool {
    public static boolean toBoolean(String s) {
        return ((s != null) && s.equalsIgnoreCase("true"));
    }

    public static Boolean valueOf(boolean b) {
        return (b) ? Boolean.TRUE:Boolean.FALSE;
    }
}
