/*
 * Exercises the AppDataTask roles that need an Android runtime, under Robolectric. These roles are
 * a view holder info store and a bounds checker over a real laid-out RecyclerView, emoji span
 * building, expanding a collapsed preference screen, font result dispatch through the main looper,
 * downloading and caching an animation, and parsing constraint sets from XML. Each role gets a
 * fresh instance built from the objects it needs. The looper and file checks depend on
 * Robolectric's main looper and cache directory.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.provider.FontsContractCompat.FontRequestCallback;
import androidx.emoji2.text.w_2;
import androidx.emoji2.text.x_2;
import androidx.emoji2.text.y_2;
import androidx.preference.PreferenceGroupAdapter;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.O;
import androidx.recyclerview.widget.RecyclerView;

import anim.FadeState;
import arrays.IndexedStore;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieResult;
import emoji.SpanMaker;
import fontrequest.CallbackExecutor;
import fontrequest.FontResult;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** AppDataTask's library roles that work on views, spans, preferences, fonts and downloads. */
@RunWith(RobolectricTestRunner.class)
public class AppDataTaskViewTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Ten 120 px rows go into a 100 x 300 list. Children 0 (0-120) and 1 (120-240) fit fully, and
     * child 2 (240-360) runs past the bottom edge.
     */
    private RecyclerView list() {
        RecyclerView recycler = new RecyclerView(app);
        recycler.setLayoutManager(new LinearLayoutManager(app));
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                View view = new View(app);
                view.setLayoutParams(new RecyclerView.LayoutParams(100, 120));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 10;
            }
        });
        // Measuring and laying out are needed before getChildAt returns any children.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 100, 300);
        return recycler;
    }

    @Test
    public void viewInfoStoreAndBoundsCheck() {
        RecyclerView recycler = list();
        RecyclerView.ViewHolder holder = recycler.getChildViewHolder(recycler.getChildAt(0));
        AppDataTask store = new AppDataTask(29);
        RecyclerView.ItemAnimator.ItemHolderInfo info = new RecyclerView.ItemAnimator.ItemHolderInfo();
        store.putAnimationInfo(holder, info);
        // A lookup with flag 4 finds nothing. Flag 8 returns the stored info once and removes it,
        // so the repeat lookup gives null.
        assertNull(store.takeAnimationInfo(holder, 4));
        assertSame(info, store.takeAnimationInfo(holder, 8));
        assertNull(store.takeAnimationInfo(holder, 8));
        ((IndexedStore) store.second).put(7L, holder);
        // Removing the holder also clears it from the IndexedStore, where it was put under key 7.
        store.removeViewHolder(holder);
        assertEquals(0, ((IndexedStore) store.second).size());

        AppDataTask bounds = new AppDataTask(new O(1, recycler.getLayoutManager()));
        // Child 1 lies wholly inside the 300 px height, while child 2 crosses it.
        assertTrue(bounds.checkViewVisible(recycler.getChildAt(1)));
        assertFalse(bounds.checkViewVisible(recycler.getChildAt(2)));
        // The two calls differ only in the second and fourth arguments: 1 with 320 returns child
        // 2, and -1 with 0 returns child 1.
        assertSame(recycler.getChildAt(2), bounds.findFocusableView(2, 1, 24579, 320));
        assertSame(recycler.getChildAt(1), bounds.findFocusableView(2, -1, 24579, 0));
    }

    @Test
    public void emojiSpansPreferenceExpandFontsAndFade() {
        AppDataTask emoji = new AppDataTask(null, new SpanMaker(), 3, false);
        // With w_2's second argument 4, q returns true but produces no result yet.
        assertTrue(emoji.q("ab", 0, 1, new w_2(0x1F600, 4)));
        assertNull(emoji.getResult());
        // The surrogate pair takes indices 1 to 3, so the span placed over it starts at 1.
        emoji.q("a\uD83D\uDE00", 1, 3, new w_2(0x1F600, 0));
        Spannable text = ((y_2) emoji.getResult()).text;
        x_2[] spans = text.getSpans(0, text.length(), x_2.class);
        assertEquals(1, text.getSpanStart(spans[0]));

        PreferenceScreen screen = new PreferenceManager(app).createPreferenceScreen(app);
        screen.setInitialExpandedChildrenCount(2);
        // Clicking expands the collapsed screen by raising its initial child count to
        // Integer.MAX_VALUE, and the click is reported as handled.
        assertTrue(new AppDataTask(screen, new PreferenceGroupAdapter(screen), 0, false).onPreferenceClick(null));
        assertEquals(Integer.MAX_VALUE, screen.getInitialExpandedChildrenCount());

        int[] outcome = new int[2];
        FontRequestCallback callback = new FontRequestCallback() {
            @Override
            public void onTypefaceRetrieved(Typeface typeface) {
                outcome[0]++;
            }

            @Override
            public void onTypefaceRequestFailed(int reason) {
                outcome[1] = reason;
            }
        };
        // Results are posted through a handler on the main looper, so nothing reaches the callback
        // until the looper runs.
        AppDataTask fonts = new AppDataTask(callback, new CallbackExecutor(new Handler(Looper.getMainLooper())), 0, false);
        // Status 0 with a typeface counts as retrieved. A null typeface with -3 is reported as a
        // failure carrying that same reason.
        fonts.dispatchFontResult(new FontResult(Typeface.DEFAULT, 0));
        fonts.dispatchFontResult(new FontResult(null, -3));
        // Runs the posted callbacks before the counts are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, outcome[0]);
        assertEquals(-3, outcome[1]);

        assertTrue(new AppDataTask(new FrameLayout(app)).second instanceof FadeState);
    }

    @Test
    public void downloadedAnimationIsParsedAndCached() throws Exception {
        // A minimal 10 x 10 composition with no layers.
        String json = "{\"v\":\"5.7.0\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":10,\"h\":10,\"layers\":[]}";
        String url = "https://cdn.example/anim.json";
        // The connection serves a fixed JSON body and content type, and its connect and disconnect
        // do nothing, so no network is used.
        HttpURLConnection connection = new HttpURLConnection(new URL(url)) {
            @Override
            public InputStream getInputStream() {
                return new ByteArrayInputStream(json.getBytes());
            }

            @Override
            public String getContentType() {
                return "application/json";
            }

            @Override
            public void connect() {
            }

            @Override
            public void disconnect() {
            }

            @Override
            public boolean usingProxy() {
                return false;
            }
        };
        LottieResult<LottieComposition> result = new AppDataTask(9, app, url).parseDownloadedConfig(connection);
        assertNotNull(result.getValue());
        assertEquals(10, result.getValue().getBounds().width());
        // The cached file has no .temp marker, unlike the name that buildCacheFileName gives with
        // its flag set to true.
        assertTrue(new File(app.getCacheDir(), "lottie_cache_httpscdnexampleanimjson.json").exists());
    }

    @Test
    public void constraintStatesKeepGuidelinesBesideConstraints() throws Exception {
        org.xmlpull.v1.XmlPullParser pull = android.util.Xml.newPullParser();
        pull.setInput(new java.io.StringReader("<ConstraintSet id=\"@+id/start\"><Guideline id=\"1\"/><Constraint id=\"2\"/></ConstraintSet>"));
        // Moves to the ConstraintSet start tag so that the attribute view reads its id.
        pull.next();
        android.util.AttributeSet attributes = android.util.Xml.asAttributeSet(pull);
        // Each parser call is routed to the pull parser when that parser's type declares the
        // method, and otherwise to the attribute set, which makes the two act as one
        // XmlResourceParser.
        android.content.res.XmlResourceParser parser = (android.content.res.XmlResourceParser) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[] {android.content.res.XmlResourceParser.class},
                (proxy, method, args) -> method.invoke(method.getDeclaringClass().isInstance(pull) ? pull : attributes, args));
        android.util.SparseArray<ConstraintGroup> states = new android.util.SparseArray<>();
        new AppDataTask(states, 0, null).parseConstraintStates(app, parser);
        ConstraintGroup group = states.valueAt(0);
        // Both the Guideline and the Constraint are kept, and the entry for key 1, which matches
        // the Guideline's id, is marked as a guideline.
        assertEquals(2, group.constraints.size());
        assertTrue(((ConstraintEntry) group.constraints.get(1)).layout.isGuideline);
    }
}
