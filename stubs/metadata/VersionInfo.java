// Stand-in for an obfuscated internal of a Kotlin reflection library: a metadata version.
package metadata;

public class VersionInfo {
    public static final VersionInfo CURRENT = new VersionInfo(1, 9, 0);

    public final int major;
    public final int minor;
    public final int patch;

    public VersionInfo(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }
}
