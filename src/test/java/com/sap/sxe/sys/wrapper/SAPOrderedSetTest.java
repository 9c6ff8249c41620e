package com.sap.sxe.sys.wrapper;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Collections;

import org.junit.jupiter.api.Test;

class SAPOrderedSetTest {

    /** Without an ordering predicate, count and remove compare with equals. */
    @Test
    void setWithoutPredicateCountsAndRemoves() {
        SAPOrderedSet set = new SAPOrderedSet();
        set.add("a");
        set.add("b");
        set.add("a");
        assertEquals(1, set.count("a"));
        assertEquals(1, set.remove("a"));
        assertEquals(1, set.size());
    }

    /** The inherited reads see what was added to the hash set. */
    @Test
    void hashSetElementsAreSeenByTheInheritedMethods() {
        SAPHashSet set = new SAPHashSet();
        set.add("y");
        set.add("x");
        set.add("x");
        assertEquals("[x, y]", Collections.list(set.elements()).toString());
        assertEquals("y", set.get("y"));
        assertEquals(1, set.remove("x"));
        set.add("x");
        assertEquals(2, set.size());
    }

    /** An iterator searching with its own ordering stops, when the element is missing, at that ordering's last element. */
    @Test
    void iteratorUsesThePassedOrdering() {
        SAPOrderedSet set = new SAPOrderedSet((a, b) -> ((String) a).compareTo((String) b) < 0);
        set.add("a");
        set.add("b");
        SAPOrderedSetIterator reversed = new SAPOrderedSetIterator(set, "c", (a, b) -> ((String) b).compareTo((String) a) < 0);
        assertEquals("a", reversed.get());
    }
}
