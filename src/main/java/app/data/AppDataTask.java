package app.data;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.util.Property;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.util.Xml;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.emoji2.text.w_2;
import androidx.emoji2.text.x_2;
import androidx.emoji2.text.y_2;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceGroupAdapter;
import androidx.recyclerview.widget.O;
import androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.p0_2;
import androidx.recyclerview.widget.s0_2;
import androidx.recyclerview.widget.t0_2;

import anim.EndListener;
import anim.FadeState;
import anim.StartListener;

import app.db.WifiGuiderDatabase;
import app.fragments.AuthApiClient;
import app.fragments.FragmentUtils;

import arrays.IndexedStore;
import androidx.collection.SimpleArrayMap;
import arrays.StoreMarkers;

import analyticsutil.BigDataUtils;

import binary.ClassLoaderBridge;
import binary.Descriptors;
import binary.NameKey;

import app.syterex.TokenResponseCallback;

import com.airbnb.lottie.network.FileExtension;

import captured.CaptureSource;
import captured.OldCapturedType;

import kotlin.jvm.internal.Intrinsics;
import checks.ClassNames;

import analytics.BigDataClient;
import kotlin.NoWhenBranchMatchedException;

import codec.Output;

import kotlin.collections.CollectionsKt;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.LottieCompositionFactory;

import config.ConfigSource;

import analyticsservice.ServiceConnector;

import descriptors.TypeParam;

import deserial.ClassPayload;
import deserial.ClassSource;

import com.airbnb.lottie.utils.Utils;
import diagnostics.Trace;

import emoji.SpanMaker;

import emojiedit.EditTextWatcher;
import emojiedit.WatchingEditableFactory;

import errors.ErrorKind;
import errors.ErrorTypes;

import finder.ClassFinder;
import finder.FoundClass;

import fontrequest.CallbackExecutor;
import fontrequest.FontFailed;
import fontrequest.FontResult;
import fontrequest.TypefaceReady;

import kotlin.jvm.functions.Function1;

import okhttp3.Response;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import http.UrlCanon;

import okhttp3.internal.Util;

import logging.LogRecord;
import logging.LogUtil;

import marks.ArgumentArray;
import marks.ArgumentListMark;
import marks.CapturedTypeMark;
import marks.ConstructorMark;
import marks.SimpleTypeMark;
import marks.TypeMark;

import metadata.VersionInfo;

import names.NameTable;

import naming.ClassRef;
import naming.Identifier;

import protos.NameKind;
import protos.QualifiedName;
import protos.QualifiedNames;
import protos.StringTable;

import reader.ClassIds;
import reader.NamedMember;
import reader.NullabilityStates;

import signatures.MethodBuilder;
import signatures.MethodInfo;
import signatures.RawMarker;
import signatures.TypeQualifiers;

import storage.CacheStore;

import okio.BufferedSource;

import androidx.core.provider.FontsContractCompat.FontRequestCallback;
import support.SignatureTable;

import tasks.Task;

import kotlin.Pair;
import kotlin.Triple;

import typebackend.BackendContext;

import typecheck.CapturedCtor;
import typecheck.EqualityRule;
import typecheck.Intersector;
import typecheck.SupertypePolicy;
import typecheck.TypeContext;
import typecheck.TypeOps;

import typemodel.NonNullType;
import typemodel.PlainType;
import typemodel.Projection;
import typemodel.RangeType;
import typemodel.RangeTypes;
import typemodel.ResolvedType;
import typemodel.TypeCtor;
import typemodel.TypeTags;
import typemodel.TypeUtils;

import variance.Variances;

import wire.ExtendableMessage;
import wire.FieldEntries;
import wire.FieldInfo;
import wire.FieldType;
import wire.FieldWriter;
import wire.Message;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.zip.ZipInputStream;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import com.samsung.android.net.wifi.wifiguider.R;

public final class AppDataTask implements Task, BackendContext, ClassSource, NameTable, TypeContext, androidx.emoji2.text.o_2, Preference.OnPreferenceClickListener, okhttp3.Callback {
    public final int classId;
    public Object first;
    public Object second;

    public AppDataTask(int classId, boolean flag) {
        this.classId = classId;
    }

    public static int countWrappedLines(int count, int width) {
        int column = 0;
        int lines = 0;
        for (int i = 0; i < count; i++) {
            column++;
            if (column == width) {
                lines++;
                column = 0;
            } else if (column > width) {
                lines++;
                column = 1;
            }
        }
        return column + 1 > width ? lines + 1 : lines;
    }

    public static String buildCacheFileName(String url, FileExtension format, boolean temporary) {
        String extension = format.extension;
        StringBuilder sb = new StringBuilder("lottie_cache_");
        sb.append(url.replaceAll("\\W+", ""));
        sb.append(temporary ? ".temp".concat(extension) : extension);
        return sb.toString();
    }

