package com.sap.sxe.loader.rfc.decoder;

import com.sap.sxe.loader.util.Util;
import com.sap.sxe.sys.exc.exc_internal_error;

import java.io.UnsupportedEncodingException;

/**
 * Class that  decodes the passed byte-array of the TAB type into ASCII representation.
 * Unlike TAB, each character takes two bytes in the buffer.
 * 
 */
public class TAB2 {
    /**
     * This method decodes the byte[] of an TAB and returns the value the value as 
     * ASCII string. If the first character is 'D' or greater, "KOT" is prefixed.
     * <p>
     ***************************************************************************************************/
    public static String decode(byte[] in, String charEncoding) {
        try {
            StringBuffer tabname = new StringBuffer();
            String str;
            // Two bytes give one character, so a two-byte encoding is needed for charAt(0) to be
            // that character.
            str = new String(Util.region(in,0,2),charEncoding);

            // The prefix test is the same as in TAB, only on two-byte characters.
            if (str.charAt(0) >= 'D') {
                    tabname.append("KOT");
            }
            tabname.append(str);

            // Eight more bytes give four characters, so the input must be at least 10 bytes long.
            tabname.append(new String(Util.region(in,2,8),charEncoding));

            return tabname.toString();

        } catch (UnsupportedEncodingException ex) {
            throw new exc_internal_error(ex.getMessage());
        }
    }
}
