// Stand-in for the Kotlin type library's type.
package l3;

public interface v_2 {
    TypeConstructor F0();
}