    public static String readErrorBody(HttpURLConnection connection) {
        try {
            connection.getResponseCode();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
            StringBuilder sb = new StringBuilder();
            try {
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    sb.append(line);
                    sb.append('\n');
                }
            } catch (Exception e) {
                throw e;
            } finally {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
            return sb.toString();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean isClassType(SimpleTypeMark type) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        return TypeOps.isClassCtor(TypeOps.ctorOf(type));
    }

    @Override
    public boolean areEqualCtors(ConstructorMark c1, ConstructorMark c2) {
        Intrinsics.checkNotNullParameter(c1, "c1");
        Intrinsics.checkNotNullParameter(c2, "c2");
        if (!(c1 instanceof TypeCtor)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (!(c2 instanceof TypeCtor)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (TypeOps.sameCtor(c1, c2)) {
            return true;
        }
        TypeCtor left = (TypeCtor) c1;
        TypeCtor right = (TypeCtor) c2;
        Map axioms = (Map) this.first;
        if (((EqualityRule) this.second).equal(left, right)) {
            return true;
        }
        if (axioms != null) {
            TypeCtor leftMatch = (TypeCtor) axioms.get(left);
            TypeCtor rightMatch = (TypeCtor) axioms.get(right);
            if ((leftMatch != null && leftMatch.equals(right)) || (rightMatch != null && rightMatch.equals(left))) {
                return true;
            }
        }
        return false;
    }

    public void insertLog(LogRecord record) {
        SQLiteDatabase writableDatabase = ((WifiGuiderDatabase) this.first).getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("timestamp", Long.valueOf(record.timestamp));
        contentValues.put("data", record.data);
        contentValues.put("logtype", FragmentUtils.getTypeName(record.type));
        writableDatabase.insert("logs_v2", null, contentValues);
    }

    @Override
    public boolean isNothingCtor(ConstructorMark ctor) {
        return TypeOps.isNothingCtor(ctor);
    }

    public void clearCounts() {
        ((SparseIntArray) this.first).clear();
    }

    @Override
    public boolean isMarkedNullable(SimpleTypeMark type) {
        return TypeOps.isMarkedNullable(type);
    }

    public boolean checkViewVisible(View view) {
        s0_2 flags = (s0_2) this.second;
        O callback = (O) this.first;
        int start = callback.d();
        int end = callback.c();
        int viewStart = callback.b(view);
        int viewEnd = callback.a(view);
        flags.b = start;
        flags.c = end;
        flags.d = viewStart;
        flags.e = viewEnd;
        flags.a = 24579;
        return flags.a();
    }

    @Override
    public boolean isStubType(SimpleTypeMark type) {
        return TypeOps.isStubType(type);
    }

    public void removeRange(int position, int count) {
        int[] lookup = (int[]) this.first;
        if (lookup == null || position >= lookup.length) {
            return;
        }
        int end = position + count;
        ensureCapacity(end);
        int[] resized = (int[]) this.first;
        System.arraycopy(resized, position, resized, end, (resized.length - position) - count);
        Arrays.fill((int[]) this.first, position, end, -1);
        List items = (ArrayList) this.second;
        if (items != null) {
            for (int index = items.size() - 1; index >= 0; index--) {
                p0_2 item = (p0_2) ((ArrayList) this.second).get(index);
                int itemPosition = item.c;
                if (itemPosition >= position) {
                    item.c = itemPosition + count;
                }
            }
        }
    }

    @Override
    public boolean isDenotable(ConstructorMark ctor) {
        return TypeOps.isDenotable(ctor);
    }

    public void removeRangeShifted(int position, int count) {
        int[] lookup = (int[]) this.first;
        if (lookup == null || position >= lookup.length) {
            return;
        }
        int end = position + count;
        ensureCapacity(end);
        int[] resized = (int[]) this.first;
        System.arraycopy(resized, end, resized, position, (resized.length - position) - count);
        int[] current = (int[]) this.first;
        Arrays.fill(current, current.length - count, current.length, -1);
        List items = (ArrayList) this.second;
        if (items != null) {
            for (int index = items.size() - 1; index >= 0; index--) {
                p0_2 item = (p0_2) ((ArrayList) this.second).get(index);
                int itemPosition = item.c;
                if (itemPosition >= position) {
                    if (itemPosition < end) {
                        ((ArrayList) this.second).remove(index);
                    } else {
                        item.c = itemPosition - count;
                    }
                }
            }
        }
    }

    @Override
    public boolean isRaw(TypeMark type) {
        Intrinsics.checkNotNullParameter(type, "$receiver");
        return type instanceof RawMarker;
    }

    public void handleApiResponse(Response response) throws IOException {
        AuthApiClient authApiClient = (AuthApiClient) this.second;
        TokenResponseCallback bridge = (TokenResponseCallback) this.first;
        response.toString();
        ResponseBody body = response.body();
        JSONObject result = null;
        if (body != null) {
            BufferedSource source = body.source();
            String content;
            try {
                MediaType contentType = body.contentType();
                Charset charset;
                if (contentType != null) {
                    charset = StandardCharsets.UTF_8;
                    try {
                        Charset declared = contentType.charset();
                        if (declared != null) {
                            charset = declared;
                        }
                    } catch (IllegalArgumentException ignored) {
                    }
                } else {
                    charset = StandardCharsets.UTF_8;
                }
                content = source.readString(Util.bomAwareCharset(source, charset));
            } finally {
                Util.closeQuietly(source);
            }
            MediaType responseType = body.contentType();
            if (responseType != null) {
                String subtype = responseType.subtype();
                if ("xml".equals(subtype)) {
                    authApiClient.getClass();
                    result = new JSONObject();
                    // Flattens <tag>text</tag> elements into JSON properties.
                    try {
                        XmlPullParser parser = Xml.newPullParser();
                        parser.setInput(new StringReader(content));
                        int eventType = parser.getEventType();
                        String name = null;
                        String text = null;
                        while (eventType != XmlPullParser.END_DOCUMENT) {
                            if (eventType != XmlPullParser.START_TAG) {
                                if (eventType != XmlPullParser.END_TAG) {
                                    if (eventType == XmlPullParser.TEXT) {
                                        text = parser.getText();
                                    }
                                } else {
                                    if (name != null && text != null) {
                                        result.put(name, text);
                                    }
                                    name = null;
                                    text = null;
                                }
                                eventType = parser.next();
                            } else {
                                name = parser.getName();
                                eventType = parser.next();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (subtype.contains("json")) {
                    authApiClient.getClass();
                    try {
                        result = new JSONObject(content);
                    } catch (Exception e) {
                        e.printStackTrace();
                        result = new JSONObject();
                    }
                }
            }
        }
        if (result == null) {
            bridge.onError(46);
            return;
        }
        int code = response.code();
        if (code >= 200 && code < 300) {
            bridge.onSuccess(result);
            return;
        }
        String errorCode;
        try {
            errorCode = result.getString("error_code");
        } catch (JSONException errorCodeMissing) {
            try {
                errorCode = result.getString("code");
            } catch (JSONException codeMissing) {
                Log.e("SyteRex.SARestAPIClient", errorCodeMissing.getMessage());
                Log.e("SyteRex.SARestAPIClient", codeMissing.getMessage());
                errorCode = "INT_0000";
            }
        }
        int errorIndex = 49;
        try {
            errorIndex = FragmentUtils.indexOfErrorCode(errorCode);
        } catch (IllegalArgumentException ignored) {
        }
        bridge.onError(errorIndex);
    }

    @Override
    public RangeType asFlexibleType(TypeMark type) {
        return TypeOps.asFlexibleType(type);
    }

    public void dispatchFontResult(FontResult result) {
        CallbackExecutor executor = (CallbackExecutor) this.second;
        FontRequestCallback callback = (FontRequestCallback) this.first;
        int status = result.status;
        if (status == 0) {
            Typeface typeface = result.typeface;
            executor.execute(new TypefaceReady(callback, 0, typeface));
            return;
        }
        executor.execute(new FontFailed(status, 0, callback));
    }

    @Override
    public NonNullType asDefinitelyNotNull(SimpleTypeMark type) {
        return TypeOps.asDefinitelyNotNull(type);
    }

    public void parseConstraintStates(Context context, XmlResourceParser parser) {
        ConstraintGroup group = new ConstraintGroup();
        int attributeCount = parser.getAttributeCount();
        for (int i = 0; i < attributeCount; i++) {
            if ("id".equals(parser.getAttributeName(i))) {
                String attributeValue = parser.getAttributeValue(i);
                int identifier;
                if (attributeValue.contains("/")) {
                    identifier = context.getResources().getIdentifier(attributeValue.substring(attributeValue.indexOf('/') + 1), "id", context.getPackageName());
                } else {
                    identifier = -1;
                }
                if (identifier == -1) {
                    if (attributeValue.length() > 1) {
                        identifier = Integer.parseInt(attributeValue.substring(1));
                    } else {
                        Log.e("ConstraintLayoutStates", "error in parsing id");
                    }
                }
                try {
                    int eventType = parser.getEventType();
                    ConstraintEntry entry = null;
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        if (eventType != XmlPullParser.START_DOCUMENT) {
                            if (eventType != XmlPullParser.START_TAG) {
                                if (eventType == XmlPullParser.END_TAG) {
                                    String name = parser.getName();
                                    if ("ConstraintSet".equals(name)) {
                                        break;
                                    } else if (name.equalsIgnoreCase("Constraint") || name.equalsIgnoreCase("Guideline")) {
                                        group.constraints.put(entry.viewId, entry);
                                        entry = null;
                                    }
                                }
                            } else {
                                switch (parser.getName()) {
                                    case "Guideline":
                                        entry = ConstraintGroup.fromAttributes(context, Xml.asAttributeSet(parser));
                                        entry.layout.isGuideline = true;
                                        break;
                                    case "CustomAttribute":
                                        if (entry == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                        }
                                        CustomAttributes.parse(context, parser, entry.customAttributes);
                                        break;
                                    case "Layout":
                                        if (entry == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                        }
                                        entry.layout.load(context, Xml.asAttributeSet(parser));
                                        break;
                                    case "PropertySet":
                                        if (entry == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                        }
                                        entry.properties.load(context, Xml.asAttributeSet(parser));
                                        break;
                                    case "Barrier":
                                        entry = ConstraintGroup.fromAttributes(context, Xml.asAttributeSet(parser));
                                        entry.layout.helperType = 1;
                                        break;
                                    case "Transform":
                                        if (entry == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                        }
                                        entry.transform.load(context, Xml.asAttributeSet(parser));
                                        break;
                                    case "Constraint":
                                        entry = ConstraintGroup.fromAttributes(context, Xml.asAttributeSet(parser));
                                        break;
                                    case "Motion":
                                        if (entry == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                        }
                                        entry.motion.load(context, Xml.asAttributeSet(parser));
                                        break;
                                    default:
                                        break;
                                }
                            }
                        } else {
                            parser.getName();
                        }
                        eventType = parser.next();
                    }
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                ((SparseArray) this.second).put(identifier, group);
                return;
            }
        }
    }

    @Override
    public boolean isStarProjection(Projection projection) {
        return TypeOps.isStarProjection(projection);
    }

    public ItemHolderInfo takeAnimationInfo(ViewHolder holder, int flag) {
        SimpleArrayMap store = (SimpleArrayMap) this.first;
        int index = store.indexOfKey(holder);
        if (index >= 0) {
            t0_2 record = (t0_2) store.valueAt(index);
            if (record != null) {
                int flags = record.a;
                if ((flags & flag) != 0) {
                    int remaining = flags & (~flag);
                    record.a = remaining;
                    ItemHolderInfo info;
                    if (flag == 4) {
                        info = record.b;
                    } else {
                        if (flag != 8) {
                            throw new IllegalArgumentException("Must provide flag PRE or POST");
                        }
                        info = record.c;
                    }
                    if ((remaining & 12) == 0) {
                        store.removeAt(index);
                        record.a = 0;
                        record.b = null;
                        record.c = null;
                        t0_2.d.c(record);
                    }
                    return info;
                }
            }
        }
        return null;
    }

    @Override
    public boolean isFinalClassCtor(ConstructorMark ctor) {
        return TypeOps.isFinalClassCtor(ctor);
    }

    public void clearPreFlag(ViewHolder holder) {
        t0_2 record = (t0_2) ((SimpleArrayMap) this.first).get(holder);
        if (record == null) {
            return;
        }
        record.a &= -2;
    }

    @Override
    public TypeParam parameterAt(ConstructorMark ctor, int index) {
        return TypeOps.parameterAt(ctor, index);
    }

    public void removeViewHolder(ViewHolder holder) {
        IndexedStore store = (IndexedStore) this.second;
        int index = store.size() - 1;
        while (index >= 0) {
            if (holder != store.valueAt(index)) {
                index--;
                continue;
            }
            Object[] values = store.values;
            Object value = values[index];
            Object deleted = StoreMarkers.DELETED;
            if (value != deleted) {
                values[index] = deleted;
                store.garbage = true;
            }
            break;
        }
        t0_2 record = (t0_2) ((SimpleArrayMap) this.first).remove(holder);
        if (record != null) {
            record.a = 0;
            record.b = null;
            record.c = null;
            t0_2.d.c(record);
        }
    }

    @Override
    public ResolvedType typeOfProjection(Projection projection) {
        return TypeOps.typeOf(projection);
    }

    public LinkedBlockingQueue queryLogs(String query) {
        LinkedBlockingQueue queue = (LinkedBlockingQueue) this.second;
        queue.clear();
        Cursor cursor = ((WifiGuiderDatabase) this.first).getReadableDatabase().rawQuery(query, null);
        while (cursor.moveToNext()) {
            LogRecord record = new LogRecord();
            record.id = cursor.getString(cursor.getColumnIndex("_id"));
            record.data = cursor.getString(cursor.getColumnIndex("data"));
            record.timestamp = cursor.getLong(cursor.getColumnIndex("timestamp"));
            record.type = cursor.getString(cursor.getColumnIndex("logtype")).equals("dvc") ? 1 : 2;
            queue.add(record);
        }
        cursor.close();
        return queue;
    }

    @Override
    public void inspect(SimpleTypeMark type) {
        TypeOps.inspect(type);
    }

    public Triple splitQualifiedName(int index) {
        LinkedList packageParts = new LinkedList();
        LinkedList classParts = new LinkedList();
        boolean local = false;
        while (index != -1) {
            QualifiedName name = (QualifiedName) ((QualifiedNames) this.second).entries.get(index);
            StringTable strings = (StringTable) this.first;
            String part = (String) strings.strings.get(name.shortNameIndex);
            NameKind kind = name.kind;
            Intrinsics.checkNotNull(kind);
            int ordinal = kind.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal == 2) {
                        classParts.addFirst(part);
                        local = true;
                    }
                } else {
                    packageParts.addFirst(part);
                }
            } else {
                classParts.addFirst(part);
            }
            index = name.parentIndex;
        }
        return new Triple(packageParts, classParts, local);
    }

    @Override
    public TypeCtor constructorOfType(TypeMark type) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        PlainType simple = TypeOps.asSimpleType(type);
        if (simple == null) {
            simple = lowerBound(type);
        }
        return TypeOps.ctorOf(simple);
    }

    public NamedMember createNameKey(Identifier name, String descriptor) {
        Intrinsics.checkNotNullParameter(name, "name");
        String text = name.text();
        Intrinsics.checkNotNullExpressionValue(text, "name.asString()");
        return new NamedMember(this, new NameKey(text.concat(descriptor)));
    }

    @Override
    public boolean hasNotNullProjection(CapturedTypeMark type) {
        return TypeOps.hasNotNullProjection(type);
    }

    public File copyToCacheFile(InputStream inputStream, FileExtension format) throws IOException {
        String fileName = buildCacheFileName((String) this.second, format, true);
        File file = new File(((Context) this.first).getCacheDir(), fileName);
        try {
            FileOutputStream outputStream = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
                outputStream.flush();
                outputStream.close();
                return file;
            } catch (Throwable th) {
                outputStream.close();
                throw th;
            }
        } finally {
            inputStream.close();
        }
    }

    @Override
    public boolean isOldCapturedType(CapturedTypeMark type) {
        return type instanceof OldCapturedType;
    }

    public void writeFields(int limit, Output output) {
        Iterator iterator = (Iterator) this.first;
        while (true) {
            Map.Entry entry = (Map.Entry) this.second;
            if (entry == null || ((FieldInfo) entry.getKey()).number >= limit) {
                return;
            }
            FieldInfo field = (FieldInfo) ((Map.Entry) this.second).getKey();
            Object value = ((Map.Entry) this.second).getValue();
            FieldWriter writer = FieldWriter.DEFAULT;
            FieldType type = field.type;
            int number = field.number;
            if (field.repeated) {
                for (Object item : (List) value) {
                    if (type == FieldType.GROUP) {
                        Message message = (Message) item;
                        output.writeTag(number, 3);
                        message.writeTo(output);
                        output.writeTag(number, 4);
                    } else {
                        output.writeTag(number, type.wireType);
                        FieldWriter.writeValue(output, type, item);
                    }
                }
            } else if (type == FieldType.GROUP) {
                Message message = (Message) value;
                output.writeTag(number, 3);
                message.writeTo(output);
                output.writeTag(number, 4);
            } else {
                output.writeTag(number, type.wireType);
                FieldWriter.writeValue(output, type, value);
            }
            if (iterator.hasNext()) {
                this.second = iterator.next();
            } else {
                this.second = null;
            }
        }
    }

    @Override
    public Set integerLiteralTypes(SimpleTypeMark type) {
        return TypeOps.integerLiteralTypes(this, type);
    }

    @Override
    public TypeTags attributesOf(TypeMark type) {
        return TypeOps.attributesOf(type);
    }

    @Override
    public boolean isDefinitelyNotNull(TypeMark type) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        PlainType simple = TypeOps.asSimpleType(type);
        return (simple != null ? TypeOps.asDefinitelyNotNull(simple) : null) != null;
    }

    @Override
    public PlainType lowerBound(TypeMark type) {
        PlainType bound;
        Intrinsics.checkNotNullParameter(type, "<this>");
        RangeType range = TypeOps.asFlexibleType(type);
        if (range != null && (bound = TypeOps.lowerBoundOf(range)) != null) {
            return bound;
        }
        PlainType simple = TypeOps.asSimpleType(type);
        Intrinsics.checkNotNull(simple);
        return simple;
    }

    @Override
    public Collection supertypes(ConstructorMark ctor) {
        return TypeOps.supertypes(ctor);
    }

    @Override
    public Projection argumentAt(TypeMark type, int index) {
        return TypeOps.argumentAt(type, index);
    }

    @Override
    public boolean isLocalName(int index) {
        return ((Boolean) splitQualifiedName(index).getThird()).booleanValue();
    }

    @Override
    public boolean isParameterOf(TypeParam parameter, ConstructorMark ctor) {
        return TypeOps.isParameterOf(parameter, ctor);
    }

    @Override
    public PlainType originalOf(NonNullType type) {
        return TypeOps.originalOf(type);
    }

    @Override
    public PlainType asSimpleType(TypeMark type) {
        return TypeOps.asSimpleType(type);
    }

    @Override
    public boolean isIntegerLiteralCtor(ConstructorMark ctor) {
        return TypeOps.isIntegerLiteralCtor(ctor);
    }

    @Override
    public int argumentsCount(TypeMark type) {
        return TypeOps.argumentsCount(type);
    }

    @Override
    public void noteConstructor(SimpleTypeMark type, ConstructorMark ctor) {
    }

    @Override
    public ClassPayload findClassData(ClassRef classId) {
        Intrinsics.checkNotNullParameter(classId, "classId");
        ClassFinder finder = (ClassFinder) this.first;
        ClassLoaderBridge loader = (ClassLoaderBridge) this.second;
        Intrinsics.checkNotNullParameter(loader.components().config, "<this>");
        FoundClass found = finder.findClass(classId, VersionInfo.CURRENT);
        if (found == null) {
            return null;
        }
        ClassIds.of(found.source).equals(classId);
        return loader.classDataOf(found);
    }

    @Override
    public PlainType withNullability(SimpleTypeMark type, boolean nullable) {
        return TypeOps.withNullability(type, nullable);
    }

    @Override
    public int priority() {
        switch (this.classId) {
            case 4:
                return 0;
            default:
                return 0;
        }
    }

    @Override
    public int projectionKind(Projection projection) {
        return TypeOps.projectionKind(projection);
    }

    @Override
    public SimpleTypeMark originalIfNotNull(SimpleTypeMark type) {
        PlainType original;
        Intrinsics.checkNotNullParameter(type, "<this>");
        NonNullType notNull = TypeOps.asDefinitelyNotNull(type);
        return (notNull == null || (original = TypeOps.originalOf(notNull)) == null) ? type : original;
    }

    @Override
    public ResolvedType lowerTypeOf(CapturedTypeMark type) {
        return TypeOps.lowerTypeOf(type);
    }

    @Override
    public PlainType withoutCapture(SimpleTypeMark type) {
        return TypeOps.withoutCapture(type);
    }

    @Override
    public PlainType upperBoundOf(RangeType type) {
        return TypeOps.upperBoundOf(type);
    }

    @Override
    public Projection projectionOf(CaptureSource source) {
        return TypeOps.projectionOf(source);
    }

    @Override
    public TypeCtor constructorOf(SimpleTypeMark type) {
        return TypeOps.ctorOf(type);
    }

    @Override
    public Object getResult() {
        return (y_2) this.first;
    }

    @Override
    public String getString(int index) {
        String text = (String) ((StringTable) this.first).strings.get(index);
        Intrinsics.checkNotNullExpressionValue(text, "strings.getString(index)");
        return text;
    }

    @Override
    public ArgumentListMark argumentsOf(SimpleTypeMark type) {
        return TypeOps.argumentsOf(type);
    }

    @Override
    public TypeMark prepareType(TypeMark type) {
        return TypeOps.prepareType(this, type);
    }

    @Override
    public Projection argumentOrNull(SimpleTypeMark type, int index) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        if (index < 0 || index >= TypeOps.argumentsCount(type)) {
            return null;
        }
        return TypeOps.argumentAt(type, index);
    }

