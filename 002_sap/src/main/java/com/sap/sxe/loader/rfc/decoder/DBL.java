package com.sap.sxe.loader.rfc.decoder;

import com.sap.sxe.loader.util.Util;
import com.sap.sxe.sys.exc.exc_internal_error;

/**
 * Class that decodes the passed byte-array of the DBL type into ASCII representation.
 * The field type is assumed to be DBL.
 *
 */
public class DBL {
    /**
     * This method decodes the byte[] of an DBL and returns the value the value as
     * ASCII string.
     * <p>
     * If endian conversion is requested, the byte-array is first reversed and then decoded.
     ***************************************************************************************************/
    public static String decode(byte[] in, boolean endianConversion) {

        if (in.length != 8) {
            throw new exc_internal_error("DBL: invalid byte[] length");
        }

        if (endianConversion) {
            byte[] inShifted = new byte[8];
            for (int i = 0; i < 8; i++) {
                // Reversal builds a new array, so the caller's bytes are left as they were.
                inShifted[i] = in[7-i];
            }
            in = inShifted;
        }

        String hex = "";

        hex = Util.toHexString(in);

        // the hex digits are the IEEE 754 bit pattern of the double
        // read as unsigned, so a pattern with the top bit set (a negative double) decodes too
        Long l = Long.parseUnsignedLong(hex.substring(2), 16);
        return String.valueOf(Double.longBitsToDouble(l.longValue()));
    }
}
