// Stand-in for an obfuscated type-checker internal of a Kotlin reflection library: the type context a compiler back end uses.
package typebackend;

import java.util.ArrayList;

import typemodel.ResolvedType;

public interface BackendContext {
    ResolvedType intersectTypes(ArrayList types);
}
