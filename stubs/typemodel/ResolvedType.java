// Stand-in for an obfuscated type-checker internal of a Kotlin reflection library: a resolved type (simple or flexible).
package typemodel;

import marks.TypeMark;

public abstract class ResolvedType implements TypeMark {
}
