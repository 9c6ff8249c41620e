package com.sap.sxe.loader.download;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the date and contains the Locale info (EN / DE)
*/
public class MyLocale {
    protected static String language="EN";
    /**
     * Stays null until setLanguage is called, and getDate then formats with a null locale.
     */
    protected static Locale locale;

    /**
     * method to set the language of the Download
     * @param lang The language of the Download.
     */
    public static void setLanguage(String lang) {
    	// Any value other than "de" (in any case) falls back to English US. A null argument throws
    	// a NullPointerException.
    	language = lang;
        if (language.equalsIgnoreCase("de"))
            locale = new Locale(Locale.GERMAN.toString(),Locale.GERMANY.toString());
        else
            locale = new Locale(Locale.ENGLISH.toString(),Locale.US.toString());
    }

    /**
     * method to retrieve the language of the Download
     */
    public static String getLanguage() {
        return language;
    }

    /**
     * method to retrieve the locale object
     */
    public static Locale getLocale() {
        return locale;
    }

    /**
     * method to format the current date by the locale
     */
    public static String getDate() {
        return    DateFormat.getDateTimeInstance(DateFormat.LONG,DateFormat.MEDIUM, locale).format(new Date ());

    }
    
}
