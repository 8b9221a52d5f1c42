/*
 * Tests DispatchHolder by building one holder per kind (an int given to its constructor with an
 * optional target object) and then calling the single callback that kind answers. The Plain suite
 * runs under JUnit's default runner and uses hand-built fakes. Cls models class descriptors with
 * live supertype and nested-name state, leaf builds rope pieces, and leaves flattens rope trees so
 * their order can be compared. The OnAndroid suite needs a Robolectric application and checks
 * kinds that act on real framework objects such as views, broadcasts, logs and accessibility info.
 * The tests share no state, except that the opt-in test first resets LogManager's static instance.
 */
package app.syterex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;

import analytics.SessionOptions;
import analyticsservice.ServiceConnector;
import app.analytics.core.LogManager;
import app.analytics.request.RequestHandler;
import app.data.AppDataTask;
import logging.LogRecord;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.junit.Test;
import org.junit.experimental.runners.Enclosed;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** DispatchHolder's library kinds; Robolectric only for the Android ones. */
@RunWith(Enclosed.class)
public class DispatchHolderTest {

    /** A class descriptor; its type names classifier. */
    static final class Cls implements v2.e_2 {
        /**
         * Tests fill this with method references to other Cls instances' y, so each supertype
         * reports that instance's classifier.
         */
        final List<l3.v_2> supers = new ArrayList<>();
        /**
         * The scope from k0 looks entries up by name.b(); a name that is not here yields null.
         */
        final Map<String, v2.g> nested = new HashMap<>();
        /**
         * Starts as this Cls. The supertype test sets it to null to model a supertype with no
         * classifier, which must be skipped.
         */
        v2.g classifier = this;
        public v2.g a() {
            return this;
        }
        public e3.p_2 k0() {
            // The location argument is ignored.
            return (name, location) -> nested.get(name.b());
        }
        public l3.TypeConstructor y() {
            // A new object is made per call, but it reads supers and classifier only when asked,
            // so later edits to those fields are seen.
            return new l3.TypeConstructor() {
                public Collection n() {
                    return supers;
                }
                public v2.g m() {
                    return classifier;
                }
            };
        }
    }

    /**
     * A rope piece whose size and balance flag are fixed. insertRope refuses one built with
     * balanced false, as the last assertion of the rope test shows.
     */
    static V2.e_2 leaf(int size, boolean balanced) {
        return new V2.e_2() {
            public int size() {
                return size;
            }
            public boolean l() {
                return balanced;
            }
        };
    }

    /**
     * Visits a V2.B_2 node's field e before its field f, so a tree yields its leaves left to
     * right. Any other object is appended as one leaf.
     */
    static void leaves(Object s, List<Object> out) {
        if (s instanceof V2.B_2) {
            leaves(((V2.B_2) s).e, out);
            leaves(((V2.B_2) s).f, out);
        } else {
            out.add(s);
        }
    }

    /**
     * Runs under Enclosed with JUnit's default runner; nothing here needs an Android environment.
     */
    public static class Plain {
        @Test
        public void descriptorVisitorsWrapByKind() {
            p2.C_2 container = new p2.C_2(String.class);
            DispatchHolder visitor = new DispatchHolder(3, container);
            y2.K_2 ctor = new y2.K_2() {
            };
            // Kind 3 answers J for a constructor with a p2.E_2 that keeps the holder's container
            // in a and the constructor in b.
            p2.E_2 fn = (p2.E_2) visitor.J(ctor, null);
            assertSame(container, fn.a);
            assertSame(ctor, fn.b);
            // Gives the expected class per property shape. Index i sets the boolean argument (i >=
            // 3), and i % 3 sets the receivers: 0 leaves both strings null, 1 sets only the
            // fourth, 2 sets both. For example, i = 4 passes true with only "e" set and expects
            // I_2.
            String[] types = {"W_2", "Z_2", "c0_2", "G_2", "I_2", "K_2"};
            for (int i = 0; i < 6; i++) {
                int receivers = i % 3;
                y2.J_2 property = new y2.J_2("p", i >= 3, receivers > 1 ? "d" : null, receivers > 0 ? "e" : null);
                p2.PropertyRef ref = (p2.PropertyRef) visitor.m(property, null);
                assertEquals(types[i], ref.getClass().getSimpleName());
                // Whatever subclass is chosen, the container is passed through unchanged.
                assertSame(container, ref.a);
            }
        }

