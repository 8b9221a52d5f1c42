/*
 * Checks FragmentUtils' static error code table, its small string builders and lookups, and its
 * null checks, including the messages those checks raise. The error table is walked in both
 * directions for every index from 1 to 49.
 */
package app.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import runtime.NullChecks;

public class FragmentUtilsTest {

    @Test
    public void errorCodeTableMapsBothWays() {
        // Every index from 1 to 49 maps to a code that maps back to the same index and has a
        // non-empty message.
        for (int i = 1; i <= 49; i++) {
            assertEquals(i, FragmentUtils.indexOfErrorCode(FragmentUtils.getErrorCode(i)));
            assertFalse(FragmentUtils.getErrorMessage(i).isEmpty());
        }
        assertEquals(29, FragmentUtils.indexOfErrorCode("AUT_1302"));
        assertEquals("Network error on calling REST API", FragmentUtils.getErrorMessage(FragmentUtils.indexOfErrorCode("INT_0000")));
        // Codes are matched case-sensitively, and an unknown code throws IllegalArgumentException.
        try {
            FragmentUtils.indexOfErrorCode("aut_1302");
            fail();
        } catch (IllegalArgumentException expected) {
        }
        // Index 50 is past the table and fails with NullPointerException.
        try {
            FragmentUtils.getErrorCode(50);
            fail();
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void stringHelpersReturnWholeBuilder() {
        StringBuilder sb = new StringBuilder("x:");
        // The whole builder content comes back, including its "x:" prefix.
        assertEquals("x:ab", FragmentUtils.appendBoth(sb, "a", "b"));
        // The output order is first string, first number, second string, second number.
        assertEquals("w=3x4", FragmentUtils.concatWithValues(3, 4, "w=", "x"));
        assertEquals("anullc", FragmentUtils.concatThree("a", null, "c"));
        assertEquals("dvc", FragmentUtils.getTypeName(1));
        assertEquals("uix", FragmentUtils.getTypeName(2));
        // An unknown operation number gives the text "null".
        assertEquals("null", FragmentUtils.getOperationName(9));
        assertTrue(FragmentUtils.isFinalState(3));
        assertEquals(7, FragmentUtils.toStatusCode(5));
    }

    @Test
    public void nullChecksNameTheValueAndTheCaller() {
        // A non-zero value passes, and the name is only used when the check fails.
        FragmentUtils.throwIfNull(1, "ignored");
        try {
            // The message is the given name followed by " must not be null".
            FragmentUtils.throwIfNull(0, "this.variance");
            fail();
        } catch (NullPointerException e) {
            assertEquals("this.variance must not be null", e.getMessage());
        }
        // The message names the calling class and method. The top stack frame is the caller, so
        // the helper's own frames are removed from the trace.
        NullChecks.checkParameter("view", "present");
        try {
            NullChecks.checkParameter("view", null);
            fail();
        } catch (NullPointerException e) {
            assertEquals("Parameter specified as non-null is null: method " + getClass().getName()
                    + ".nullChecksNameTheValueAndTheCaller, parameter view", e.getMessage());
            assertEquals(getClass().getName(), e.getStackTrace()[0].getClassName());
        }
    }
}
