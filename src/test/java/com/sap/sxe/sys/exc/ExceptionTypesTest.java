/*
 * Checks that ExceptionTypes.lessOrEqual holds for error against warning but not for warning
 * against error, so it follows the order of the types.
 */
package com.sap.sxe.sys.exc;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ExceptionTypesTest {

    /** The order is abend, error, warning, information, success. */
    @Test
    void lessOrEqualFollowsTheOrderOfTheTypes() {
        assertTrue(ExceptionTypes.lessOrEqual(ExceptionTypes.ERROR_TYPE, ExceptionTypes.WARNING_TYPE));
        assertFalse(ExceptionTypes.lessOrEqual(ExceptionTypes.WARNING_TYPE, ExceptionTypes.ERROR_TYPE));
    }
}
