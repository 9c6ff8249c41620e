/*
 * Sets the application category under which Categories resolves its relative names, such as "Log"
 * or "SPE".
 */
package com.sap.sxe.log;

import com.sap.custdev.projects.fbs.slc.logging.LocalizableCategory;

public class Startup
{
    public static final String PROPERTY_FILE_NAME = "properties"+System.getProperty("file.separator")+"logging.properties";

    public static void configure(String applicationName)
    {
        Categories.setAppCategory(LocalizableCategory.getCategory(applicationName));
    }
}