        @Test
        public void annotationArgumentVisitorOpensArrayOnlyForB() {
            DispatchHolder visitor = new DispatchHolder(4, null);
            // Kind 4 with a null target. For the name "b", t returns an O2.b_2 tied back to the
            // same holder with 2 in b; for "a" it returns null.
            O2.b_2 array = (O2.b_2) visitor.t(U2.f_2.e("b"));
            assertSame(visitor, array.a);
            assertEquals(2, array.b);
            assertNull(visitor.t(U2.f_2.e("a")));
        }

        @Test
        public void supertypeWalkKeepsMappedClassesOnly() {
            Cls base = new Cls();
            Cls unmapped = new Cls();
            Cls none = new Cls();
            none.classifier = null;
            Cls derived = new Cls();
            // The one mappable supertype is added last, so the result shows the walk skips
            // unmapped and classifier-less entries instead of stopping at them.
            derived.supers.add(unmapped::y);
            derived.supers.add(none::y);
            derived.supers.add(base::y);
            // Maps only base, so unmapped resolves to null.
            u2.m_2 resolver = d -> d == base ? new I2.j_2(d) : null;
            List<?> found = (List<?>) new DispatchHolder(5, resolver).h(derived);
            assertEquals(1, found.size());
            assertSame(base, ((I2.j_2) found.get(0)).a);
        }

        @Test
        public void javaClassLookupRecursesThroughDeclaringClass() {
            // Map.Entry is nested in Map. The packages lambda answers only "java.util", the
            // fragment answers only "Map", and Entry exists only in map's nested table. The
            // expected result can therefore be reached only by resolving the declaring class Map
            // first and then looking up the simple name inside it.
            Cls map = new Cls();
            Cls entry = new Cls();
            map.nested.put("Entry", entry);
            I2.s_2 fragment = new I2.s_2((name, javaClass) -> name.b().equals("Map") ? map : null);
            H2.d_2 packages = fq -> fq.a.equals("java.util") ? fragment : null;
            assertSame(entry, new DispatchHolder(6, packages).resolveClassDescriptor(new B2.q_2(Map.Entry.class)));
        }

        @Test
        public void classDataFinderTakesFirstFound() {
            U2.b_2 id = new U2.b_2(new U2.c_2("p"), new U2.c_2("A"));
            // Adds four finders in order: a bare v2.C_2, an i3.c_2 that finds nothing, then two
            // that find data. The result "first" shows that the first two are passed over and the
            // search stops at the first hit.
            v2.F_2 provider = (fq, out) -> {
                out.add(new v2.C_2() {
                });
                out.add(new i3.c_2(classId -> null));
                out.add(new i3.c_2(classId -> new h3.d_2(classId, "first")));
                out.add(new i3.c_2(classId -> new h3.d_2(classId, "second")));
            };
            h3.d_2 data = new DispatchHolder(7, provider).c(id);
            assertSame(id, data.a);
            assertEquals("first", data.b);
        }

        @Test
        public void insertRopeBalancesAndKeepsByteOrder() {
            DispatchHolder rope = new DispatchHolder(12);
            // Kind 12 exposes a Stack as its target, which the test reads after the inserts.
            Stack<?> stack = (Stack<?>) rope.target;
            List<Object> in = new ArrayList<>(Arrays.asList(leaf(12, true), leaf(3, true), leaf(2, true), leaf(8, true)));
            for (Object s : in) {
                rope.insertRope((V2.e_2) s);
            }
            // Leaves of sizes 12, 3, 2 and 8, inserted one by one, end up merged into a single
            // stack entry.
            assertEquals(1, stack.size());
            // Seven leaves chained to depth 6: unbalanced, so split.
            V2.e_2 chain = leaf(1, true);
            in.add(chain);
            for (int i = 0; i < 6; i++) {
                V2.e_2 next = leaf(1, true);
                in.add(next);
                chain = new V2.B_2(chain, next);
            }
            rope.insertRope(chain);
            List<Object> out = new ArrayList<>();
            // Stack iterates bottom to top, so flattening every entry in that order must give all
            // eleven leaves in the order they were added, however the chain was split.
            for (Object s : stack) {
                leaves(s, out);
            }
            assertEquals(in, out);
            assertThrows(IllegalArgumentException.class, () -> rope.insertRope(leaf(1, false)));
        }

