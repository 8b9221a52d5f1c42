// Stand-in for an obfuscated type-checker internal of a Kotlin reflection library: the constructor of a captured type, which keeps the captured projection.
package captured;

import typemodel.Projection;

public interface CaptureSource {
    Projection projection();
}
