// Stand-in for the Kotlin binary-class reader's annotation array-argument visitor.
package N2;

public interface m_2 {
}
