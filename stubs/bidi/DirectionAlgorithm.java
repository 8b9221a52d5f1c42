// Stand-in for the core library's first-strong text direction algorithm.
package bidi;

public final class DirectionAlgorithm {
    public static final DirectionAlgorithm FIRST_STRONG = new DirectionAlgorithm();
}
