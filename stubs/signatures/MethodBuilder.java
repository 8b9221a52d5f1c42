// Stand-in for an obfuscated internal of a Kotlin reflection library: collects a method's parameter and return types (descriptor, qualifiers).
package signatures;

import kotlin.Pair;

import java.util.ArrayList;

public class MethodBuilder {
    public final Object owner;
    public final String name;
    public final ArrayList<Pair> parameters = new ArrayList<>();
    public Pair returnType = new Pair("V", null);

    public MethodBuilder(Object owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    public void parameter(String type, TypeQualifiers qualifiers) {
        parameters.add(new Pair(type, qualifiers));
    }

    public void returns(String type, TypeQualifiers qualifiers) {
        returnType = new Pair(type, qualifiers);
    }
}
