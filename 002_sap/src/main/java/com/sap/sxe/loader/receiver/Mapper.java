/*
 * Builds a fully qualified class name from a table name, choosing one of two structure packages by
 * the Unicode flag, and loads that class through reflection.
 */
package com.sap.sxe.loader.receiver;

/** Maps a table name to its RFC structure class
 **/

public class Mapper {

    public static Class map(String tabname, String r3release, boolean isUnicode) throws ClassNotFoundException {

        r3release = r3release.trim().toUpperCase();
        String rel = "";
        String packageName;

        if (isUnicode) {
            packageName = "com.sap.sxe.loader.rfc.structures_unicode";
        } else {
            packageName = "com.sap.sxe.loader.rfc.structures";
        }

        // Since rel is empty, a table T1 with isUnicode true resolves to
        // com.sap.sxe.loader.rfc.structures_unicode.T1.
        String clsName =  packageName+rel.toLowerCase()+"."+tabname;

        // A missing class propagates ClassNotFoundException to the caller.
        Class cls = Class.forName(clsName); 

        return cls;
    }// map

}// Mapper
