// Stand-in for an obfuscated Kotlin standard-library internal: a function of one argument.
package functions;

public interface Action {
    Object invoke(Object value);
}
