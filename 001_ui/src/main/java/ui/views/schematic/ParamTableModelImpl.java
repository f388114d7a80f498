package ui.views.schematic;

import ui.data.common.Folder;
import ui.data.prefs.DataObject;

/**
 * A folder row of the address tree table (such as the unassigned or excluded slaves): it groups
 * the rows below it and shows the folder's name.
 */
class ParamTableModelImpl extends ComponentUtils {
    private final Folder folder;

    ParamTableModelImpl(AddressTreeTablePanel owner, Folder folder) {
        super(owner);
        this.folder = folder;
    }

    @Override
    public String getDisplayName(boolean fullPath) {
        // fullPath is ignored: a folder always shows only its own name.
        return folder.getName();
    }

    @Override
    public Object getColumnValue(int column) {
        // Column 0 gives the row itself for the tree column to draw; every other column is empty.
        return column == 0 ? this : "";
    }

    @Override
    public DataObject getDataObject() {
        return folder;
    }

    @Override
    public boolean isGroup() {
        return true;
    }
}
