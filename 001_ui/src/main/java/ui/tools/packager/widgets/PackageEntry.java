package ui.tools.packager.widgets;

import ui.data.coregen.InterfaceDefinitionItem;

/**
 * An entry of the IP packager's package list: an interface definition that the packaged IP
 * carries, as the flow navigator shows it.
 */
public class PackageEntry {

    private final InterfaceDefinitionItem item;

    public PackageEntry(InterfaceDefinitionItem item) {
        this.item = item;
    }

    /** The interface definition of the entry. */
    public InterfaceDefinitionItem getItem() {
        return item;
    }

    @Override
    public String toString() {
        // A null item shows as an empty text rather than failing, so a list can still draw the
        // entry.
        return item != null ? item.getRef() : "";
    }
}
