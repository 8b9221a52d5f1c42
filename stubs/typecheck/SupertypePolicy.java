// Stand-in for an obfuscated type-checker internal of a Kotlin reflection library: how supertypes of a type are taken (as-is, or by substituting its arguments).
package typecheck;

import typemodel.PlainType;

public class SupertypePolicy {
    public static final SupertypePolicy LOWER_IF_FLEXIBLE = new SupertypePolicy(null);

    /** The type whose arguments are substituted into the supertypes; null for none. */
    public final PlainType substituted;

    public SupertypePolicy(PlainType substituted) {
        this.substituted = substituted;
    }
}