    @Override
    public Projection getArgument(ArgumentListMark list, int index) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        if (list instanceof SimpleTypeMark) {
            return TypeOps.argumentAt((TypeMark) list, index);
        }
        if (list instanceof ArgumentArray) {
            Object item = ((ArgumentArray) list).get(index);
            Intrinsics.checkNotNullExpressionValue(item, "get(index)");
            return (Projection) item;
        }
        String text = String.valueOf(list);
        Class<?> type = list.getClass();
        StringBuilder sb = new StringBuilder("unknown type argument list type: ");
        sb.append(text);
        sb.append(", ");
        sb.append(ClassNames.RESOLVER.nameOf(type));
        throw new IllegalStateException(sb.toString());
    }

    @Override
    public boolean hasFlexibleNullability(ResolvedType type) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        return TypeOps.isMarkedNullable(lowerBound(type)) != TypeOps.isMarkedNullable(upperBound(type));
    }

    @Override
    public boolean identicalArguments(SimpleTypeMark left, SimpleTypeMark right) {
        return TypeOps.identicalArguments(left, right);
    }

    @Override
    public void probeFlexible(TypeMark type) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        TypeOps.asFlexibleType(type);
    }

    @Override
    public SupertypePolicy supertypePolicy(SimpleTypeMark type) {
        return TypeOps.supertypePolicy(this, type);
    }

    @Override
    public boolean isClassCtor(ConstructorMark ctor) {
        return TypeOps.isClassCtor(ctor);
    }

    @Override
    public ResolvedType nullableOf(TypeMark type) {
        return TypeOps.nullableOf(type);
    }

    @Override
    public CapturedCtor capturedCtor(CapturedTypeMark type) {
        return TypeOps.capturedCtor(type);
    }

    @Override
    public boolean isIntegerLiteralType(SimpleTypeMark type) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        return TypeOps.isIntegerLiteralCtor(TypeOps.ctorOf(type));
    }

    @Override
    public boolean isAnyCtor(ConstructorMark ctor) {
        return TypeOps.isAnyCtor(ctor);
    }

    @Override
    public String getQualifiedName(int index) {
        Triple parts = splitQualifiedName(index);
        List packageParts = (List) parts.getFirst();
        String className = CollectionsKt.joinToString((List) parts.getSecond(), ".", "", "", -1, "...", null);
        if (packageParts.isEmpty()) {
            return className;
        }
        return CollectionsKt.joinToString(packageParts, "/", "", "", -1, "...", null) + "/" + className;
    }

    @Override
    public int sizeOf(ArgumentListMark list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        if (list instanceof SimpleTypeMark) {
            return TypeOps.argumentsCount((TypeMark) list);
        }
        if (list instanceof ArgumentArray) {
            return ((ArgumentArray) list).size();
        }
        String text = String.valueOf(list);
        Class<?> type = list.getClass();
        StringBuilder sb = new StringBuilder("unknown type argument list type: ");
        sb.append(text);
        sb.append(", ");
        sb.append(ClassNames.RESOLVER.nameOf(type));
        throw new IllegalStateException(sb.toString());
    }

    @Override
    public int varianceOfParameter(TypeParam parameter) {
        Intrinsics.checkNotNullParameter(parameter, "$receiver");
        int variance = parameter.variance();
        FragmentUtils.throwIfNull(variance, "this.variance");
        return Variances.convert(variance);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        ((PreferenceGroup) this.first).setInitialExpandedChildrenCount(Integer.MAX_VALUE);
        PreferenceGroupAdapter notifier = (PreferenceGroupAdapter) this.second;
        notifier.onPreferenceHierarchyChange(preference);
        return true;
    }

    @Override
    public int captureStatus(CapturedTypeMark type) {
        return TypeOps.captureStatus(type);
    }

    @Override
    public boolean isLocalCtor(ConstructorMark ctor) {
        return TypeOps.isLocalCtor(ctor);
    }

    @Override
    public boolean q(CharSequence charSequence, int start, int end, w_2 metadata) {
        if ((metadata.c & 4) > 0) {
            return true;
        }
        if (((y_2) this.first) == null) {
            this.first = new y_2(charSequence instanceof Spannable ? (Spannable) charSequence : new SpannableString(charSequence));
        }
        ((SpanMaker) this.second).getClass();
        x_2 span = new x_2(metadata);
        ((y_2) this.first).setSpan(span, start, end, 33);
        return true;
    }

    public void add(String name, String value) {
        if (value == null) {
            throw new NullPointerException("value == null");
        }
        ((ArrayList) this.first).add(UrlCanon.canonicalize(name, 0, name.length(), " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true));
        ((ArrayList) this.second).add(UrlCanon.canonicalize(value, 0, value.length(), " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true));
    }

    @Override
    public CapturedTypeMark asCapturedType(SimpleTypeMark type) {
        return TypeOps.asCapturedType(this, type);
    }

    public void putAnimationInfo(ViewHolder holder, ItemHolderInfo info) {
        SimpleArrayMap store = (SimpleArrayMap) this.first;
        t0_2 record = (t0_2) store.get(holder);
        if (record == null) {
            record = t0_2.a();
            store.put(holder, record);
        }
        record.c = info;
        record.a |= 8;
    }

    @Override
    public void inspectCaptured(SimpleTypeMark type) {
        TypeOps.inspectCaptured(type);
    }

    public void resetArray() {
        int[] lookup = (int[]) this.first;
        if (lookup != null) {
            Arrays.fill(lookup, -1);
        }
        this.second = null;
    }

    @Override
    public ResolvedType intersectTypes(ArrayList types) {
        String[] names = new String[1];
        int size = types.size();
        if (size == 0) {
            throw new IllegalStateException("Expected some types");
        }
        if (size == 1) {
            return (ResolvedType) CollectionsKt.single(types);
        }
        boolean hasError = false;
        boolean hasRange = false;
        ArrayList lowers = new ArrayList(CollectionsKt.collectionSizeOrDefault(types, 10));
        Iterator it = types.iterator();
        while (it.hasNext()) {
            ResolvedType type = (ResolvedType) it.next();
            hasError = hasError || TypeUtils.isError(type);
            PlainType plain;
            if (type instanceof PlainType) {
                plain = (PlainType) type;
            } else {
                if (!(type instanceof RangeType)) {
                    throw new NoWhenBranchMatchedException();
                }
                plain = ((RangeType) type).lower;
                hasRange = true;
            }
            lowers.add(plain);
        }
        if (hasError) {
            names[0] = types.toString();
            return ErrorTypes.create(ErrorKind.INTERSECTION_OF_ERROR_TYPES, names);
        }
        Intersector intersector = Intersector.INSTANCE;
        if (!hasRange) {
            return intersector.intersect(lowers);
        }
        ArrayList uppers = new ArrayList(CollectionsKt.collectionSizeOrDefault(types, 10));
        Iterator it2 = types.iterator();
        while (it2.hasNext()) {
            uppers.add(TypeUtils.upperBound((ResolvedType) it2.next()));
        }
        return RangeTypes.of(intersector.intersect(lowers), intersector.intersect(uppers));
    }

    public void ensureCapacity(int position) {
        int[] lookup = (int[]) this.first;
        if (lookup == null) {
            int[] created = new int[Math.max(position, 10) + 1];
            this.first = created;
            Arrays.fill(created, -1);
        } else if (position >= lookup.length) {
            int length = lookup.length;
            while (length <= position) {
                length *= 2;
            }
            int[] grown = new int[length];
            this.first = grown;
            System.arraycopy(lookup, 0, grown, 0, lookup.length);
            int[] current = (int[]) this.first;
            Arrays.fill(current, lookup.length, current.length, -1);
        }
    }

    @Override
    public PlainType upperBound(TypeMark type) {
        PlainType bound;
        Intrinsics.checkNotNullParameter(type, "<this>");
        RangeType range = TypeOps.asFlexibleType(type);
        if (range != null && (bound = TypeOps.upperBoundOf(range)) != null) {
            return bound;
        }
        PlainType simple = TypeOps.asSimpleType(type);
        Intrinsics.checkNotNull(simple);
        return simple;
    }

    public LottieResult<LottieComposition> fetchRemoteConfig() throws IOException {
        String url = (String) this.first;
        Trace.mark();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("GET");
        try {
            connection.connect();
            if (connection.getErrorStream() == null && connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                LottieResult<LottieComposition> result = parseDownloadedConfig(connection);
                Trace.mark();
                return result;
            }
            String errorBody = readErrorBody(connection);
            return new LottieResult<>(new IllegalArgumentException("Unable to fetch " + url + ". Failed with " + connection.getResponseCode() + "\n" + errorBody));
        } catch (Exception e) {
            return new LottieResult<>(e);
        } finally {
            connection.disconnect();
        }
    }

    @Override
    public boolean isNothing(SimpleTypeMark type) {
        Intrinsics.checkNotNullParameter(type, "<this>");
        return TypeOps.isNothingCtor(constructorOfType(type)) && !TypeOps.isNullable(type);
    }

    @Override
    public ResolvedType createRange(SimpleTypeMark lower, SimpleTypeMark upper) {
        return TypeOps.createRange(this, lower, upper);
    }

    public View findFocusableView(int from, int to, int preferredFlags, int acceptableFlags) {
        int step;
        s0_2 flags = (s0_2) this.second;
        O callback = (O) this.first;
        int start = callback.d();
        int end = callback.c();
        if (to <= from) {
            step = -1;
        } else {
            step = 1;
        }
        View acceptable = null;
        while (from != to) {
            View child = callback.b.getChildAt(from);
            int childStart = callback.b(child);
            int childEnd = callback.a(child);
            flags.b = start;
            flags.c = end;
            flags.d = childStart;
            flags.e = childEnd;
            if (preferredFlags != 0) {
                flags.a = preferredFlags;
                if (flags.a()) {
                    return child;
                }
            }
            if (acceptableFlags != 0) {
                flags.a = acceptableFlags;
                if (flags.a()) {
                    acceptable = child;
                }
            }
            from += step;
        }
        return acceptable;
    }

    @Override
    public int parametersCount(ConstructorMark ctor) {
        return TypeOps.parametersCount(ctor);
    }

    public void addMethodSignature(String name, Function1 block) {
        Map table = ((SignatureTable) this.second).entries;
        MethodBuilder builder = new MethodBuilder(this, name);
        block.invoke(builder);
        ArrayList<Pair> parameters = builder.parameters;
        ArrayList descriptors = new ArrayList(CollectionsKt.collectionSizeOrDefault(parameters, 10));
        for (Pair parameter : parameters) {
            descriptors.add(parameter.getFirst());
        }
        String returnType = (String) builder.returnType.getFirst();
        Intrinsics.checkNotNullParameter(returnType, "ret");
        String descriptor = name + '(' + CollectionsKt.joinToString(descriptors, "", "", "", -1, "...", Descriptors.MAPPER) + ')' + (returnType.length() > 1 ? "L" + returnType + ";" : returnType);
        String className = (String) this.first;
        Intrinsics.checkNotNullParameter(className, "internalName");
        Intrinsics.checkNotNullParameter(descriptor, "jvmDescriptor");
        String key = className + "." + descriptor;
        TypeQualifiers returnQualifiers = (TypeQualifiers) builder.returnType.getSecond();
        ArrayList qualifiers = new ArrayList(CollectionsKt.collectionSizeOrDefault(parameters, 10));
        for (Pair parameter : parameters) {
            qualifiers.add(parameter.getSecond());
        }
        table.put(key, new MethodInfo(returnQualifiers, qualifiers));
    }

    @Override
    public boolean hasCapturedForm(SimpleTypeMark type) {
        PlainType simple;
        Intrinsics.checkNotNullParameter(type, "<this>");
        return ((simple = TypeOps.asSimpleType(type)) != null ? TypeOps.asCapturedType(this, simple) : null) != null;
    }

    @Override
    public PlainType lowerBoundOf(RangeType type) {
        return TypeOps.lowerBoundOf(type);
    }

    @Override
    public void run() {
        switch (this.classId) {
            case 4:
                Map data = (Map) this.first;
                ServiceConnector connector = (ServiceConnector) this.second;
                boolean active = ServiceConnector.isActive(connector);
                BigDataClient client = connector.client;
                Context context = connector.context;
                if (active) {
                    if (710000000 > BigDataUtils.versionCode(context)) {
                        if (!client.consent.isAgreed()) {
                            LogUtil.debug("user do not agree");
                            return;
                        }
                        data.remove("pd");
                        data.remove("ps");
                    }
                    if (data != null && !data.isEmpty()) {
                        if (BigDataUtils.mode < 2) {
                            client.getClass();
                            if (TextUtils.isEmpty(connector.options.deviceId)) {
                                LogUtil.debug("did is empty");
                                return;
                            }
                        }
                        if ("pp".equals(data.get("t"))) {
                            data.remove("t");
                            SharedPreferences sharedPreferences = context.getSharedPreferences("SAProperties", Context.MODE_PRIVATE);
                            for (Map.Entry entry : (Set<Map.Entry>) data.entrySet()) {
                                if (TextUtils.isEmpty((CharSequence) entry.getValue())) {
                                    sharedPreferences.edit().remove((String) entry.getKey()).apply();
                                } else {
                                    sharedPreferences.edit().putString((String) entry.getKey(), (String) entry.getValue()).apply();
                                }
                            }
                            BigDataUtils.syncProperties(context, client);
                        } else {
                            if ("ev".equals(data.get("t"))) {
                                String eventType = (String) data.get("et");
                                if (eventType != null && (eventType.equals(String.valueOf(10)) || eventType.equals(String.valueOf(11)))) {
                                    String guid = context.getSharedPreferences("SAProperties", Context.MODE_PRIVATE).getString("guid", "");
                                    if (!TextUtils.isEmpty(guid)) {
                                        String customData = (String) data.get("cd");
                                        Map customMap;
                                        if (TextUtils.isEmpty(customData)) {
                                            customMap = new HashMap();
                                        } else {
                                            // Entries are separated by \u0004, key and value by \u0005.
                                            HashMap parsed = new HashMap();
                                            for (String pair : customData.split("\u0004")) {
                                                String[] keyValue = pair.split("\u0005");
                                                if (keyValue.length > 1) {
                                                    parsed.put(keyValue[0], keyValue[1]);
                                                }
                                            }
                                            customMap = parsed;
                                        }
                                        customMap.put("guid", guid);
                                        data.put("cd", BigDataUtils.encode(BigDataUtils.serialize(customMap), 2));
                                    }
                                }
                            }
                            LogUtil.senderFor(connector.application, BigDataUtils.mode, client).send(data);
                        }
                    } else {
                        LogUtil.debug("Failure to send Logs : No data");
                    }
                }
                return;
            default:
                ServiceConnector prefsConnector = (ServiceConnector) this.second;
                Context prefsContext = prefsConnector.context;
                HashMap prefsMap = (HashMap) this.first;
                SharedPreferences preferences = BigDataUtils.appPreferences(prefsContext);
                for (String key : preferences.getStringSet("AppPrefs", new HashSet<>())) {
                    preferences.edit().remove(key).apply();
                }
                preferences.edit().remove("AppPrefs").apply();
                HashSet<String> keys = new HashSet<>();
                for (Map.Entry entry : (Set<Map.Entry>) prefsMap.entrySet()) {
                    String key = (String) entry.getKey();
                    keys.add(key);
                    preferences.edit().putStringSet(key, (Set) entry.getValue()).apply();
                }
                preferences.edit().putStringSet("AppPrefs", keys).apply();
                if (ServiceConnector.isActive(prefsConnector)) {
                    BigDataUtils.syncPreferences(prefsConnector.context, prefsConnector.client);
                }
                return;
        }
    }

    public AppDataTask(Object second, int classId, Object first) {
        this.classId = classId;
        this.second = second;
        this.first = first;
    }

    public AppDataTask(Object first, Object second, int classId, boolean flag) {
        this.classId = classId;
        this.first = first;
        this.second = second;
    }

    public AppDataTask(StringTable strings, QualifiedNames qualifiedNames) {
        this.classId = 19;
        Intrinsics.checkNotNullParameter(strings, "strings");
        Intrinsics.checkNotNullParameter(qualifiedNames, "qualifiedNames");
        this.first = strings;
        this.second = qualifiedNames;
    }

    public AppDataTask(HashMap map, EqualityRule equalityAxioms) {
        this.classId = 22;
        Intrinsics.checkNotNullParameter(equalityAxioms, "equalityAxioms");
        this.first = map;
        this.second = equalityAxioms;
    }

    public AppDataTask(int classId, Context context, String url) {
        this.classId = classId;
        switch (classId) {
            case 9:
                Context applicationContext = context.getApplicationContext();
                this.first = url;
                this.second = new AppDataTask(8, applicationContext, url);
                return;
            default:
                this.first = context.getApplicationContext();
                this.second = url;
                return;
        }
    }

    public AppDataTask(Context context) {
        this.classId = 12;
        SQLiteOpenHelper helper = new WifiGuiderDatabase(context, "SamsungAnalytics.db", null, 1, 0);
        this.second = new LinkedBlockingQueue();
        this.first = helper;
        helper.getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS logs_v2 (_id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp INTEGER, logtype TEXT, data TEXT)");
        // Rows older than five days are dropped.
        helper.getWritableDatabase().delete("logs_v2", "timestamp <= ?", new String[]{String.valueOf(System.currentTimeMillis() - 5 * DateUtils.DAY_IN_MILLIS)});
    }

    public AppDataTask(FrameLayout frameLayout) {
        this.classId = 18;
        this.first = frameLayout;
        this.second = new FadeState();
        Interpolator interpolator = AnimationUtils.loadInterpolator(frameLayout.getContext(), R.interpolator.fade_interpolator);
        Property<View, Float> alpha = View.ALPHA;
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(null, alpha, 0.0f, 1.0f);
        fadeIn.setInterpolator(interpolator);
        fadeIn.setDuration(200L);
        fadeIn.setStartDelay(100L);
        fadeIn.addListener(new StartListener(0, fadeIn));
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(null, alpha, 1.0f, 0.0f);
        fadeOut.setInterpolator(interpolator);
        fadeOut.setDuration(100L);
        fadeOut.addListener(new EndListener(fadeOut, this));
        new AnimatorSet().playTogether(fadeOut, fadeIn);
    }

    public AppDataTask(Application application, BigDataClient client) {
        this.classId = 15;
        this.first = application;
        this.second = client;
        client.getClass();
    }

    public AppDataTask(ConfigSource source, HashMap map, HashMap extra) {
        this.classId = 13;
        this.first = source;
        this.second = map;
    }

    public AppDataTask(Map map) {
        this.classId = 6;
        this.first = map;
        this.second = new CacheStore("Java nullability annotation states").memoize(new NullabilityStates(2, this));
    }

    public AppDataTask(int classId) {
        this.classId = classId;
        switch (classId) {
            case 17:
                this.first = new Rect();
                this.second = new Rect();
                break;
            case 26:
                this.first = new SparseIntArray();
                this.second = new SparseIntArray();
                break;
            case 29:
                this.first = new SimpleArrayMap(0);
                this.second = new IndexedStore();
                break;
            default:
                this.first = new ArrayList();
                this.second = new ArrayList();
                break;
        }
    }

    public AppDataTask(O callback) {
        this.classId = 28;
        this.first = callback;
        s0_2 flags = new s0_2();
        flags.a = 0;
        this.second = flags;
    }

    public AppDataTask(SignatureTable table, String className) {
        this.classId = 10;
        Intrinsics.checkNotNullParameter(className, "className");
        this.second = table;
        this.first = className;
    }

    public AppDataTask(ArrayList colors, ArrayList positions) {
        this.classId = 7;
        int size = colors.size();
        this.first = new int[size];
        this.second = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) this.first)[i] = ((Integer) colors.get(i)).intValue();
            ((float[]) this.second)[i] = ((Float) positions.get(i)).floatValue();
        }
    }

    public AppDataTask(int startColor, int endColor) {
        this.classId = 7;
        this.first = new int[]{startColor, endColor};
        this.second = new float[]{0.0f, 1.0f};
    }

    public AppDataTask(int startColor, int centerColor, int endColor) {
        this.classId = 7;
        this.first = new int[]{startColor, centerColor, endColor};
        this.second = new float[]{0.0f, 0.5f, 1.0f};
    }

    public AppDataTask(EditText editText) {
        this.classId = 23;
        this.first = editText;
        EditTextWatcher watcher = new EditTextWatcher(editText);
        this.second = watcher;
        editText.addTextChangedListener(watcher);
        if (WatchingEditableFactory.instance == null) {
            synchronized (WatchingEditableFactory.LOCK) {
                if (WatchingEditableFactory.instance == null) {
                    WatchingEditableFactory factory = new WatchingEditableFactory();
                    try {
                        WatchingEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, WatchingEditableFactory.class.getClassLoader());
                    } catch (Throwable ignored) {
                    }
                    WatchingEditableFactory.instance = factory;
                }
            }
        }
        editText.setEditableFactory(WatchingEditableFactory.instance);
    }

    public AppDataTask(View view) {
        this.classId = 20;
        this.second = new LinkedList();
        this.first = view;
    }

    public AppDataTask(ExtendableMessage message) {
        this.classId = 21;
        Iterator iterator = ((FieldEntries) message.extensions.fields.entrySet()).iterator();
        this.first = iterator;
        if (iterator.hasNext()) {
            this.second = iterator.next();
        }
    }

    @Override
    public void onResponse(okhttp3.Call call, Response response) throws IOException {
        handleApiResponse(response);
    }

    /** A request that got no response is a network error (INT_0000). */
    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        ((TokenResponseCallback) this.first).onError(42);
    }

    public LottieResult<LottieComposition> parseDownloadedConfig(HttpURLConnection connection) throws IOException {
        String url = (String) this.first;
        AppDataTask cache = (AppDataTask) this.second;
        String contentType = connection.getContentType();
        if (contentType == null) {
            contentType = "application/json";
        }
        int hashCode = contentType.hashCode();
        FileExtension format;
        LottieResult<LottieComposition> result;
        parse:
        {
            if (hashCode != -1248325150) {
                if (hashCode == -43840953) {
                    contentType.equals("application/json");
                }
            } else if (contentType.equals("application/zip")) {
                Trace.mark();
                InputStream inputStream = connection.getInputStream();
                format = FileExtension.ZIP;
                File file = cache.copyToCacheFile(inputStream, format);
                ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(file));
                try {
                    result = LottieCompositionFactory.fromZipStreamSync(zipInputStream, url);
                } finally {
                    Utils.closeQuietly(zipInputStream);
                }
                break parse;
            }
            Trace.mark();
            InputStream inputStream = connection.getInputStream();
            format = FileExtension.JSON;
            File file = cache.copyToCacheFile(inputStream, format);
            result = LottieCompositionFactory.fromJsonInputStreamSync(new FileInputStream(new File(file.getAbsolutePath())), url);
        }
        if (result.getValue() != null) {
            File file = new File(((Context) cache.first).getCacheDir(), buildCacheFileName((String) cache.second, format, true));
            File target = new File(file.getAbsolutePath().replace(".temp", ""));
            boolean renamed = file.renameTo(target);
            target.toString();
            Trace.mark();
            if (!renamed) {
                Trace.warn("Unable to rename cache file " + file.getAbsolutePath() + " to " + target.getAbsolutePath() + ".");
            }
        }
        return result;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
