package com.sap.sxe.loader.rfc.decoder;

/**
 * Class that decodes the passed byte-array of the BCD type into ASCII representation.
 * Each byte holds two decimal digits, one per nibble. The low nibble of the last
 * byte holds the sign (0xC for plus, 0xD for minus).
 */
public class BCD {
    /**
     * This method decodes the byte[] of an BCD and returns the value as ASCII string.
     * The sign comes first, followed by the digits; if a scale is given, a decimal
     * point is inserted before the last <code>scale</code> digits.
     */
    public static String decode(byte[] in, int precision, int scale, String encoding) {
        // Reading the last byte means an empty array throws ArrayIndexOutOfBoundsException.
        StringBuffer sb = new StringBuffer(in.length*2);
        // set sign
        sb.append(toChar((byte)(in[in.length-1] & 0xf)));

        for (int i = 0; i < in.length-1; i++) {
            sb.append(toChar((byte)((in[i] & 0xf0) >> 4)));
            sb.append(toChar((byte)(in[i] & 0xf)));
        }
        // The last byte's high nibble is the final digit, after the sign was taken from its low
        // nibble.
        sb.append(toChar((byte)((in[in.length-1] & 0xf0) >> 4)));
        
        if (scale != 0) {
            // The string holds one sign plus 2n-1 digits, 2n characters, so the point goes before
            // the last scale digits; bytes 0x12 0x3C with scale 1 give " 12.3".
            sb.insert(in.length*2 - scale, '.');
        }
        return sb.toString();
    }

    private static char toChar(byte b) {
        switch (b) {
        case 12:
            // A plus sign shows as a space, so positive values keep the same width.
            return ' ';
        case 13:
            return '-';
        default:
            return Character.forDigit(b, 10);
        }
    }
}
