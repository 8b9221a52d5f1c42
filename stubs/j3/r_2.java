// Stand-in for the Kotlin descriptor library's annotated member descriptor.
package j3;

public interface r_2 {
    Annotations getAnnotations();
}
