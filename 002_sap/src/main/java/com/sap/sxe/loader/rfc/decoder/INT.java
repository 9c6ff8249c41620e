package com.sap.sxe.loader.rfc.decoder;

import com.sap.sxe.loader.util.Util;
import com.sap.sxe.sys.exc.exc_internal_error;

/**
 * Class that decodes the passed byte-array of the INT type into ASCII representation.
 * 
 */
public class INT {
    /**
     * This method decodes the byte[] of an INT and returns the value the value as
     * ASCII string.
     * <p>
     * If endian conversion is requested, the byte-array is first reversed and then decoded.
     ***************************************************************************************************/
    public static String decode(byte[] in, boolean endianConversion) {

        if (in.length != 4) {
            throw new exc_internal_error("INT: invalid byte[] length");
        }

        if (endianConversion) {
            byte[] inShifted = new byte[4];
            for (int i = 0; i < 4; i++) {
                // Reversal goes into a fresh array; without conversion the negation below changes
                // the caller's array.
                inShifted[i] = in[3-i];
            }
            in = inShifted;
        }

        // hexstring representation of INT. sign, if given, is in prefix.
        String hex = "";

        // The sign bit of the big-endian value decides whether to write "-" followed by the
        // magnitude.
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

        // Integer.MIN_VALUE still decodes, since "-80000000" is within the int range.
        return (Integer.decode(hex)).toString();
    }
}
