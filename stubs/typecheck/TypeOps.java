// Stand-in for an obfuscated type-checker internal of a Kotlin reflection library: the type system's basic operations on the type model.
package typecheck;

import captured.CaptureSource;
import captured.OldCapturedType;
import descriptors.TypeParam;
import marks.ArgumentListMark;
import marks.CapturedTypeMark;
import marks.ConstructorMark;
import marks.SimpleTypeMark;
import marks.TypeMark;
import typemodel.NonNullType;
import typemodel.PlainType;
import typemodel.Projection;
import typemodel.RangeType;
import typemodel.RangeTypes;
import typemodel.ResolvedType;
import typemodel.TypeCtor;
import typemodel.TypeTags;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Casts the type checker's marker interfaces to this stub's PlainType, RangeType and TypeCtor
 * model and answers each question from their fields and flag bits; the subtype test is a plain
 * walk over declared supertypes.
 */
public final class TypeOps {
    private TypeOps() {
    }

    private static PlainType plain(TypeMark type) {
        return type instanceof RangeType ? ((RangeType) type).lower : (PlainType) type;
    }

    public static TypeCtor ctorOf(SimpleTypeMark type) {
        return ((PlainType) type).ctor;
    }

    public static boolean sameCtor(ConstructorMark left, ConstructorMark right) {
        return left == right;
    }

    public static boolean isClassCtor(ConstructorMark ctor) {
        return ((TypeCtor) ctor).has(TypeCtor.CLASS);
    }

    public static boolean isFinalClassCtor(ConstructorMark ctor) {
        return isClassCtor(ctor) && ((TypeCtor) ctor).has(TypeCtor.FINAL);
    }

    public static boolean isNothingCtor(ConstructorMark ctor) {
        return ((TypeCtor) ctor).has(TypeCtor.NOTHING);
    }

    public static boolean isAnyCtor(ConstructorMark ctor) {
        return ((TypeCtor) ctor).has(TypeCtor.ANY);
    }

    public static boolean isIntegerLiteralCtor(ConstructorMark ctor) {
        return ((TypeCtor) ctor).has(TypeCtor.INTEGER_LITERAL);
    }

    public static boolean isLocalCtor(ConstructorMark ctor) {
        return ((TypeCtor) ctor).has(TypeCtor.LOCAL);
    }

    public static boolean isDenotable(ConstructorMark ctor) {
        return !((TypeCtor) ctor).has(TypeCtor.NOT_DENOTABLE);
    }

    public static int parametersCount(ConstructorMark ctor) {
        return ((TypeCtor) ctor).parameters.size();
    }

    public static TypeParam parameterAt(ConstructorMark ctor, int index) {
        return (TypeParam) ((TypeCtor) ctor).parameters.get(index);
    }

    public static boolean isParameterOf(TypeParam parameter, ConstructorMark ctor) {
        return ((TypeCtor) ctor).parameters.contains(parameter);
    }

    public static Collection supertypes(ConstructorMark ctor) {
        return ((TypeCtor) ctor).supertypes;
    }

