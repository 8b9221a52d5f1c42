// Stand-in for the Kotlin standard library's coroutine context element.
package Z1;

public interface e_2 extends g {
}
