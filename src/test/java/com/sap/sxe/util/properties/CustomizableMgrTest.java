package com.sap.sxe.util.properties;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Properties;

import org.junit.jupiter.api.Test;

class CustomizableMgrTest {

    /** A saved property whose name holds the separator is loaded back under its id and name. */
    @Test
    void propertyNameWithTheSeparatorSurvivesSaveAndLoad() {
        Properties saved = new Properties();
        saved.setProperty("grid.col.width", "80");
        CustomizableMgr.loadFromProperties(saved);
        Properties grid = (Properties) CustomizableMgr.getUnavailableCustomizables().get("grid");
        assertEquals("80", grid.getProperty("col.width"));

        Properties again = new Properties();
        CustomizableMgr.saveToProperties(again);
        assertEquals(saved, again);
    }
}
