/*
 * Pairs a Float with a MessageException whose message comes from that value. getResult uses the
 * mode from VerificationModes.getMode(1) to throw that exception, to log the message and return
 * null, or to return null only. The constructor builds the exception once and cuts the first two
 * frames off its stack trace before storing it.
 */
package wifi.failure;

import app.fragments.FragmentUtils;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import kotlin.NoWhenBranchMatchedException;

import verification.Failure;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;

import modes.VerificationModes;

import exceptions.MessageException;

public final class ThrowingFailure extends Failure {

  public final Float value;
  public final MessageException exception;

  @Override
  public final Object getResult() {
    // Mode 0 rethrows the stored exception unchecked, mode 1 logs and then falls through to mode
    // 2, which returns null, and any other mode throws NoWhenBranchMatchedException.
    int mode = VerificationModes.getMode(1);
    switch (mode) {
      case 0:
        throw sneakyThrow(this.exception);
      case 1:
        String message = messageOf(this.value);
        Intrinsics.checkNotNullParameter(message, "message");
        Log.d("y", message);
        // falls through
      case 2:
        return null;
      default:
        throw new NoWhenBranchMatchedException();
    }
  }

  // Throws the given throwable without declaring it, even if it is checked.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so it never fails; the return type only lets callers
    // write throw sneakyThrow(...).
    throw (T) thrown;
  }

  public ThrowingFailure(Float value) {
    super();
    FragmentUtils.throwIfParamNull(1, "verificationMode");
    this.value = value;
    String message = messageOf(this.value);
    Intrinsics.checkNotNullParameter(message, "message");
    MessageException exception = new MessageException(message);
    StackTraceElement[] stackTraceElements = exception.getStackTrace();
    Intrinsics.checkNotNullExpressionValue(stackTraceElements, "stackTrace");
    // Keeps all but the first two frames of the stack trace
    int count = stackTraceElements.length - 2;
    // A trace with fewer than two frames clamps to zero and ends up empty.
    if(count < 0) {
      count = 0;
    }
    if(count < 0) {
      throw new IllegalArgumentException("Requested element count " + count + " is less than zero.");
    }

    Collection list;
    if(count == 0) {
      list = CollectionsKt.emptyList();
    }
    else {
      // Keeps the last count frames; with length 10 and count 8, indices 2 through 9 survive.
      int length = stackTraceElements.length;
      if(count >= length) {
        list = ArraysKt.toMutableList(stackTraceElements);
      }
      else if(count == 1) {
        list = CollectionsKt.listOf(stackTraceElements[length - 1]);
      }
      else {
        ArrayList tail = new ArrayList(count);
        for(int index = length - count; index < length; index++) {
          tail.add(stackTraceElements[index]);
        }

        list = tail;
      }
    }

    // The trimmed trace is set before the field is assigned, so getResult always throws it in its
    // shortened form.
    exception.setStackTrace((StackTraceElement[]) list.toArray(new StackTraceElement[0]));
    this.exception = exception;
  }
}
