// Stand-in for an obfuscated internal of a Kotlin reflection library: the class id of a loaded class.
package reader;

import naming.ClassRef;

public final class ClassIds {
    private ClassIds() {
    }

    public static ClassRef of(Class type) {
        String name = type.getName();
        int dot = name.lastIndexOf('.');
        return new ClassRef(dot < 0 ? "" : name.substring(0, dot), name.substring(dot + 1).replace('$', '.'));
    }
}
