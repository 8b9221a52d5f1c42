// Stand-in for an obfuscated internal of a Kotlin reflection library: collects a method's parameter and return types (descriptor, qualifiers).
package signatures;

import tuples.Duo;

import java.util.ArrayList;

public class MethodBuilder {
    public final Object owner;
    public final String name;
    public final ArrayList<Duo> parameters = new ArrayList<>();
    public Duo returnType = new Duo("V", null);

    public MethodBuilder(Object owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    public void parameter(String type, TypeQualifiers qualifiers) {
        parameters.add(new Duo(type, qualifiers));
    }

    public void returns(String type, TypeQualifiers qualifiers) {
        returnType = new Duo(type, qualifiers);
    }
}
