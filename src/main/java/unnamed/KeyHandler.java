package unnamed;

/**
 * Receives the index of the item picked in a menu.
 */
public interface KeyHandler {
    void onSelect(int index);
}
