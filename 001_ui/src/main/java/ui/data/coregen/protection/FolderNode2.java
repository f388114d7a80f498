package ui.data.coregen.protection;

import javax.swing.JComponent;

import ui.data.prefs.DataObject;
import ui.utils.table.ExpandableTableRow;
import ui.utils.table.TableModelBase;

/**
 * Row of the segment tree that shows either a folder tagged with the subsystem it belongs to (the
 * "Masters" folder of a subsystem) or one master of a subsystem.
 */
public class FolderNode2 extends ExpandableTableRow implements ConfigNode {

    /**
     * Exactly one of folder and item is set, depending on the constructor used; isFolder and
     * isData tell which.
     */
    private final FolderNode folder;
    private final MasterItem item;
    private final String folderType;

    /** A folder row, tagged with the name of its subsystem. */
    public FolderNode2(FolderNode folder, TableModelBase model, String subsystemName) {
        super(model);
        this.folder = folder;
        this.item = null;
        // For a folder, the type is the subsystem name as given.
        this.folderType = subsystemName;
    }

    /** A row of a master; its folder type is the master's subsystem. */
    public FolderNode2(MasterItem item, TableModelBase model) {
        super(model);
        this.folder = null;
        this.item = item;
        // For a master, the type is its explicit value, which serves as its subsystem.
        this.folderType = item.getExplicitValue();
    }

    @Override
    public boolean isFolder() {
        return folder != null;
    }

    @Override
    public boolean isData() {
        return item != null;
    }

    /** The subsystem that the folder or master belongs to. */
    public String getFolderType() {
        return folderType;
    }

    @Override
    public DataObject getSourceRow() {
        return isFolder() ? folder : item;
    }

    @Override
    public String getLabel(boolean full) {
        return isFolder() ? folder.getName() : item.getName();
    }

    @Override
    public JComponent getEditor(int column) {
        // No cell of this row has an editor.
        return null;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public Object getCellValue(int column) {
        if (column == 0) {
            // Column 0 holds the row itself, so the tree can draw its label. The other columns are
            // empty, and no cell is ever editable.
            return this;
        }
        return null;
    }

    @Override
    public boolean isCellEditable(int column) {
        return false;
    }
}
