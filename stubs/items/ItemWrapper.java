// Stand-in for an outside library's list item.
package items;

public interface ItemWrapper {
}
