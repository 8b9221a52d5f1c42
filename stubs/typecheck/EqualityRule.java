// Stand-in for an obfuscated type-checker internal of a Kotlin reflection library: decides whether two type constructors are the same.
package typecheck;

import typemodel.TypeCtor;

public interface EqualityRule {
    boolean equal(TypeCtor left, TypeCtor right);
}
