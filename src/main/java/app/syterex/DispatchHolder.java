/*
 * A holder that plays many unrelated callback roles: `kind` picks the behaviour and `target` holds
 * the object that role works on, such as a map, a stack, a secret key, a view, a lock or a token
 * requester. The constructors prepare `target` for each kind. The int-only constructor builds an
 * access-ordered map for 26 and a stack for 12. For any other kind it makes sure an AES key exists
 * in the Android keystore and loads it, which `encryptString` and `decryptString` then use. Each
 * method casts `target` to the type its role expects, so calling it on a holder built for another
 * role throws `ClassCastException`.
 */
package app.syterex;

import B2.q_2;

import N2.l_2;

import S.f_2;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.emoji2.viewsintegration.EmojiTextViewHelper;
import com.google.android.material.resources.CancelableFontCallback;

import V2.B_2;

import Y0.i_2;

import android.content.Context;
import android.graphics.Typeface;
import android.net.wifi.hotspot2.PasspointConfiguration;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.profileinstaller.ProfileInstaller;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.SeslImmersiveScrollBehavior;
import com.google.android.material.behavior.SwipeDismissBehavior;

import e3.p_2;

import h3.e_2;

import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.Stack;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.locks.ReentrantLock;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import p2.C_2;
import p2.E_2;
import p2.G_2;
import p2.I_2;
import p2.W_2;
import p2.Z_2;
import p2.c0_2;

import q.O0_2;

import u2.m_2;

import v2.F_2;
import v2.g;
import v2.s_2;
import v2.v_2;

import y2.D_2;
import y2.J_2;
import y2.K_2;
import y2.L;
import y2.T_2;
import y2.j_2;
import y2.k_2;
import y2.w_2;
import y2.y_2;

import analyticsservice.ServiceConnector;
import analytics.SessionOptions;
import app.analytics.core.LogManager;
import logging.LogRecord;
import app.analytics.request.RequestHandler;
import app.data.AppDataTask;
import app.error.ErrorCodes;
import app.fragments.FragmentUtils;
import app.prefs.TokenPrefs;
import app.wifi.PasspointManager;
import app.wifi.PasspointCredential;
import app.wifi.TokenRequester;
import app.wifi.guider.OpenRoamingDiagnosis;
import wifi.guider.ConfiguredNetworkCache;

import com.samsung.android.net.wifi.wifiguider.service.diagnosis.syterex.token.TokenManager;