    /** A subtype has the other's constructor among its own or its supertypes' constructors. */
    public static boolean isSubtype(PlainType sub, PlainType sup) {
        // Kotlin's subtype check compares type arguments by their variance and substitutes them
        // into supertypes; this stub requires equal argument lists when the constructors match and
        // walks supertypes as declared, so List<String> does not count as a subtype of List<out
        // Any> here.
        if (sub.nullable && !sup.nullable) {
            return false;
        }
        if (sub.ctor == sup.ctor || isAnyCtor(sup.ctor) || isNothingCtor(sub.ctor)) {
            return sub.ctor != sup.ctor || sub.arguments.equals(sup.arguments);
        }
        for (Object supertype : sub.ctor.supertypes) {
            if (isSubtype(plain((TypeMark) supertype).withNullability(sub.nullable), sup)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMarkedNullable(SimpleTypeMark type) {
        return ((PlainType) type).nullable;
    }

    /**
     * In Kotlin a type parameter with a nullable upper bound counts as nullable even when it is
     * not marked; this stub gives only the marked flag, the same as isMarkedNullable.
     */
    public static boolean isNullable(SimpleTypeMark type) {
        return ((PlainType) type).nullable;
    }

    public static boolean isStubType(SimpleTypeMark type) {
        return ((PlainType) type).ctor.has(TypeCtor.STUB);
    }

    public static RangeType asFlexibleType(TypeMark type) {
        return type instanceof RangeType ? (RangeType) type : null;
    }

    public static PlainType asSimpleType(TypeMark type) {
        return type instanceof PlainType ? (PlainType) type : null;
    }

    public static NonNullType asDefinitelyNotNull(SimpleTypeMark type) {
        return type instanceof NonNullType ? (NonNullType) type : null;
    }

    public static PlainType originalOf(NonNullType type) {
        return type.original;
    }

    public static PlainType lowerBoundOf(RangeType type) {
        return type.lower;
    }

    public static PlainType upperBoundOf(RangeType type) {
        return type.upper;
    }

    public static PlainType withNullability(SimpleTypeMark type, boolean nullable) {
        return ((PlainType) type).withNullability(nullable);
    }

    public static ResolvedType nullableOf(TypeMark type) {
        if (type instanceof RangeType) {
            RangeType range = (RangeType) type;
            return RangeTypes.of(range.lower.withNullability(true), range.upper.withNullability(true));
        }
        return ((PlainType) type).withNullability(true);
    }

    public static ResolvedType createRange(TypeContext context, SimpleTypeMark lower, SimpleTypeMark upper) {
        return RangeTypes.of((PlainType) lower, (PlainType) upper);
    }

    public static TypeMark prepareType(TypeContext context, TypeMark type) {
        if (type instanceof RangeType && ((RangeType) type).lower.equals(((RangeType) type).upper)) {
            return ((RangeType) type).lower;
        }
        return type;
    }

    public static TypeTags attributesOf(TypeMark type) {
        return plain(type).tags;
    }

    public static int argumentsCount(TypeMark type) {
        return plain(type).arguments.size();
    }

    public static Projection argumentAt(TypeMark type, int index) {
        return (Projection) plain(type).arguments.get(index);
    }

    public static ArgumentListMark argumentsOf(SimpleTypeMark type) {
        return (PlainType) type;
    }

    public static boolean identicalArguments(SimpleTypeMark left, SimpleTypeMark right) {
        return ((PlainType) left).arguments == ((PlainType) right).arguments;
    }

    public static boolean isStarProjection(Projection projection) {
        return projection.star;
    }

    public static int projectionKind(Projection projection) {
        return projection.kind;
    }

    public static ResolvedType typeOf(Projection projection) {
        return projection.type;
    }

    public static Set integerLiteralTypes(TypeContext context, SimpleTypeMark type) {
        TypeCtor ctor = ctorOf(type);
        return isIntegerLiteralCtor(ctor) ? new LinkedHashSet(ctor.supertypes) : Collections.emptySet();
    }

    /** Types with arguments have them substituted into their supertypes; others take them as they are. */
    public static SupertypePolicy supertypePolicy(TypeContext context, SimpleTypeMark type) {
        PlainType plain = (PlainType) type;
        return plain.arguments.isEmpty() ? SupertypePolicy.LOWER_IF_FLEXIBLE : new SupertypePolicy(plain);
    }

    public static CapturedTypeMark asCapturedType(TypeContext context, SimpleTypeMark type) {
        if (type instanceof NonNullType) {
            type = ((NonNullType) type).original;
        }
        return type instanceof CapturedTypeMark ? (CapturedTypeMark) type : null;
    }

    public static CapturedCtor capturedCtor(CapturedTypeMark type) {
        return (CapturedCtor) ((PlainType) type).ctor;
    }

    public static int captureStatus(CapturedTypeMark type) {
        return ((OldCapturedType) type).status;
    }

    public static ResolvedType lowerTypeOf(CapturedTypeMark type) {
        return ((OldCapturedType) type).lowerType;
    }

    public static boolean hasNotNullProjection(CapturedTypeMark type) {
        Projection projection = capturedCtor(type).projection;
        return !projection.star && !plain(projection.type).nullable;
    }

    public static Projection projectionOf(CaptureSource source) {
        return source.projection();
    }

    /** A captured type turns back into the type it captured. */
    public static PlainType withoutCapture(SimpleTypeMark type) {
        if (type instanceof OldCapturedType) {
            return plain(capturedCtor((CapturedTypeMark) type).projection.type).withNullability(((PlainType) type).nullable);
        }
        return (PlainType) type;
    }

    public static void inspect(SimpleTypeMark type) {
        if (!(type instanceof PlainType)) {
            throw new IllegalArgumentException("not a simple type: " + type);
        }
    }

    public static void inspectCaptured(SimpleTypeMark type) {
        if (!(type instanceof CapturedTypeMark)) {
            throw new IllegalArgumentException("not a captured type: " + type);
        }
    }
}
