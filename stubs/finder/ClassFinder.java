// Stand-in for an obfuscated internal of a Kotlin reflection library: finds a class by its id through a class loader.
package finder;

import metadata.VersionInfo;
import naming.ClassRef;

public class ClassFinder {
    public final ClassLoader loader;

    public ClassFinder(ClassLoader loader) {
        this.loader = loader;
    }

    public FoundClass findClass(ClassRef classId, VersionInfo version) {
        try {
            return new FoundClass(Class.forName(classId.binaryName(), false, loader));
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
