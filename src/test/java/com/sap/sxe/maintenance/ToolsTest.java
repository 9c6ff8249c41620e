/*
 * Checks the Tools helpers that flatten a Hashtable into a key string or into readable text, and
 * its substring test.
 */
package com.sap.sxe.maintenance;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Hashtable;

import org.junit.jupiter.api.Test;

class ToolsTest {

    /** The select-buffer key joins the name with every key and value. */
    @Test
    void flatHashtableAndText() {
        Hashtable h = new Hashtable();
        h.put("CLIENT", "000");
        assertEquals("PRODUCTSETASSIGNMENTCLIENT000", Tools.getFlatHashtable("PRODUCTSETASSIGNMENT", h));
        h.put("N", Integer.valueOf(1));
        h.remove("CLIENT");
        h.put("V", new Object());
        String text = Tools.HashtableToString(h);
        // Entries appear as (key,value), and a plain Object contributes nothing after the comma;
        // since no order between entries is assumed, each entry is checked on its own.
        assertTrue(text.contains("(N,1)") && text.contains("(V,)"), text);
    }

    @Test
    void containsIgnoresCaseInTheMiddleOnly() {
        assertTrue(Tools.contains("abCDef", "cd"));
        // The five-argument form with these flags rejects the same match that the two-argument
        // form accepts, and a pattern longer than the text is not found.
        assertFalse(Tools.contains("abCDef", "cd", false, true, true));
        assertFalse(Tools.contains("ab", "abc"));
    }
}
