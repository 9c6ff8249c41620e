package com.sap.sxe.loader.rfc.decoder;

import com.sap.sxe.loader.util.Util;
import com.sap.sxe.sys.exc.exc_internal_error;

/**
 * Class that decodes the passed byte-array of the SHORT type into ASCII representation.
 * 
 */
public class SHORT {
    /**
     * This method decodes the byte[] of an SHORT and returns the value the value as 
     * ASCII string.
     * <p>
     ***************************************************************************************************/
    public static String decode(byte[] in, boolean endianConversion) {

        if (in.length != 2) {
            throw new exc_internal_error("SHORT: invalid byte[] length");
        }

        if (endianConversion) {
            byte[] inShifted = new byte[2];

            inShifted[0] = in[1];
            // Swaps the two bytes into a new array, so only the non-converted path changes the
            // caller's array.
            inShifted[1] = in[0];

            in = inShifted;
        }

        // hexstring representation of SHORT. sign, if given, is in prefix.
        String hex = "";

        boolean negative = (in[0] & 0x80) > 0;
        if (negative) {
            hex += "-";
            // negate
            for (int i = 0; i < in.length; i++) {
                in[i] ^= 0xff;
            }
            // increment by one, carrying into the higher bytes
            for (int i = in.length - 1; i >= 0 && ++in[i] == 0; i--) {
            }
        }
        hex += Util.toHexString(in);

        return (Short.decode(hex)).toString();
    }
}
