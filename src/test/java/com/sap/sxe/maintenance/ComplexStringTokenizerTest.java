/*
 * Checks how ComplexStringTokenizer splits text with and without delimiter tokens, and that its
 * count agrees with the tokens read.
 */
package com.sap.sxe.maintenance;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ComplexStringTokenizerTest {

    private static List<String> tokens(String s, String delim, boolean returnDelim) {
        ComplexStringTokenizer t = new ComplexStringTokenizer(s, delim, returnDelim);
        List<String> out = new ArrayList<>();
        while (t.hasMoreTokens()) out.add(t.nextToken());
        // This runs after every token has been read, so countTokens must report the total rather
        // than the number left.
        assertEquals(out.size(), t.countTokens());
        return out;
    }

    @Test
    void emptyFieldsShowAsDelimitersOnly() {
        // The empty field between T006 and KG leaves only two delimiter tokens in a row, and the
        // trailing delimiter produces no empty token after it.
        assertEquals(List.of("insert", "|", "T006", "|", "|", "KG", "|"), tokens("insert|T006||KG|", "|", true));
        assertEquals(List.of("insert", "T006", "KG"), tokens("insert|T006||KG|", "|", false));
    }

    @Test
    void delimiterIsMatchedAsAWholeString() {
        // A lone | inside a field is not the two-character delimiter, so b|c stays whole.
        assertEquals(List.of("a", "b|c", "d"), tokens("a::b|c::d", "::", false));
    }
}
