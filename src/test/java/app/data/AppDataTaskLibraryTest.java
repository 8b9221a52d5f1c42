/*
 * Drives the library roles that AppDataTask takes on through its different constructors, checking
 * only their public results. These roles are a type context that compares constructors and
 * intersects types, a qualified-name table, a JVM method signature builder, a package-keyed
 * nullability lookup, an extension field writer, an int span array, and a few static helpers. Each
 * test builds its own instance, so no state carries over from one role to another.
 */
package app.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import codec.Output;
import kotlin.jvm.functions.Function1;
import protos.NameKind;
import protos.QualifiedName;
import protos.QualifiedNames;
import protos.StringTable;
import signatures.MethodBuilder;
import signatures.MethodInfo;
import signatures.TypeQualifiers;
import support.SignatureTable;
import typemodel.PlainType;
import typemodel.RangeType;
import typemodel.ResolvedType;
import typemodel.TypeCtor;
import typemodel.TypeUtils;
import wire.ExtendableMessage;
import wire.FieldInfo;
import wire.FieldType;

import com.airbnb.lottie.network.FileExtension;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** AppDataTask's library roles, through their public calls. */
public class AppDataTaskLibraryTest {

    /**
     * Builds a PlainType from a constructor and a nullability flag, with null as the middle
     * argument.
     */
    private static PlainType type(TypeCtor ctor, boolean nullable) {
        return new PlainType(ctor, null, nullable);
    }

    @Test
    public void typeContextComparesConstructorsAndIntersects() {
        // A small hierarchy: Int is final and extends Number, which extends Any, while Int2 has no
        // supertypes of its own.
        TypeCtor any = new TypeCtor("Any", TypeCtor.CLASS | TypeCtor.ANY, null, null);
        TypeCtor number = new TypeCtor("Number", TypeCtor.CLASS, null, Arrays.asList(type(any, false)));
        TypeCtor integer = new TypeCtor("Int", TypeCtor.CLASS | TypeCtor.FINAL, null, Arrays.asList(type(number, false)));
        TypeCtor alias = new TypeCtor("Int2", TypeCtor.CLASS, null, null);
        HashMap<TypeCtor, TypeCtor> axioms = new HashMap<>();
        // This axiom makes Int2 count as equal to Int, even though their names differ.
        axioms.put(alias, integer);
        // The equality callback compares constructor names only, so flags are ignored when
        // deciding equality.
        AppDataTask context = new AppDataTask(axioms, (left, right) -> left.name.equals(right.name));

        // Same name and different flags (0), so the two are equal.
        assertTrue(context.areEqualCtors(integer, new TypeCtor("Int", 0, null, null)));
        assertTrue(context.areEqualCtors(integer, alias));
        // The axiom only pairs Int2 with Int, so Number and Int2 stay unequal.
        assertFalse(context.areEqualCtors(number, alias));
        assertTrue(context.isFinalClassCtor(integer));

        PlainType numberType = type(number, false);
        PlainType intType = type(integer, false);
        // Intersecting Number with its subtype Int reduces to the more specific Int.
        assertEquals(intType, context.intersectTypes(new ArrayList<>(Arrays.asList(numberType, intType))));
        // A flexible Int..Int? range is intersected with non-null Number, so the lower bound is
        // Int and the upper bound becomes non-null.
        ResolvedType flexible = context.intersectTypes(new ArrayList<>(Arrays.asList(new RangeType(intType, intType.withNullability(true)), numberType)));
        assertEquals(intType, context.lowerBound(flexible));
        assertFalse(context.upperBound(flexible).nullable);
        PlainType error = new PlainType(new TypeCtor("?", TypeCtor.ERROR, null, null), null, false);
        // One error constructor among the inputs makes the whole intersection an error type.
        assertTrue(TypeUtils.isError(context.intersectTypes(new ArrayList<>(Arrays.asList(error, intType)))));
        // The bounds differ only in nullability, which counts as flexible nullability.
        assertTrue(context.hasFlexibleNullability(new RangeType(intType, intType.withNullability(true))));
    }

    @Test
    public void nameTableBuildsQualifiedNames() {
        StringTable strings = new StringTable(Arrays.asList("kotlin", "collections", "Map", "Entry", "local"));
        // Each entry holds a parent index (-1 for none), an index into the string table, and a
        // kind.
        QualifiedNames names = new QualifiedNames(Arrays.asList(
                new QualifiedName(-1, 0, NameKind.PACKAGE),
                new QualifiedName(0, 1, NameKind.PACKAGE),
                new QualifiedName(1, 2, NameKind.CLASS),
                new QualifiedName(2, 3, NameKind.CLASS),
                new QualifiedName(2, 4, NameKind.LOCAL)));
        AppDataTask table = new AppDataTask(strings, names);
        // Entry 3 leads to Map (entry 2), then to the packages collections and kotlin. Packages
        // are joined with '/' and classes with '.', giving kotlin/collections/Map.Entry.
        assertEquals("kotlin/collections/Map.Entry", table.getQualifiedName(3));
        // getString reads the string table directly, so index 3 is the plain "Entry".
        assertEquals("Entry", table.getString(3));
        assertFalse(table.isLocalName(3));
        // Entry 4 has the LOCAL kind, while entry 3 is a CLASS.
        assertTrue(table.isLocalName(4));
    }

