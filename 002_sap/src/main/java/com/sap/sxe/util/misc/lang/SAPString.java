/*
 * Wraps a String and orders instances by comparing UTF-16 chars, the same order as
 * String.compareTo.
 */
package com.sap.sxe.util.misc.lang;

import java.io.Serializable;

public final class SAPString implements Serializable, Comparable {
    private String _value;

    public SAPString(String value) {
        _value = value;
    }

    /**
     * Returns the first differing char difference, otherwise the length difference. "b" against
     * "a" gives 1, and "ab" against "abc" gives 2 - 3 = -1.
     */
    public int compareTo(SAPString anotherString) {
        int len1 = _value.length();
        int len2 = anotherString.getValue().length();
        int n = Math.min(len1, len2);
        char v1[] = _value.toCharArray();
        char v2[] = anotherString.getValue().toCharArray();
        int i = 0;
        int j = 0;
        while (n-- != 0) {
            char c1 = v1[i++];
            char c2 = v2[j++];
            if (c1 != c2) {
                return c1 - c2;
            }
        }
        return len1 - len2;
    }

    public int compareTo(Object o) {
        // Any argument that is not a SAPString raises ClassCastException.
        return compareTo((SAPString) o);
    }

    public String getValue() {
        return _value;
    }
}
