// Stand-in for an obfuscated type-checker internal of a Kotlin reflection library: the constructor of a captured type.
package typecheck;

import captured.CaptureSource;
import typemodel.Projection;
import typemodel.TypeCtor;

public class CapturedCtor extends TypeCtor implements CaptureSource {
    public final Projection projection;

    public CapturedCtor(Projection projection) {
        super("Captured(" + projection + ")", TypeCtor.NOT_DENOTABLE, null, null);
        this.projection = projection;
    }

    @Override
    public Projection projection() {
        return projection;
    }
}
