package com.sap.sxe.loader.rfc.decoder;

import com.sap.sxe.sys.exc.exc_internal_error;

import java.io.UnsupportedEncodingException;

/**
 * Class that decodes the passed byte-array of the CHAR type into ASCII representation.
 * The byte ordering is as expected and no conversion is necessary.
 */
public class CHAR {
    /**
     * This method decodes the byte[] of an CHAR and returns the value the value as ASCII string.
     * If no encoding is given, the platform default is used.
     */
    public static String decode(byte[] in, String charEncoding) {

        try {
            String str;
            if (charEncoding == null) {
                // Without an encoding the result depends on the platform's default charset.
                str = new String(in);
            } else {
                str = new String(in,charEncoding);
            }
            return str;
        } catch (UnsupportedEncodingException ex) {
            // The checked exception becomes an unchecked internal error, so callers need not catch
            // it.
            throw new exc_internal_error(ex.getMessage());
        }
    }
}