        @Test
        public void lruMapIteratesLeastRecentlyUsedFirst() {
            // Kind 26 gives a map ordered by access. get("a") moves a to the end, so iteration
            // runs b, c, a.
            Map<String, Integer> map = (Map<String, Integer>) new DispatchHolder(26).target;
            map.put("a", 1);
            map.put("b", 2);
            map.put("c", 3);
            map.get("a");
            assertEquals(Arrays.asList("b", "c", "a"), new ArrayList<>(map.keySet()));
        }
    }

    /**
     * Robolectric supplies the Application used to build views, receivers and the log database.
     */
    @RunWith(RobolectricTestRunner.class)
    public static class OnAndroid {
        private final Application app = RuntimeEnvironment.getApplication();

        @Test
        public void optInFlushesQueueAndRequestIsReleased() throws Exception {
            // Clears LogManager's static instance so that getInstance below builds a manager from
            // this app and these options rather than returning one from an earlier test.
            Field instance = LogManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
            SessionOptions options = new SessionOptions();
            LogManager manager = LogManager.getInstance(app, options);
            // The records go straight into the manager's pending queue (the pendingHolder target),
            // ready to be flushed by the opt-in.
            Collection<Object> queue = (Collection<Object>) manager.pendingHolder.target;
            for (String data : new String[] {"first", "second"}) {
                LogRecord record = new LogRecord();
                record.timestamp = System.currentTimeMillis();
                record.data = data;
                record.type = 2;
                queue.add(record);
            }
            DispatchHolder optIn = new DispatchHolder(2, new ServiceConnector(app, null, options));
            // Kind 2 on a ServiceConnector, called with true, must enable the manager, empty the
            // queue and leave both records in logs_v2. They are read back by _id, so insert order
            // is checked too.
            optIn.handleEvent(true);
            assertTrue(manager.enabled);
            assertTrue(queue.isEmpty());
            List<String> stored = new ArrayList<>();
            for (Object r : new AppDataTask(app).queryLogs("SELECT * FROM logs_v2 ORDER BY _id")) {
                stored.add(((LogRecord) r).data);
            }
            assertEquals(Arrays.asList("first", "second"), stored);

            RequestHandler handler = new RequestHandler();
            // Kind 3 on a RequestHandler must both finish and release it, even when the event is
            // null.
            new DispatchHolder(3, handler).handleEvent(null);
            assertTrue(handler.finished && handler.released);
        }

        @Test
        public void fontAndScrollCallbacks() {
            d1.b_2 text = new d1.b_2();
            // Kind 5 hands the typeface to the text object and marks it laid out.
            new DispatchHolder(5, text).apply(Typeface.DEFAULT_BOLD);
            assertSame(Typeface.DEFAULT_BOLD, text.typeface);
            assertTrue(text.laidOut);

            NestedScrollView scroll = new NestedScrollView(app);
            View child = new View(app);
            child.setMinimumHeight(1000);
            scroll.addView(child);
            // Measure and layout come first because NestedScrollView clamps scrollTo to how far
            // the child extends past its own height. Before layout both heights are 0, and the
            // offset would stay 0.
            scroll.measure(makeMeasureSpec(100, EXACTLY), makeMeasureSpec(200, EXACTLY));
            scroll.layout(0, 0, 100, 200);
            scroll.scrollTo(0, 50);
            DispatchHolder s = new DispatchHolder(6, scroll);
            // Kind 6 must report x, e and r as 50, 1000 and 200: the offset set above, the child's
            // height and the view's height.
            assertEquals("50 1000 200", s.x() + " " + s.e() + " " + s.r());
        }

