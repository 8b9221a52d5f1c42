// Stand-in for the animation library's static value that a value callback hands back.
package B0;

public class I_2 {
}
