package ui.views.schematic;

import java.util.ArrayList;
import java.util.List;

import ui.data.addr.AddrBlock;
import ui.data.common.Folder;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;

/**
 * The folder row of the address tree table that groups the segments of one group of slaves (the
 * slaves that share a segment when the table is grouped): it is named after the slaves.
 */
class FileUris extends ComponentUtils {
    private final List<AddrBlock> slaves;
    private final Folder folder;

    FileUris(AddressTreeTablePanel owner, ArrayList<AddrBlock> slaves) {
        super(owner);
        // A copy, so later changes to the caller's list do not rename the row.
        this.slaves = new ArrayList<>(slaves);
        // The folder's name is fixed here from the slaves' names.
        this.folder = new Folder(DataType.NONE, getDisplayName(false));
    }

    @Override
    public String getDisplayName(boolean fullPath) {
        // Slaves named a and b give "a, b"; an empty list gives "".
        StringBuilder name = new StringBuilder();
        for (AddrBlock slave : slaves) {
            if (name.length() > 0) {
                name.append(", ");
            }
            name.append(slave.getName());
        }
        return name.toString();
    }

    @Override
    public Object getColumnValue(int column) {
        // Only the first column shows the row; the others are blank.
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
