// Stand-in for an obfuscated internal of a Kotlin reflection library: the qualifiers of a method's return type and parameters.
package signatures;

import java.util.List;

public class MethodInfo {
    public final TypeQualifiers returnQualifiers;
    public final List parameterQualifiers;

    public MethodInfo(TypeQualifiers returnQualifiers, List parameterQualifiers) {
        this.returnQualifiers = returnQualifiers;
        this.parameterQualifiers = parameterQualifiers;
    }
}
