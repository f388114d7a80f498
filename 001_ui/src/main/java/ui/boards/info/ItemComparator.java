/*
 * Orders catalog items by display name with String.compareTo, which is case sensitive, so "Zeta"
 * sorts before "alpha". compare casts both arguments to Item, so it only suits lists of items.
 */
package ui.boards.info;

import java.util.Comparator;

import ui.frmwork.xhub.Item;

class ItemComparator implements Comparator {

    final CatalogPanel panel;
    
    //----------------------------------------------------------------------------------------------------------------------

    ItemComparator(CatalogPanel panel) {
        this.panel = panel;
    }

    //----------------------------------------------------------------------------------------------------------------------

    public int compareItems(Item item1, Item item2) {
        // Equal names give zero, and Collections.sort is stable, so such items keep their input
        // order.
        return item1.getDisplayName().compareTo(item2.getDisplayName());
    }

    //----------------------------------------------------------------------------------------------------------------------

    @Override
    public int compare(Object o1, Object o2) {
        // An argument that is not an Item throws ClassCastException here.
        return compareItems((Item) o1, (Item) o2);
    }

    //----------------------------------------------------------------------------------------------------------------------
}
