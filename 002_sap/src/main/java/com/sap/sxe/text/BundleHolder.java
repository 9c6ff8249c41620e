package com.sap.sxe.text;

import com.sap.sxe.log.log_api;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;

/**
 * Holds a language dependent text file (UIText) together with a
 * MessageFormat for the given locale, used to look up and format
 * messages.
 */
public class BundleHolder {

    private UIText _text;
    private MessageFormat _msgFormat;
    private String _fileName;

    /**
     * Creates a BundleHolder with a UIText loaded from the given file name
     * in the language of the locale, and a MessageFormat with the given locale.
     *
     * @param fileName          the base name of the text file used for this object.
     * @param locale            the locale used to format MessageFormat and to look
     *                          up the text file specified in fileName.
     */
    public BundleHolder(String fileName, Locale locale) {
        // If the text file cannot be found, the exception is only logged, so _msgFormat and
        // _fileName may stay null and later calls can throw NullPointerException.
        try {
            _text = new UIText(fileName);
            _text.setLanguage(locale.getLanguage());

            // The empty pattern is a placeholder; getFormattedString applies the real pattern
            // before each format call.
            _msgFormat = new MessageFormat("");
            _msgFormat.setLocale(locale);

            _fileName = fileName;
        } catch (MissingResourceException e) {
            // Make sure that an exception doesn't stop us from continuing!!
            log_api.log_write_dump_short(
                "SXE",
                "BundleHolder",
                e);
        }
    }

    /**
     * Gets the string referenced by a key
     */
    public String getString(String key) {

        return _text.get(key);
    }

    /**
     * Gets a formatted string based on its key in the text file and
     * the locale. If the given key is not found in the text file, then
     * a string, including the key is created, as well as the names of the
     * supplied arguments, that may be written to the log.
     *
     * @param key   the key used to look up (and use as pattern) in the bound
     *              text file.
     * @param args  the arguments to be inserted in the message. For example
     *          in the message defined as "Error in database {0}".
     * @return the formatted string.
     */
    public String getFormattedString(String key, Object[] args)
    {
        String msg;

        msg = getString(key);
        // UIText returns null when no text file exists, and returns "key (missing)" for an unknown
        // key, so the msg.equals(key) test only catches a value that is literally equal to its
        // key.
        if ((msg == null) || (msg.equals(key))) {
            // Use the key for the message pattern in order to create
            // a clear but concise message about what went wrong.
            StringBuffer msgBuf = new StringBuffer();
            msgBuf.append("Unformattable message about ");
            msgBuf.append(key);
            if (args != null) {
                for (int i = 0; i < args.length; i++) {
                    msgBuf.append(", ");
                    // An element of args that is null throws NullPointerException here.
                    msgBuf.append(args[i].toString());
                }
            }
            msg = msgBuf.toString();
        } else {
            // With no arguments the raw pattern is returned unformatted, so quotes and braces in
            // it stay as written.
            if ((args != null) && (args.length > 0) && (msg != null)) {
                try {
                    // applyPattern followed by format changes the shared MessageFormat, so
                    // concurrent calls on one holder can interleave.
                    _msgFormat.applyPattern(msg);
                    msg = _msgFormat.format(args);
                } catch (IllegalArgumentException e) {
                    msg = msg + " (message could not be formatted)";
                } catch (Exception e) {
                    msg = msg + " (message could not be formatted)";
                }
            }
        }
        return msg;
    }

    /**
     * Sets the locale to use for the MessageFormat
     */
    public void setLocale(Locale locale)
    {
        // Both the format locale and the text language are switched; only the language part of the
        // locale is used for the text file.
        _msgFormat.setLocale(locale);
        _text.setLanguage(locale.getLanguage());
    }
}
