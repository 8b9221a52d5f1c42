// Stand-in for an outside library's item that has a name.
package nameditems;

public interface NamedItem {
    String getName();
}
