package com.sap.sxe.loader.rfc.decoder;

import com.sap.sxe.loader.util.Util;
import com.sap.sxe.sys.exc.exc_internal_error;

import java.io.UnsupportedEncodingException;

/**
 * Class that decodes the passed byte-array of the TAB type into ASCII representation.
 * The byte ordering is as expected and no conversion is necessary.
 * 
 */
public class TAB {
        public static String decode(byte[] in, String charEncoding) {

            try {
                StringBuffer tabname = new StringBuffer();
                String str;
                // The first byte is read on its own to decide on the "KOT" prefix.
                str = new String(Util.region(in, 0,1 ),charEncoding);

                // Any first character from 'D' upward gets the prefix, e.g. "D" plus "1234" gives
                // "KOTD1234".
                if (str.charAt(0) >= 'D') {
                        tabname.append("KOT");
                }
                tabname.append(str);

                // Bytes 1 to 4 follow, so the input must be at least 5 bytes long.
                tabname.append(new String(Util.region(in,1,4),charEncoding));

                return tabname.toString();

            } catch (UnsupportedEncodingException ex) {
                throw new exc_internal_error(ex.getMessage());
            }
        }
}
