// Stand-in for an obfuscated internal of a Kotlin reflection library: a class id (package and relative class name).
package naming;

public class ClassRef {
    public final String packageName;
    public final String className;

    public ClassRef(String packageName, String className) {
        this.packageName = packageName;
        this.className = className;
    }

    /** The binary name a class loader takes: nested classes joined with '$'. */
    public String binaryName() {
        return (packageName.isEmpty() ? "" : packageName + ".") + className.replace('.', '$');
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ClassRef && ((ClassRef) other).packageName.equals(packageName) && ((ClassRef) other).className.equals(className);
    }

    @Override
    public int hashCode() {
        return packageName.hashCode() * 31 + className.hashCode();
    }
}
