// Stand-in for the Kotlin standard library's coroutine context.
package Z1;

public interface g {
}
