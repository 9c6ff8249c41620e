package com.sap.sxe.sys.wrapper.predicates;

import com.sap.sxe.sys.wrapper.SAPBinaryPredicate;

public final class SAPLessString implements SAPBinaryPredicate
{
    public SAPLessString()
    {
    }

    /**
     * Compares the toString() forms, so any two objects are ordered lexically by their text; a
     * null argument throws NullPointerException.
     */
    public boolean execute(Object first, Object second)
    {
        // String's compareTo() method returns negative value if first < second
        return first.toString().compareTo(second.toString()) < 0;
    }
}
