package ui.views;

/**
 * A store of saved window layouts, each kept under its name.
 */
public interface LayoutStore {

    /** Removes the layout saved under the given name; a name that is not saved is ignored. */
    void removeLayout(String name);

    /** Removes every saved layout. */
    void removeAll();
}
