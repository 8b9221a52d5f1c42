// Stand-in for an obfuscated type-checker internal of a Kotlin reflection library: kinds of error types.
package errors;

public enum ErrorKind {
    INTERSECTION_OF_ERROR_TYPES("Intersection of error types %s");

    public final String format;

    ErrorKind(String format) {
        this.format = format;
    }
}