public class DispatchHolder
        implements
        l_2, OnApplyWindowInsetsListener, O0_2, AccessibilityViewCommand, i_2, f_2, CancelableFontCallback.ApplyFont, ProfileInstaller.DiagnosticsCallback, g0.d_2, e_2, k3.n_2, v2.l_2, u3.a_2 {

    /**
     * Created lazily by `getInstance` with kind 0, so the shared instance holds the keystore
     * secret key, or null if loading failed.
     */
    public static DispatchHolder instance;
    /**
     * Only `handleEvent` (2), `perform` (10) and the int-only constructor (26, 12) branch on this
     * value; the other methods ignore it.
     */
    public final int kind;
    /**
     * Not final, so the keystore constructor path can fill it in after the key lookup.
     */
    public Object target;

    public DispatchHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 26 gets an empty LRU-ordered map and kind 12 gets the stack that `insertRope` balances
     * into. Every other kind runs the keystore setup, so even an unknown kind pays for a keystore
     * round trip.
     */
    public DispatchHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 26:
                // The third argument `true` orders entries by access rather than insertion, so
                // each get moves the entry to the end.
                target = new LinkedHashMap(0, 0.75f, true);
                break;
            case 12:
                target = new Stack();
                break;
            default:
                KeyStore keystore;
                // If the keystore can't be opened, `hasKey` stays false and key generation below
                // is still attempted.
                boolean hasKey = false;
                try {
                    keystore = KeyStore.getInstance("AndroidKeyStore");
                    keystore.load(null);
                    hasKey = keystore.containsAlias("com.samsung.android.net.wifi.wifiguider.syterex.token");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A key is generated only when the alias is missing. Generating under an existing
                // alias would replace the stored key, and strings encrypted with the old one could
                // no longer be decrypted.
                if (!hasKey) {
                    try {
                        KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder("com.samsung.android.net.wifi.wifiguider.syterex.token", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                                .setKeySize(256)
                                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                                .build();
                        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                        keyGenerator.init(spec);
                        keyGenerator.generateKey();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // `target` is still null on this path, so the key is always looked up. On any
                // failure it stays null, and the encrypt and decrypt methods then hand their input
                // back unchanged.
                if (target == null) {
                    SecretKey key;
                    try {
                        keystore = KeyStore.getInstance("AndroidKeyStore");
                        keystore.load(null);
                        // A null protection parameter is passed because keystore-backed secret
                        // keys need none; a missing alias yields a null entry and so a null key.
                        KeyStore.SecretKeyEntry entry = (KeyStore.SecretKeyEntry) keystore.getEntry("com.samsung.android.net.wifi.wifiguider.syterex.token", null);
                        key = entry != null ? entry.getSecretKey() : null;
                    } catch (Exception e) {
                        e.printStackTrace();
                        key = null;
                    }
                    target = key;
                }
                break;
        }
    }

    /**
     * Sets only the kind and skips the keystore work; `target` stays null until assigned through
     * the public field.
     */
    public DispatchHolder(int kind, boolean skipInit) {
        this.kind = kind;
    }

    /**
     * Kind 15 role: the target is an emoji helper bound to the given text view.
     */
    public DispatchHolder(TextView textView) {
        this.kind = 15;
        target = new EmojiTextViewHelper(textView);
    }

    /**
     * Both the method modifier and the inner block lock `DispatchHolder.class`, so concurrent
     * first calls still create just one instance.
     */
    public static synchronized DispatchHolder getInstance() {
        DispatchHolder dispatchHolder;
        synchronized (DispatchHolder.class) {
            if (instance == null) {
                instance = new DispatchHolder(0);
            }
            dispatchHolder = instance;
        }
        return dispatchHolder;
    }

    /**
     * Kind 11 role wrapping the platform item info. `selected` moves to the last argument of
     * `obtain`, and the heading flag is always false.
     */
    public static DispatchHolder obtainCollectionItemInfo(boolean selected, int rowIndex, int rowSpan, int columnIndex, int columnSpan) {
        return new DispatchHolder(11, AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected));
    }

    /**
     * A Java class becomes a descriptor by recursion. A top-level class is looked up by simple
     * name in the package fragment that the target provider gives for its package. A nested class
     * first resolves its declaring class and then looks its own simple name up in that class's
     * member scope. Example: for `Outer.Inner`, `Outer` is found through the package and `Inner`
     * in `Outer`'s scope. A null at any step, or a classifier that is not a class descriptor,
     * gives null.
     */
    public v2.e_2 resolveClassDescriptor(q_2 javaClass) {
        Intrinsics.checkNotNullParameter(javaClass, "javaClass");
        U2.c_2 fqName = javaClass.c();
        Class rawClass = javaClass.a;
        q_2 outerClass = rawClass.getDeclaringClass() != null ? new q_2(rawClass.getDeclaringClass()) : null;
        if (outerClass == null) {
            I2.s_2 packageFragment = (I2.s_2) CollectionsKt.firstOrNull(CollectionsKt.listOf(((H2.d_2) target).c(fqName.e())));
            return packageFragment != null ? packageFragment.l.d.v(U2.f_2.e(rawClass.getSimpleName()), javaClass) : null;
        } else {
            v2.e_2 outerDescriptor = this.resolveClassDescriptor(outerClass);
            p_2 memberScope = null;
            if (outerDescriptor != null) {
                memberScope = outerDescriptor.k0();
            }
            g classifier = null;
            if (memberScope != null) {
                classifier = memberScope.c(U2.f_2.e(rawClass.getSimpleName()), D2.b_2.FROM_JAVA_LOADER);
            }
            return classifier instanceof v2.e_2 ? (v2.e_2) classifier : null;
        }
    }

    // Output layout: Base64(16-byte IV followed by the ciphertext)
    public String encryptString(String plainText) {
        // Without a key the plain text is returned as is, so output alone doesn't show whether
        // encryption happened. Example: "hello" is 5 bytes, which padding makes 16 bytes of
        // ciphertext. That gives 32 combined bytes and 44 Base64 characters plus the trailing
        // newline that `DEFAULT` adds.
        if (this.target == null) {
            Log.w("SyteRex.SecurityUtil", "encryptString: mSecretKey is null");
            return plainText;
        } else {
            try {
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                // No IV is passed, so the provider generates a
                // fresh one and the same text encrypts differently on each call.
                cipher.init(Cipher.ENCRYPT_MODE, (SecretKey) this.target);
                byte[] iv = cipher.getIV();
                Charset charset = StandardCharsets.UTF_8;
                byte[] encrypted = cipher.doFinal(plainText.getBytes(charset));
                // 16 extra bytes because the AES block size, and so the CBC IV length, is 16.
                byte[] combined = new byte[encrypted.length + 16];
                System.arraycopy(iv, 0, combined, 0, 16);
                System.arraycopy(encrypted, 0, combined, 16, encrypted.length);
                return new String(Base64.encode(combined, Base64.DEFAULT), charset);
            } catch (Exception e) {
                e.printStackTrace();
                // Any cipher failure also falls back to returning the input unchanged.
                return plainText;
            }
        }
    }

    public String decryptString(String encoded) {
        // Mirrors `encryptString`'s pass-through when no key was loaded.
        if (this.target == null) {
            Log.w("SyteRex.SecurityUtil", "decryptString: mSecretKey is null");
            return encoded;
        } else {
            try {
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                Charset charset = StandardCharsets.UTF_8;
                byte[] encodedBytes = encoded.getBytes(charset);
                byte[] combined = Base64.decode(encodedBytes, Base64.DEFAULT);
                // Input that decodes to fewer than 16 bytes makes a negative array size. The
                // exception is caught below and the input is returned.
                byte[] encrypted = new byte[combined.length - 16];
                byte[] iv = new byte[16];
                System.arraycopy(combined, 0, iv, 0, 16);
                System.arraycopy(combined, 16, encrypted, 0, combined.length - 16);
                // The IV must be the one stored in the first 16 bytes.
                cipher.init(Cipher.DECRYPT_MODE, (SecretKey) this.target, new IvParameterSpec(iv));
                return new String(cipher.doFinal(encrypted), charset);
            } catch (Exception e) {
                e.printStackTrace();
                // A wrong key, bad padding or non-Base64 input all end here, so a value that was
                // never encrypted comes back as itself.
                return encoded;
            }
        }
    }

    /**
     * `J`, `v` and `w` forward here, so those descriptor kinds also get an `E_2` built from the
     * target container; the data argument is ignored.
     */
    @Override
    public Object B(s_2 descriptor, Object data) {
        return new E_2((C_2) this.target, descriptor);
    }

    /**
     * These visitor methods yield null, meaning no object is built for their descriptor kinds.
     */
    @Override
    public Object C(j3.s_2 descriptor, Object data) {
        return null;
    }

    @Override
    public Object G(j_2 descriptor, Object data) {
        return null;
    }

    @Override
    public Object J(K_2 descriptor, Object data) {
        return this.B(descriptor, data);
    }

    @Override
    public Object b(w_2 descriptor, Object data) {
        return null;
    }

    @Override
    public Object i(T_2 descriptor, Object data) {
        return null;
    }

    /**
     * Picks one of six wrapper classes from two facts: the flag `h`, and how many of `v` and `w`
     * are non-null. Example: with `h` false, `v` set and `w` null, the count is 1 and a `Z_2` is
     * returned. With `h` true and both set, the count is 2 and a `p2.K_2` is returned.
     */
    @Override
    public Object m(J_2 property, Object data) {
        C_2 container = (C_2) this.target;
        Intrinsics.checkNotNullParameter(property, "descriptor");
        int accessorCount = (property.v != null ? 1 : 0) + (property.w != null ? 1 : 0);
        if (property.h) {
            if (accessorCount == 0) {
                return new G_2(container, property);
            } else if (accessorCount == 1) {
                return new I_2(container, property);
            } else if (accessorCount == 2) {
                return new p2.K_2(container, property);
            }
        } else if (accessorCount == 0) {
            return new W_2(container, property);
        } else if (accessorCount == 1) {
            return new Z_2(container, property);
        } else if (accessorCount == 2) {
            return new c0_2(container, property);
        }

        // The count is always 0, 1 or 2, so one branch above returns. This line gives the method
        // the ending statement the compiler requires.
        throw new V1.f_2("Unsupported property: " + property, 2);
    }

    @Override
    public Object o(y2.A_2 descriptor, Object data) {
        return null;
    }

    @Override
    public Object p(Object data, y2.B_2 descriptor) {
        return null;
    }

    @Override
    public Object v(k_2 descriptor, Object data) {
        return this.B(descriptor, data);
    }

    @Override
    public Object w(L descriptor, Object data) {
        return this.B(descriptor, data);
    }

    @Override
    public Object y(y_2 descriptor, Object data) {
        return null;
    }

    @Override
    public Object z(D_2 descriptor, Object data) {
        return null;
    }

    /**
     * Keeps the target stack balanced by length buckets from the ascending minimum-length table
     * `B_2.j`. Only leaves are inserted: a `B_2` rope is split into its left `e` and right `f`
     * parts in order. A leaf is pushed when the stack top is already long enough. Otherwise
     * shorter pieces are merged into it, with earlier pieces always on the left, so the bytes keep
     * their order.
     */
    public void insertRope(V2.e_2 byteString) {
        if (byteString.l()) {
            int length = byteString.size();
            int[] minLengths = B_2.j;
            // An absent length makes `binarySearch` return minus the insertion point minus one,
            // and this turns it into the insertion point minus one: the bucket whose minimum is
            // just below the length. Example: for a table {1, 2, 3, 5, 8} and length 4, the search
            // returns -4 and `index` becomes 2, the bucket starting at 3.
            int index = Arrays.binarySearch(minLengths, length);
            if (index < 0) {
                int i = index + 1;
                index = -i - 1;
            }
            // Minimum of the next bucket up. The lookup needs `index + 1` inside the table, so a
            // length at or past the last entry throws.
            int minLength = minLengths[index + 1];
            Stack stack = (Stack) target;
            // An empty stack, or a top piece at least as long as that minimum, lets the leaf go on
            // as its own piece with no merging.
            if (stack.isEmpty() || ((V2.e_2) stack.peek()).size() >= minLength) {
                stack.push(byteString);
                return;
            }
            int maxLength = minLengths[index];
            V2.e_2 rope = (V2.e_2) stack.pop();
            // Pops pieces shorter than this leaf's bucket minimum and joins each on the left, so
            // older bytes stay first.
            while (!stack.isEmpty() && ((V2.e_2) stack.peek()).size() < maxLength) {
                V2.e_2 left = (V2.e_2) stack.pop();
                rope = new B_2(left, rope);
            }
            B_2 newRope = new B_2(rope, byteString);
            // The merged rope keeps taking stack pieces on its left until the top piece reaches
            // the next bucket above the rope's length `d`. Larger pieces then stay deeper in the
            // stack.
            while (!stack.isEmpty()) {
                int binarySearch2 = Arrays.binarySearch(B_2.j, newRope.d);
                int index3 = binarySearch2 < 0 ? -(binarySearch2 + 1) - 1 : binarySearch2;
                int minLength2 = B_2.j[index3 + 1];
                if (((V2.e_2) stack.peek()).size() >= minLength2) {
                    break;
                }
                V2.e_2 left = (V2.e_2) stack.pop();
                newRope = new B_2(left, newRope);
            }
            stack.push(newRope);
        } else if (byteString instanceof B_2) {
            B_2 rope = (B_2) byteString;
            insertRope(rope.e);
            insertRope(rope.f);
        } else {
            // A type that is neither a leaf nor a `B_2` is rejected, with a message naming its
            // class.
            String name = String.valueOf(byteString.getClass());
            String message = FragmentUtils.appendBoth(new StringBuilder(name.length() + 49), "Has a new type of ByteString been created? Found ", name);
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Kind 2 handles a consent flag: true turns on the log manager, attaches a new data task as
     * its sender and flushes the queued records; false does nothing. A null flag throws on
     * unboxing. Any other kind treats the target as a request handler, calls `finish` then
     * `release`, and ignores the value.
     */
    public void handleEvent(Object value) {
        switch (kind) {
            case 2:
                Boolean isOptIn = (Boolean) value;
                ServiceConnector client = (ServiceConnector) target;
                SessionOptions options = client.options;
                if (isOptIn) {
                    Context context = client.context;
                    LogManager logManager = LogManager.getInstance(context, options);
                    AppDataTask sender = new AppDataTask(context);
                    // Enabled and sender are set before the flush, so the queued records go
                    // through the new sender.
                    logManager.enabled = true;
                    logManager.sender = sender;
                    // The pending queue sits in another holder's target. Records go to the sender
                    // in queue order, and the queue is cleared afterwards, so the same records
                    // aren't sent twice.
                    LinkedBlockingQueue queue = (LinkedBlockingQueue) logManager.pendingHolder.target;
                    if (!queue.isEmpty()) {
                        Iterator queueIterator = queue.iterator();
                        while (queueIterator.hasNext()) {
                            LogRecord entry = (LogRecord) queueIterator.next();
                            ((AppDataTask) logManager.sender).insertLog(entry);
                        }
                        queue.clear();
                    }
                    return;
                }
                return;
            default:
                RequestHandler handler = (RequestHandler) target;
                handler.finish();
                handler.release();
        }
    }

    @Override
    public void apply(Typeface typeface) {
        d1.b_2 container = (d1.b_2) target;
        if (container.o(typeface)) {
            container.i(false);
        }
    }

    /**
     * Kind 10 is the accessibility dismiss action. If the behaviour allows it, the view slides one
     * width off to a side and becomes fully transparent, and the result reports whether that
     * happened. Any other kind pages back by one in a `ViewPager2`, only while user input is
     * enabled, and always returns true.
     */
    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        switch (this.kind) {
            case 10:
                SwipeDismissBehavior behavior = (SwipeDismissBehavior) this.target;
                boolean canSwipe = behavior.canSwipeDismissView(view);
                if (canSwipe) {
                    // Swipe direction 0 under
                    // RTL, or 1 under LTR, moves the view left by its width. Any other combination
                    // moves it right.
                    boolean isRtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
                    // If the field can't be found, `member` returns null and the cast to int
                    // throws `NullPointerException`.
                    int dragDir = (Integer) member(behavior, "swipeDirection");
                    // Example: LTR layout, direction 1, width 300 gives an offset of -300, so the
                    // view moves left off its bounds.
                    int nextOffset = (dragDir == 0 && isRtl) || (dragDir == 1 && !isRtl) ? -view.getWidth() : view.getWidth();
                    view.offsetLeftAndRight(nextOffset);
                    view.setAlpha(0.0f);
                }
                return canSwipe;
            default:
                ViewPager2 pager = (ViewPager2) view;
                B2.b_2 adapter = (B2.b_2) this.target;
                // The index comes from the view argument, but it is applied to the pager held by
                // the adapter's `g`.
                int prevItem = pager.getCurrentItem() - 1;
                ViewPager2 viewPager2 = (ViewPager2) adapter.g;
                if (viewPager2.isUserInputEnabled()) {
                    viewPager2.setCurrentItem(prevItem);
                }
                return true;
        }
    }

    @Override
    public boolean d() {
        return false;
    }

    /**
     * `x`, `e` and `r` report the target scroll view's vertical scroll offset, total range and
     * visible extent.
     */
    @Override
    public int x() {
        return ((NestedScrollView) this.target).computeVerticalScrollOffset();
    }

    @Override
    public int e() {
        return ((NestedScrollView) this.target).computeVerticalScrollRange();
    }

    @Override
    public int r() {
        return ((NestedScrollView) this.target).computeVerticalScrollExtent();
    }

    @Override
    public void a() {
    }

    @Override
    public void f(U2.f_2 name, Z2.f_2 parts) {
    }

    @Override
    public void onDiagnosticReceived(int code, Object data) {
        // Whatever the code, logs the compressed-profile diagnostic.
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * The code is turned into its constant name for logging, and an unknown code logs an empty
     * message. Whatever the outcome, the code becomes the receiver's result code.
     */
    @Override
    public void onResultReceived(int code, Object data) {
        String result;
        switch (code) {
            case ProfileInstaller.RESULT_INSTALL_SUCCESS:
                result = "RESULT_INSTALL_SUCCESS";
                break;
            case ProfileInstaller.RESULT_ALREADY_INSTALLED:
                result = "RESULT_ALREADY_INSTALLED";
                break;
            case ProfileInstaller.RESULT_UNSUPPORTED_ART_VERSION:
                result = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case ProfileInstaller.RESULT_NOT_WRITABLE:
                result = "RESULT_NOT_WRITABLE";
                break;
            case ProfileInstaller.RESULT_DESIRED_FORMAT_UNSUPPORTED:
                result = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND:
                result = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case ProfileInstaller.RESULT_IO_EXCEPTION:
                result = "RESULT_IO_EXCEPTION";
                break;
            case ProfileInstaller.RESULT_PARSE_EXCEPTION:
                result = "RESULT_PARSE_EXCEPTION";
                break;
            case ProfileInstaller.RESULT_INSTALL_SKIP_FILE_SUCCESS:
                result = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case ProfileInstaller.RESULT_DELETE_SKIP_FILE_SUCCESS:
                result = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                result = "";
                break;
        }
        // The three failure codes for a missing profile, I/O and parsing are logged at error level
        // with `data` as the throwable; the rest go to debug.
        if (code != ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND && code != ProfileInstaller.RESULT_IO_EXCEPTION && code != ProfileInstaller.RESULT_PARSE_EXCEPTION) {
            Log.d("ProfileInstaller", result);
        } else {
            // `data` is cast to `Throwable`, so for these codes it must be a throwable or null.
            Log.e("ProfileInstaller", result, (Throwable) data);
        }
        ((ProfileInstallReceiver) this.target).setResultCode(code);
    }

    @Override
    public l_2 l(U2.b_2 classId, U2.f_2 name) {
        return null;
    }

    /**
     * The target is a `ReentrantLock`. Each `lock` must be matched by an `unlock` on the same
     * thread, since unlocking from a thread that doesn't hold it throws
     * `IllegalMonitorStateException`.
     */
    @Override
    public void lock() {
        ((ReentrantLock) this.target).lock();
    }

    @Override
    public void u(U2.f_2 name, Object value) {
    }

    @Override
    public void unlock() {
        ((ReentrantLock) this.target).unlock();
    }

    @Override
    public void q(U2.f_2 className, U2.b_2 outerClassId, U2.f_2 outerName) {
    }

    /**
     * Only a name whose `b()` is "b" gets a new `O2.b_2` bound to this holder; every other name
     * gets null.
     */
    @Override
    public N2.m_2 t(U2.f_2 name) {
        if ("b".equals(name.b())) {
            return new O2.b_2(this, 2);
        }
        return null;
    }

    @Override
    public int j() {
        return -1;
    }

    /**
     * New insets are compared with the values kept in fields `c0` and `d0`. On a change it logs
     * them, refreshes the immersive behaviour if its `F` is set, and stores them. The insets are
     * kept as `lastInsets` only when the bar fits system windows. Drawing stays enabled only with
     * a status bar foreground and a positive top inset. The insets are returned unconsumed.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets systemInsets = insets.getInsets(519);
        Insets tappableInsets = insets.getInsets(WindowInsetsCompat.Type.tappableElement());
        AppBarLayout appBarLayout = (AppBarLayout) this.target;
        // If these fields are absent, `member` returns null and `equals` is false. This block then
        // runs on every call, and `setMember` does nothing.
        if (!tappableInsets.equals(member(appBarLayout, "c0")) || !systemInsets.equals(member(appBarLayout, "d0"))) {
            Log.d("AppBarLayout", "[onApplyWindowInsets] sysInsets : " + systemInsets + ", tappableInsets : " + tappableInsets);
            if (immersiveBehavior(appBarLayout) != null) {
                SeslImmersiveScrollBehavior behavior = immersiveBehavior(appBarLayout);
                if (behavior.F != null) {
                    behavior.O();
                    behavior.a0();
                    behavior.F.h(behavior.t());
                }
            }
            // Stored after the refresh, so a later call with identical insets skips the refresh.
            setMember(appBarLayout, "d0", systemInsets);
            setMember(appBarLayout, "c0", tappableInsets);
        }
        WindowInsetsCompat appliedInsets = appBarLayout.getFitsSystemWindows() ? insets : null;
        // `Objects.equals` handles null on either side; layout is requested only when the kept
        // value actually changes.
        if (!Objects.equals(member(appBarLayout, "lastInsets"), appliedInsets)) {
            setMember(appBarLayout, "lastInsets", appliedInsets);
            // Example: fits system windows, a foreground set and a top inset of 63 give
            // `setWillNotDraw(false)`. Any null or a zero top inset turns drawing off.
            appBarLayout.setWillNotDraw(!(appBarLayout.getStatusBarForeground() != null && appliedInsets != null && appliedInsets.getSystemWindowInsetTop() > 0));
            appBarLayout.requestLayout();
        }
        return insets;
    }

    /**
     * The immersive-scroll behaviour of the phone maker's UI library when the bar's layout params
     * hold one, else null.
     */
    private static SeslImmersiveScrollBehavior immersiveBehavior(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        Object behavior = params instanceof CoordinatorLayout.LayoutParams ? ((CoordinatorLayout.LayoutParams) params).getBehavior() : null;
        return behavior instanceof SeslImmersiveScrollBehavior ? (SeslImmersiveScrollBehavior) behavior : null;
    }

    /**
     * Fields with no public accessor (the phone maker's fork adds c0 and d0 to AppBarLayout) are
     * read and written through reflection where present; an absent field reads as null.
     */
    private static Field memberField(Object owner, String name) {
        // Walks from the runtime class up to `Object`, so inherited private fields are found. The
        // first class declaring the name wins, and a subclass field hides one of the same name
        // higher up.
        for (Class type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                // Nothing is cached, so every read or write repeats this lookup.
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // Look in the superclass.
            }
        }
        return null;
    }

    private static Object member(Object owner, String name) {
        Field field = memberField(owner, name);
        try {
            // A missing field and an access failure both read as null, the same as a field holding
            // null.
            return field != null ? field.get(owner) : null;
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    private static void setMember(Object owner, String name, Object value) {
        Field field = memberField(owner, name);
        try {
            if (field != null) {
                field.set(owner, value);
            }
        } catch (IllegalAccessException e) {
            // A failed write is only logged, and the field keeps its old value.
            Log.w("DispatchHolder", "cannot set " + name, e);
        }
    }

    /**
     * Maps each supertype of the given class descriptor through the target's `f`. Supertypes with
     * no classifier, non-class classifiers, or an `f` result of null are skipped, and the rest
     * keep supertype order.
     */
    @Override
    public Iterable h(Object arg) {
        m_2 container = (m_2) this.target;
        Iterable supertypes = ((v2.e_2) arg).y().n();
        Intrinsics.checkNotNullExpressionValue(supertypes, "it.typeConstructor.supertypes");
        ArrayList superClasses = new ArrayList();
        Iterator iterator = supertypes.iterator();
        while (iterator.hasNext()) {
            g classifier = ((l3.v_2) iterator.next()).F0().m();
            // `a()` gives the classifier's original, so `f` sees the underlying declaration.
            g original = classifier != null ? classifier.a() : null;
            v2.e_2 classDescriptor = original instanceof v2.e_2 ? (v2.e_2) original : null;
            I2.j_2 superClass = classDescriptor != null ? container.f(classDescriptor) : null;
            if (superClass != null) {
                superClasses.add(superClass);
            }
        }
        return superClasses;
    }

    /**
     * Searches the package fragments for the class's package in order. The first `i3.c_2` fragment
     * whose `k.c` finds the class wins. Other fragment types are skipped, and null means none had
     * it.
     */
    @Override
    public h3.d_2 c(U2.b_2 classId) {
        Intrinsics.checkNotNullParameter(classId, "classId");
        F_2 kotlinJvmBinaryClass = (F_2) this.target;
        U2.c_2 packageFqName = classId.g();
        Intrinsics.checkNotNullExpressionValue(packageFqName, "classId.packageFqName");
        // The cast expects `v_2.i` to return an `ArrayList`.
        ArrayList packageFragments = (ArrayList) v_2.i(kotlinJvmBinaryClass, packageFqName);
        Iterator iterator = packageFragments.iterator();
        h3.d_2 deserialized;
        while (true) {
            if (!iterator.hasNext()) {
                deserialized = null;
                break;
            }
            v2.C_2 fragment = (v2.C_2) iterator.next();
            if (!(fragment instanceof i3.c_2)) {
                deserialized = null;
            } else {
                deserialized = ((i3.c_2) fragment).k.c(classId);
            }
            if (deserialized != null) {
                break;
            }
        }
        return deserialized;
    }

    /**
     * While retries remain, decrements the count, blanks both stored tokens and fetches again.
     * Example: retriesLeft 1 allows one retry, and the next failure is reported. The count drops
     * before fetchToken, so repeated failures stop.
     */
    public void onTokenFetchFailed(int errorCode) {
        Log.e("WifiGuider.Token", "onResponseTokenFail: " + FragmentUtils.getErrorCode(errorCode) + " = " + FragmentUtils.getErrorMessage(errorCode));
        TokenRequester requester = (TokenRequester) this.target;
        TokenManager tokenManager = requester.manager;
        if (requester.retriesLeft > 0) {
            Log.i("WifiGuider.Token", "Clear all tokens and retry (" + requester.retriesLeft + ")");
            requester.retriesLeft--;
            Context context = tokenManager.mContext;
            TokenPrefs.setAccessToken(context, "");
            TokenPrefs.setRefreshToken(context, "");
            tokenManager.ensureAccessToken();
            return;
        }
        // With retries used up, the error is turned into a failure reason and logged with detail
        // "3001". Without a callback nothing further happens.
        SaSignInCallback callback = requester.callback;
        if (callback != null) {
            int result = ErrorCodes.toFailureReason(errorCode);
            Log.i("WifiGuider.OpenRoaming", "onFailed reason:" + result);
            ((OpenRoamingDiagnosis) callback.diagnosis).logger.logEventWithDetail(result, "3001");
        }
    }

    /**
     * The token is split on dots, and its first segment goes between a fixed prefix and suffix to
     * form the Passpoint identity, paired with the access token. Example: "abc.def" gives first
     * segment "abc". "" or ".x" gives an empty first segment and is reported as a failure instead.
     */
    public void onTokenUpdated(String accessToken, String token, boolean isNewTokenIssued) {
        TokenRequester requester = (TokenRequester) this.target;
        String[] parts = token.split("\\.");
        if (parts.length > 0 && parts[0].length() > 0) {
            PasspointCredential passpointEntry = new PasspointCredential(FragmentUtils.concatThree("token.vendor.", parts[0], "@vendor.openroaming.example"), accessToken);
            SaSignInCallback callback = requester.callback;
            if (callback != null) {
                OpenRoamingDiagnosis diagnosis = (OpenRoamingDiagnosis) callback.diagnosis;
                Log.i("WifiGuider.OpenRoaming", "onUpdated: isNewTokenIssued=" + isNewTokenIssued);
                boolean shouldUpdate = false;
                // The network is updated without checking when a new token was issued or the
                // diagnosis state is 5. Otherwise it needs an existing configuration whose FQDN
                // and username match the expected values.
                if (isNewTokenIssued || diagnosis.state == 5) {
                    shouldUpdate = true;
                } else {
                    PasspointManager manager = diagnosis.passpointManager;
                    try {
                        ArrayList entries = manager.getEnabledEntries();
                        Iterator configIterator = ((ConfiguredNetworkCache) manager.wifiHolder).wifiManager.getPasspointConfigurations().iterator();
                        while (true) {
                            if (!configIterator.hasNext()) {
                                break;
                            }
                            PasspointConfiguration config = (PasspointConfiguration) configIterator.next();
                            String fqdn = config.getHomeSp().getFqdn();
                            Iterator entryIterator = entries.iterator();
                            boolean containsFqdn = false;
                            // The test runs inside the loop over enabled entries, so it can only
                            // match when `getEnabledEntries` returned at least one entry.
                            while (entryIterator.hasNext()) {
                                entryIterator.next();
                                if ("vendor.openroaming.example".equals(fqdn) && "user.openroaming.network".equals(config.getCredential().getUserCredential().getUsername())) {
                                    containsFqdn = true;
                                    break;
                                }
                            }
                            if (containsFqdn) {
                                shouldUpdate = true;
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!shouldUpdate) {
                        Log.d("WifiGuider.OpenRoaming", "skip to update network");
                        return;
                    }
                }
                // Writes the new credential first, then has the diagnosis refresh so it sees the
                // updated network.
                diagnosis.passpointManager.addOrUpdateNetworks(passpointEntry);
                diagnosis.refreshNetwork();
            }
        } else {
            SaSignInCallback callback = requester.callback;
            if (callback != null) {
                // An empty first token segment is reported as reason 46 with the same "3001"
                // detail.
                Log.i("WifiGuider.OpenRoaming", "onFailed reason:46");
                ((OpenRoamingDiagnosis) callback.diagnosis).logger.logEventWithDetail(46, "3001");
            }
        }
    }

    /**
     * Calls the manager's `ensureAccessToken` without blanking stored tokens or changing
     * `retriesLeft`, unlike the failure path.
     */
    public void resetTokens() {
        ((TokenRequester) this.target).manager.ensureAccessToken();
    }
}
