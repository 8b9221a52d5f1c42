// Stand-in for the Kotlin runtime's reflection factory (obfuscated): names a class for messages.
package runtime;

public class ReflectionSupport {
    public String describe(Class cls) {
        return cls.getName();
    }
}