        @Test
        public void dismissMovesViewByWidthAndPageGoesBack() {
            // Direction 0 moves the view right by its 100 px width, and direction 1 moves it left
            // by the same amount. Either way the view ends fully transparent.
            for (int direction = 0; direction < 2; direction++) {
                SwipeDismissBehavior<View> behavior = new SwipeDismissBehavior<>();
                behavior.setSwipeDirection(direction);
                View view = new View(app);
                view.layout(0, 0, 100, 50);
                assertTrue(new DispatchHolder(10, behavior).perform(view, null));
                assertEquals(direction == 0 ? 100 : -100, view.getLeft());
                assertEquals(0f, view.getAlpha(), 0f);
            }

            ViewPager2 pager = new ViewPager2(app);
            pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                    return new RecyclerView.ViewHolder(new View(parent.getContext())) {
                    };
                }
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                }
                public int getItemCount() {
                    return 3;
                }
            });
            // Passing false skips the smooth scroll, so page 2 is current at once and the later
            // check sees exactly one step back to 1.
            pager.setCurrentItem(2, false);
            // Kind 7 over B2.b_2(pager) must perform the backward page action and report success.
            DispatchHolder page = new DispatchHolder(7, new B2.b_2(pager));
            assertTrue(page.perform(pager, null));
            assertEquals(1, pager.getCurrentItem());
        }

        @Test
        public void insetsDrawStatusBarOnlyWhenFittingSystemWindows() {
            // AppBarLayout is a Material view and checks for an AppCompat-based theme when it is
            // built, so the theme is set first.
            app.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
            AppBarLayout bar = new AppBarLayout(app);
            bar.setFitsSystemWindows(true);
            bar.setStatusBarForeground(new ColorDrawable(Color.BLACK));
            // A top inset of 24 with a black status-bar foreground gives the bar something to draw
            // while it fits system windows.
            WindowInsetsCompat insets = new WindowInsetsCompat.Builder().setSystemWindowInsets(Insets.of(0, 24, 0, 0)).build();
            DispatchHolder listener = new DispatchHolder(8, bar);
            // The insets come back unchanged. Drawing is enabled only while the bar fits system
            // windows, and turning that off sets willNotDraw again.
            assertSame(insets, listener.onApplyWindowInsets(bar, insets));
            assertFalse(bar.willNotDraw());
            bar.setFitsSystemWindows(false);
            assertSame(insets, listener.onApplyWindowInsets(bar, insets));
            assertTrue(bar.willNotDraw());
        }

        @Test
        public void profileInstallerLogsAndSetsResultCode() {
            Exception failure = new java.io.IOException("disk");
            int[] result = new int[1];
            // Registered for a private action and sent as an ordered broadcast, so the receiver
            // has a result code it can set and read back.
            app.registerReceiver(new ProfileInstallReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Code 1 must log at DEBUG as RESULT_INSTALL_SUCCESS. Code 7 must log at ERROR
                    // as RESULT_IO_EXCEPTION with the exception attached, and because it runs last
                    // it leaves 7 as the result code.
                    new DispatchHolder(9, this).onResultReceived(1, null);
                    new DispatchHolder(9, this).onResultReceived(7, failure);
                    result[0] = getResultCode();
                }
            }, new IntentFilter("diagnose"), Context.RECEIVER_NOT_EXPORTED);
            app.sendOrderedBroadcast(new Intent("diagnose").setPackage(app.getPackageName()), null);
            // Idling the main looper delivers the broadcast before the assertions run.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(7, result[0]);
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ProfileInstaller");
            assertEquals(Log.DEBUG + " RESULT_INSTALL_SUCCESS", logs.get(0).type + " " + logs.get(0).msg);
            assertEquals(Log.ERROR + " RESULT_IO_EXCEPTION", logs.get(1).type + " " + logs.get(1).msg);
            assertSame(failure, logs.get(1).throwable);
        }

        @Test
        public void collectionItemInfoKeepsCellAndSelection() {
            // The arguments map to selected, row index, row span, column index and column span;
            // heading stays false.
            AccessibilityNodeInfo.CollectionItemInfo i = (AccessibilityNodeInfo.CollectionItemInfo) DispatchHolder.obtainCollectionItemInfo(true, 1, 2, 3, 4).target;
            assertEquals("1 2 3 4 true false", i.getRowIndex() + " " + i.getRowSpan() + " " + i.getColumnIndex() + " " + i.getColumnSpan() + " " + i.isSelected() + " " + i.isHeading());
        }
    }
}
