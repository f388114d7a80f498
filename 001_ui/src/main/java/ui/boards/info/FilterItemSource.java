/*
 * Declares a single source of string items, returned as an ArrayList.
 */
package ui.boards.info;

import java.util.ArrayList;

public interface FilterItemSource {
    public ArrayList<String> getItems();
}
