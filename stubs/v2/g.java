// Stand-in for the Kotlin descriptor library's classifier descriptor.
package v2;

public interface g {
    /** The original (not substituted) descriptor. */
    g a();
}
