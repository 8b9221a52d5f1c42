// Stand-in for the Kotlin standard library's marker parameter of synthetic default-argument
// constructors.
package wifi.failure;

public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
