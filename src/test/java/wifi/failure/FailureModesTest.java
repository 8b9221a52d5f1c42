/*
 * Checks that FloatResult returns the value it was built with, null included, and that
 * ThrowingFailure returns null while keeping an exception whose message names the value and whose
 * stack starts at the caller.
 */
package wifi.failure;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FailureModesTest {

    @Test
    public void floatResultHandsBackItsValueAndThrowingFailureLogsAndReturnsNull() {
        assertEquals(1.5f, new FloatResult(1.5f, 1, null).getResult());
        assertNull(new FloatResult(null, 1, null).getResult());

        // Taken in this method, so its frames from index 1 onward equal the caller frames the
        // failure is expected to keep.
        StackTraceElement[] here = new Throwable().getStackTrace();
        ThrowingFailure failure = new ThrowingFailure(2.5f);
        assertNull(failure.getResult());
        assertEquals("Specification failed for value: 2.5", failure.exception.getMessage());
        // The trace drops its first two frames: the constructor and the frame that built it.
        assertArrayEquals(Arrays.copyOfRange(here, 1, here.length), failure.exception.getStackTrace());
    }
}
