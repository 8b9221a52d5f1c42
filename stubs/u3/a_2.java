// Stand-in for the Kotlin reflection library's graph-walk neighbours function.
package u3;

public interface a_2 {
    Iterable h(Object node);
}