    @Test
    public void signatureBuilderRecordsDescriptorAndQualifiers() {
        SignatureTable signatures = new SignatureTable();
        TypeQualifiers notNull = new TypeQualifiers(false, false);
        // The builder lambda receives a MethodBuilder. A parameter given null qualifiers still
        // keeps its place in the qualifier list.
        new AppDataTask(signatures, "java/util/Map").addMethodSignature("getOrDefault", value -> {
            MethodBuilder builder = (MethodBuilder) value;
            builder.parameter("java/lang/Object", notNull);
            builder.parameter("I", null);
            builder.returns("java/lang/Object", notNull);
            return null;
        });
        MethodInfo info = (MethodInfo) signatures.entries.get("java/util/Map.getOrDefault(Ljava/lang/Object;I)Ljava/lang/Object;");
        assertEquals(notNull, info.returnQualifiers);
        assertEquals(Arrays.asList(notNull, null), info.parameterQualifiers);
    }

    @Test
    public void nullabilityStatesTakeNearestPackage() {
        Map<String, String> states = new HashMap<>();
        states.put("org.jspecify", "strict");
        // The lookup function is held in the second field.
        Function1 lookup = (Function1) new AppDataTask(states).second;
        // No entry exists for org.jspecify.annotations, so the nearest enclosing package,
        // org.jspecify, supplies "strict".
        assertEquals("strict", lookup.invoke("org.jspecify.annotations"));
        assertEquals(null, lookup.invoke("javax.annotation"));
    }

    @Test
    public void extensionWriterWritesFieldsBelowLimitInOrder() {
        ExtendableMessage message = new ExtendableMessage();
        message.extensions.fields.put(new FieldInfo(5, FieldType.STRING, false), "hi");
        // Field 1 holds a list of two int32 values, and it ends up written as two separately
        // tagged values.
        message.extensions.fields.put(new FieldInfo(1, FieldType.INT32, true), Arrays.asList(1, 300));
        message.extensions.fields.put(new FieldInfo(9, FieldType.BOOL, false), true);
        AppDataTask writer = new AppDataTask(message);
        Output output = new Output();
        // Only fields numbered below 6 are written, in rising number order. Field 1 gives tag 8
        // with value 1, then tag 8 with varint 300 as 0xAC 0x02. Field 5 gives tag 42 ((5 << 3) |
        // 2), length 2, "hi".
        writer.writeFields(6, output);
        assertArrayEquals(new byte[] {8, 1, 8, (byte) 0xAC, 2, 42, 2, 'h', 'i'}, output.toByteArray());
        // The second call adds only field 9 (tag 72, value 1), bringing 9 bytes to 11, so fields
        // already written are not written again.
        writer.writeFields(100, output);
        assertEquals(11, output.toByteArray().length);
    }

    @Test
    public void spanLookupGrowsAndShifts() {
        AppDataTask lookup = new AppDataTask(null, null, 25, false);
        // A request for 3 is expected to leave an array of length 11.
        lookup.ensureCapacity(3);
        int[] spans = (int[]) lookup.first;
        assertEquals(11, spans.length);
        spans[2] = 7;
        spans[3] = 8;
        // Entries from index 2 move up by one (the 7 lands at 3) and the freed slot 2 is set to
        // -1.
        lookup.removeRange(2, 1);
        assertEquals(7, ((int[]) lookup.first)[3]);
        assertEquals(-1, ((int[]) lookup.first)[2]);
        // This call moves entries down by one, bringing the 7 back to index 2.
        lookup.removeRangeShifted(0, 1);
        assertEquals(7, ((int[]) lookup.first)[2]);
        // resetArray fills every slot with -1.
        lookup.resetArray();
        assertEquals(-1, ((int[]) lookup.first)[2]);
    }

    @Test
    public void smallHelpers() {
        AppDataTask gradient = new AppDataTask(1, 2, 3);
        assertArrayEquals(new int[] {1, 2, 3}, (int[]) gradient.first);
        // Three colors get evenly spaced positions 0, 0.5 and 1.
        assertArrayEquals(new float[] {0f, 0.5f, 1f}, (float[]) gradient.second, 0f);
        assertEquals(2, AppDataTask.countWrappedLines(7, 3));
        // Characters that are not letters or digits are dropped from the URL, the result gets the
        // lottie_cache_ prefix, and the true flag inserts .temp before the extension.
        assertEquals("lottie_cache_httpsaexamplecomxjson.temp.json", AppDataTask.buildCacheFileName("https://a.example.com/x.json", FileExtension.JSON, true));
    }
}
