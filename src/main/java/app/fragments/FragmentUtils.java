/*
 * Static helpers for fragment view handling and for an error-code table. They cover string
 * builders that append values and return text, a routine that removes, adds, shows or hides a view
 * according to a state number, small int-to-name lookups, and null-check helpers that throw
 * NullPointerException with a descriptive message. The int lookups take keys starting at 1. On an
 * unknown key some of them throw NullPointerException through throw null, while others return the
 * four-letter text "null". getErrorCode, getErrorMessage and indexOfErrorCode share one numbering
 * from 1 to 49, so a code string, its number and its message line up. The class has no fields;
 * each method works only on its arguments.
 */
package app.fragments;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import enums.EnumSupport;
import runtime.NullChecks;
import runtime.ReflectionSupport;
import kotlin.jvm.internal.Intrinsics;

/**
 * Declared abstract and holding only static methods, so callers use it without creating instances.
 */
public abstract class FragmentUtils {
    /**
     * Appends both strings to the caller's builder, so the builder keeps the added text. The
     * result is the builder's whole content, including anything it held before: with sb holding
     * "a", appendBoth(sb, "b", "c") returns "abc".
     */
    public static String appendBoth(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    /**
     * The text appended is whatever reflection.describe returns for cls. Like appendBoth, it
     * returns the builder's entire content, not just the appended part.
     */
    public static String appendClassName(ReflectionSupport reflection, Class cls, StringBuilder sb) {
        sb.append(reflection.describe(cls));
        return sb.toString();
    }

    public static String appendFragment(String prefix, Fragment fragment, String suffix) {
        // A fresh builder is used, so nothing outside is changed. The fragment goes through
        // StringBuilder.append(Object), which prints its toString() or "null" when fragment is
        // null.
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    public static String appendRecyclerState(RecyclerView recyclerView, StringBuilder sb) {
        // The adapter and layout manager are concatenated as objects, so an unset adapter or
        // layout manager shows as "null" rather than failing. The leading space separates this
        // from whatever the builder already holds.
        sb.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return sb.toString();
    }

    /**
     * Unlike the other append helpers, this one returns nothing; the result is only visible
     * through the caller's builder. The resource is resolved with Context.getString, so an unknown
     * resId fails there.
     */
    public static void appendResourceString(Context context, int resId, StringBuilder sb, String suffix) {
        sb.append(context.getString(resId));
        sb.append(suffix);
    }

    /**
     * The value returned by EnumSupport.ordinal(finalState) picks one of four actions. 0 detaches
     * the view, 1 ensures it is attached and VISIBLE, 2 sets GONE and 3 sets INVISIBLE. Any other
     * result returns without touching the view.
     */
    public static final void applyVisibilityState(int finalState, View view, ViewGroup viewGroup) {
        // Both arguments go through NullChecks.checkParameter under the names "view" and
        // "container" before any branch runs.
        NullChecks.checkParameter("view", view);
        NullChecks.checkParameter("container", viewGroup);
        int state = EnumSupport.ordinal(finalState);
        if (state == 0) {
            // Removal uses the view's actual parent, not the container argument, so a view
            // attached elsewhere is still detached. A view with no ViewGroup parent is left as it
            // is.
            ViewParent parent = view.getParent();
            ViewGroup parentGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
            if (parentGroup != null) {
                // These messages are only built when FragmentManager verbose
                // logging is on.
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Removing view " + view + " from container " + parentGroup);
                }
                parentGroup.removeView(view);
                return;
            }
            return;
        }
        if (state == 1) {
            if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to VISIBLE");
            }
            // Any parent that is not a ViewGroup is treated as no parent, which is what lets the
            // view be added to the container below.
            ViewParent parent = view.getParent();
            if (!(parent instanceof ViewGroup)) {
                parent = null;
            }
            if (parent == null) {
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Log.v("FragmentManager", "SpecialEffectsController: Adding view " + view + " to Container " + viewGroup);
                }
                // Only added when it has no ViewGroup parent, so a view already inside some
                // ViewGroup is never moved into this container.
                viewGroup.addView(view);
            }
            // Applied whether or not the view was just added.
            view.setVisibility(View.VISIBLE);
            return;
        }
        if (state == 2) {
            if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to GONE");
            }
            // GONE leaves the view attached but takes it out of layout, unlike state 0, which
            // detaches it.
            view.setVisibility(View.GONE);
            return;
        }
        // Results outside 0 to 3 fall through to here and return with no change.
        if (state != 3) {
            return;
        }
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Log.v("FragmentManager", "SpecialEffectsController: Setting view " + view + " to INVISIBLE");
        }
        // INVISIBLE keeps the view's layout space, unlike the GONE branch.
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * A linear map: the distance from start is scaled, then shifted. For example, value 5, start
     * 2, scale 3 and offset 1 give 3 * (5 - 2) + 1 = 10. When value equals start, the result is
     * offset.
     */
    public static float interpolate(float value, float start, float scale, float offset) {
        return scale * (value - start) + offset;
    }

    /**
     * Returns false for 1 and 2 and true for 3 and 4. Any other number reaches throw null, which
     * raises NullPointerException.
     */
    public static boolean isFinalState(int state) {
        if (state != 1) {
            if (state != 2) {
                if (state != 3) {
                    if (state == 4) {
                        return true;
                    }
                    throw null;
                }
                return true;
            }
            return false;
        }
        return false;
    }

    public static String concatThree(String first, String second, String third) {
        // Each argument goes through StringBuilder.append(String), so a null second or third adds
        // "null". A null first fails in the StringBuilder constructor.
        return new StringBuilder(first).append(second).append(third).toString();
    }

    public static String concatWithValues(int first, int second, String prefix, String separator) {
        // Builds prefix, first, separator, second in that order: concatWithValues(3, 4, "size ",
        // "x") returns "size 3x4".
        return new StringBuilder(prefix).append(first).append(separator).append(second).toString();
    }

    /**
     * Maps numbers 1 to 49 to code strings. The same number indexes getErrorMessage, and
     * indexOfErrorCode gives the number back: 27 gives "AUT_1501" here and "Requested scopes are
     * not permitted." there. The codes are not in sorted order (29 follows 28 with a lower code),
     * so the number, not the code's text, fixes the position.
     */
    public static String getErrorCode(int error) {
        switch (error) {
            case 1:
                return "SAC_0102";
            case 2:
                return "SAC_0203";
            case 3:
                return "SAC_0204";
            case 4:
                return "SAC_0205";
            case 5:
                return "SAC_0301";
            case 6:
                return "SAC_0302";
            case 7:
                return "SAC_0401";
            case 8:
                return "SAC_0402";
            case 9:
                return "SAC_0501";
            case 10:
                return "ACF_0403";
            case 11:
                return "AUT_1001";
            case 12:
                return "AUT_1002";
            case 13:
                return "AUT_1006";
            case 14:
                return "AUT_1007";
            case 15:
                return "AUT_1008";
            case 16:
                return "AUT_1010";
            case 17:
                return "AUT_1011";
            case 18:
                return "AUT_1015";
            case 19:
                return "AUT_1016";
            case 20:
                return "AUT_1017";
            case 21:
                return "AUT_1019";
            case 22:
                return "AUT_1020";
            case 23:
                return "AUT_1021";
            case 24:
                return "AUT_1023";
            case 25:
                return "AUT_1024";
            case 26:
                return "AUT_1094";
            case 27:
                return "AUT_1501";
            case 28:
                return "AUT_1702";
            case 29:
                return "AUT_1302";
            case 30:
                return "AUT_1785";
            case 31:
                return "AUT_1802";
            case 32:
                return "AUT_1803";
            case 33:
                return "AUT_1806";
            case 34:
                return "AUT_1807";
            case 35:
                return "AUT_1901";
            case 36:
                return "AUT_5001";
            case 37:
                return "AUT_9001";
            case 38:
                return "LIC_4101";
            case 39:
                return "LIC_4102";
            case 40:
                return "LIC_4103";
            case 41:
                return "LIC_5101";
            case 42:
                return "INT_0000";
            case 43:
                return "INT_0001";
            case 44:
                return "INT_0002";
            case 45:
                return "INT_0003";
            case 46:
                return "INT_0004";
            case 47:
                return "INT_0005";
            case 48:
                return "INT_0006";
            case 49:
                return "DEFAULT";
            default:
                // Numbers outside 1 to 49 end in throw null, which raises NullPointerException
                // rather than returning a fallback code.
                throw null;
        }
    }

    /**
     * Indexed the same way as getErrorCode, so any new entry has to be added at the same number in
     * both switches and in indexOfErrorCode.
     */
    public static String getErrorMessage(int error) {
        switch (error) {
            case 1:
                return "Samsung account does not exist";
            case 2:
                return "The upgrade process must be completed if you want to use Samsung account";
            case 3:
                return "The certification process must be completed before you use your Samsung account";
            case 4:
                return "The signature of this application is not registered with the server";
            case 5:
                return "Network is not available";
            case 6:
                return "Error occurred while connection to SSL";
            case 7:
                return "Internal error occurred";
            case 8:
                return "Auth token expired";
            case 9:
                return "Request Fail. Should request after finishing of current request.";
            case 10:
                return "You don't have permission to access on this server.";
            case 11:
                return "The value of client_id parameter must be present and have a non-empty value.";
            case 12:
                return "The value of client_secret parameter must be present and have a non-empty value.";
            case 13:
                return "The value of code parameter must be present and have a non-empty value.";
            case 14:
                return "The value of refresh_token parameter must be present and have a non-empty value.";
            case 15:
                return "The value of grant_type parameter must be present and have a non-empty value.";
            case 16:
                return "The length of a client_id parameter is invalid.";
            case 17:
                return "The length of a client_secret parameter is invalid.";
            case 18:
                return "The length of a code parameter is invalid.";
            case 19:
                return "The length of a refresh_token parameter is invalid.";
            case 20:
                return "The length of a grant_type parameter is invalid.";
            case 21:
                return "The length of a scope parameter is invalid.";
            case 22:
                return "The length of a physical_address_text parameter is invalid.";
            case 23:
                return "The length of a service_type parameter is invalid.";
            case 24:
                return "The pattern of a service_type parameter is invalid.";
            case 25:
                return "The pattern of a client_id parameter is invalid.";
            case 26:
                return "The value of userauth_token parameter is incorrect.";
            case 27:
                return "Requested scopes are not permitted.";
            case 28:
                return "The value of client_secret parameter is incorrect.";
            case 29:
                return "You have changed the ID. Please Login again.";
            case 30:
                return "Unauthenticated client_id can't be issued access_token.";
            case 31:
                return "The value of code parameter is incorrect.";
            case 32:
                return "The value of refresh_token parameter is incorrect.";
            case 33:
                return "The value of client_id parameter for code and access_token does not match.";
            case 34:
                return "The value of client_id parameter for refresh_token and access_token does not match.";
            case 35:
                return "The value of grant_type parameter is unsupported type.";
            case 36:
                return "The exception was occurred from Cache Pool Method using LicenseService.";
            case 37:
                return "Unknown error was occurred.";
            case 38:
                return "Cannot access to request header or auth token";
            case 39:
                return "Cannot find auth token from pool";
            case 40:
                return "Cannot find app ID from pool";
            case 41:
                return "Unknown or internal error occurred";
            case 42:
                return "Network error on calling REST API";
            case 43:
                return "Token expiration time is wrong";
            case 44:
                return "AuthCode request to SA client has been failed.";
            case 45:
                return "remainExpireTimeSec is not available.";
            case 46:
                return "Not supported response type";
            case 47:
                return "Auth server URL is wrong format.";
            case 48:
                return "Cannot create TokenInfo";
            case 49:
                return "Unspecified error";
            default:
                // As in getErrorCode, an unlisted number throws NullPointerException.
                throw null;
        }
    }

    /**
     * 1 gives "NONE", 2 "ADDING" and 3 "REMOVING". Any other number returns the literal text
     * "null", not a null reference.
     */
    public static String getOperationName(int operation) {
        if (operation != 1) {
            if (operation != 2) {
                if (operation != 3) {
                    return "null";
                }
                return "REMOVING";
            }
            return "ADDING";
        }
        return "NONE";
    }

    /**
     * Only 1 ("dvc") and 2 ("uix") are accepted; every other number throws NullPointerException
     * through throw null.
     */
    public static String getTypeName(int type) {
        if (type != 1) {
            if (type != 2) {
                throw null;
            }
            return "uix";
        }
        return "dvc";
    }

    /**
     * 1, 2 and 3 map to the three variance names, and anything else returns the string "null".
     */
    public static String getVarianceName(int variance) {
        if (variance != 1) {
            if (variance != 2) {
                if (variance != 3) {
                    return "null";
                }
                return "OUT_VARIANCE";
            }
            return "IN_VARIANCE";
        }
        return "INVARIANT";
    }

    /**
     * Numbers 1 to 4 map in order to REMOVED, VISIBLE, GONE and INVISIBLE; other numbers return
     * the string "null".
     */
    public static String getVisibilityName(int state) {
        if (state != 1) {
            if (state != 2) {
                if (state != 3) {
                    if (state != 4) {
                        return "null";
                    }
                    return "INVISIBLE";
                }
                return "GONE";
            }
            return "VISIBLE";
        }
        return "REMOVED";
    }

    /**
     * Inverse of getErrorCode: each code string is compared in turn with equals, and the first
     * match returns its number from 1 to 49. The match is case-sensitive, so "aut_1501" is not
     * found.
     */
    public static int indexOfErrorCode(String name) {
        // A null name is rejected with its own message before any comparison, so it never reaches
        // the final IllegalArgumentException.
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("SAC_0102")) {
            return 1;
        }
        if (name.equals("SAC_0203")) {
            return 2;
        }
        if (name.equals("SAC_0204")) {
            return 3;
        }
        if (name.equals("SAC_0205")) {
            return 4;
        }
        if (name.equals("SAC_0301")) {
            return 5;
        }
        if (name.equals("SAC_0302")) {
            return 6;
        }
        if (name.equals("SAC_0401")) {
            return 7;
        }
        if (name.equals("SAC_0402")) {
            return 8;
        }
        if (name.equals("SAC_0501")) {
            return 9;
        }
        if (name.equals("ACF_0403")) {
            return 10;
        }
        if (name.equals("AUT_1001")) {
            return 11;
        }
        if (name.equals("AUT_1002")) {
            return 12;
        }
        if (name.equals("AUT_1006")) {
            return 13;
        }
        if (name.equals("AUT_1007")) {
            return 14;
        }
        if (name.equals("AUT_1008")) {
            return 15;
        }
        if (name.equals("AUT_1010")) {
            return 16;
        }
        if (name.equals("AUT_1011")) {
            return 17;
        }
        if (name.equals("AUT_1015")) {
            return 18;
        }
        if (name.equals("AUT_1016")) {
            return 19;
        }
        if (name.equals("AUT_1017")) {
            return 20;
        }
        if (name.equals("AUT_1019")) {
            return 21;
        }
        if (name.equals("AUT_1020")) {
            return 22;
        }
        if (name.equals("AUT_1021")) {
            return 23;
        }
        if (name.equals("AUT_1023")) {
            return 24;
        }
        if (name.equals("AUT_1024")) {
            return 25;
        }
        if (name.equals("AUT_1094")) {
            return 26;
        }
        if (name.equals("AUT_1501")) {
            return 27;
        }
        if (name.equals("AUT_1702")) {
            return 28;
        }
        if (name.equals("AUT_1302")) {
            return 29;
        }
        if (name.equals("AUT_1785")) {
            return 30;
        }
        if (name.equals("AUT_1802")) {
            return 31;
        }
        if (name.equals("AUT_1803")) {
            return 32;
        }
        if (name.equals("AUT_1806")) {
            return 33;
        }
        if (name.equals("AUT_1807")) {
            return 34;
        }
        if (name.equals("AUT_1901")) {
            return 35;
        }
        if (name.equals("AUT_5001")) {
            return 36;
        }
        if (name.equals("AUT_9001")) {
            return 37;
        }
        if (name.equals("LIC_4101")) {
            return 38;
        }
        if (name.equals("LIC_4102")) {
            return 39;
        }
        if (name.equals("LIC_4103")) {
            return 40;
        }
        if (name.equals("LIC_5101")) {
            return 41;
        }
        if (name.equals("INT_0000")) {
            return 42;
        }
        if (name.equals("INT_0001")) {
            return 43;
        }
        if (name.equals("INT_0002")) {
            return 44;
        }
        if (name.equals("INT_0003")) {
            return 45;
        }
        if (name.equals("INT_0004")) {
            return 46;
        }
        if (name.equals("INT_0005")) {
            return 47;
        }
        if (name.equals("INT_0006")) {
            return 48;
        }
        if (name.equals("DEFAULT")) {
            return 49;
        }
        // Any non-null string that matches none of the 49 codes ends here, with the unmatched name
        // appended to the exception message.
        throw new IllegalArgumentException("No enum constant com.samsung.android.net.wifi.wifiguider.service.diagnosis.syterex.token.ErrorCode." + name);
    }

    /**
     * Passes only for null; any non-null value, whatever its type, throws ClassCastException.
     */
    public static void throwIfNotNull(Object value) {
        if (value == null) {
            return;
        }
        throw new ClassCastException();
    }

    /**
     * A flag of 0 means the checked value was null, and any other flag returns at once. The
     * message is the name followed by " must not be null", so name "view" yields "view must not be
     * null".
     */
    public static void throwIfNull(int flag, String name) {
        if (flag == 0) {
            NullPointerException nullPointerException = new NullPointerException(Intrinsics.stringPlus(name, " must not be null"));
            // The exception's stack trace is handed to NullChecks.sanitizeStackTrace with the
            // NullChecks class name before it is thrown.
            NullChecks.sanitizeStackTrace(nullPointerException, NullChecks.class.getName());
            throw nullPointerException;
        }
    }

    /**
     * A flag of 0 means the parameter was null, and any other flag returns without walking the
     * stack. The message names the method that called into NullChecks and the parameter.
     */
    public static void throwIfParamNull(int flag, String paramName) {
        if (flag == 0) {
            // Skip to the first frame below the null-check helper to name the calling method.
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            String name = NullChecks.class.getName();
            int index = 0;
            // Precondition: a NullChecks frame must be on the current thread's stack. If none is,
            // this loop runs past the array's end and throws ArrayIndexOutOfBoundsException
            // instead of the intended NullPointerException.
            while (!stackTrace[index].getClassName().equals(name)) {
                index++;
            }
            // Skips every consecutive NullChecks frame, so nested helper calls are passed over and
            // the index lands on the first frame of another class.
            while (stackTrace[index].getClassName().equals(name)) {
                index++;
            }
            StackTraceElement stackTraceElement = stackTrace[index];
            NullPointerException nullPointerException = new NullPointerException("Parameter specified as non-null is null: method " + stackTraceElement.getClassName() + '.' + stackTraceElement.getMethodName() + ", parameter " + paramName);
            NullChecks.sanitizeStackTrace(nullPointerException, NullChecks.class.getName());
            throw nullPointerException;
        }
    }

    /**
     * Not a straight shift. 1 to 4 map to 0 to 3, but 5 to 11 map to 7 to 13, so 4, 5 and 6 are
     * never produced. For example, 6 gives 8. Other inputs throw NullPointerException through
     * throw null.
     */
    public static int toStatusCode(int value) {
        switch (value) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            case 5:
                return 7;
            case 6:
                return 8;
            case 7:
                return 9;
            case 8:
                return 10;
            case 9:
                return 11;
            case 10:
                return 12;
            case 11:
                return 13;
            default:
                throw null;
        }
    }
}
