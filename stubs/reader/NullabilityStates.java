// Stand-in for an obfuscated internal of a Kotlin reflection library: looks up the nullability state of an annotation's package: the entry of the nearest enclosing package
// in the owner's map (owner.first), or null.
package reader;

import app.data.AppDataTask;
import kotlin.jvm.functions.Function1;

import java.util.Map;

public class NullabilityStates implements Function1 {
    public final int kind;
    public final AppDataTask owner;

    public NullabilityStates(int kind, AppDataTask owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object name) {
        Map states = (Map) owner.first;
        String current = (String) name;
        while (true) {
            Object state = states.get(current);
            if (state != null || current.isEmpty()) {
                return state;
            }
            int dot = current.lastIndexOf('.');
            current = dot < 0 ? "" : current.substring(0, dot);
        }
    }
}
