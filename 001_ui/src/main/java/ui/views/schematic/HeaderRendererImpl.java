package ui.views.schematic;

import ui.data.Design;
import ui.data.addr.BlockObject;
import ui.data.addr.DesignItem;
import ui.data.prefs.DataObject;

/**
 * The row of a master of the address tree table: the block whose address spaces are listed below
 * it, shown by its qualified name.
 */
class HeaderRendererImpl extends ComponentUtils {
    private final BlockObject master;

    HeaderRendererImpl(AddressTreeTablePanel owner, BlockObject master) {
        super(owner);
        this.master = master;
    }

    @Override
    public String getDisplayName(boolean fullPath) {
        // The full path is the qualified name of the master as a design item; otherwise only its
        // own name is shown.
        return fullPath ? Design.getQualifiedName((DesignItem) master) : master.getName();
    }

    @Override
    public Object getColumnValue(int column) {
        // Column 0 holds the row itself. A master row leaves the address columns blank.
        return column == 0 ? this : "";
    }

    @Override
    public DataObject getDataObject() {
        return master;
    }

    @Override
    public boolean isGroup() {
        // A master row always groups the address spaces listed below it.
        return true;
    }
}
