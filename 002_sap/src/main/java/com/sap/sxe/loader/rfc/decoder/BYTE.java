package com.sap.sxe.loader.rfc.decoder;

import com.sap.sxe.loader.util.Util;
import com.sap.sxe.sys.exc.exc_internal_error;

/**
 * Class that decodes the passed byte-array of the BYTE type into string representation.
 * Because this type is one byte long the endian conversion isn't necessary.
 *
 */
public class BYTE {
    /**
     * This method decodes the byte[] of an BYTE and returns the value the value as ASCII string.
     ****************************************************************************************************/
    public static String decode(byte[] in, boolean endianConversion) {

        if (in.length != 1) {
            throw new exc_internal_error("BYTE: invalid byte[] length");
        }
        String hex = "";

        // The sign bit is checked and two's complement is undone by hand, since Short.decode wants
        // a sign prefix, not a raw bit pattern.
        boolean negative = (in[0] & 0x80) > 0;
        if (negative) {
            hex += "-";
            // negate
            for (int i = 0; i < in.length; i++) {
                // This changes the caller's array in place.
                in[i] ^= 0xff;
            }
            // increment by one
            in[in.length - 1]++;
        }

        hex += Util.toHexString(in);
        // -128 works: 0x80 inverts to 0x7f, increments back to 0x80, and "-80" decodes to -128.
        return (Short.decode(hex)).toString();
    }
}
