// Stand-in for the Kotlin descriptor library's lookup locations.
package D2;

public enum b_2 {
    FROM_JAVA_LOADER
}
