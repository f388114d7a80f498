package ui.views.schematic;

import ui.data.prefs.DataObject;
import ui.utils.table.ExpandableTableRow;

/**
 * A row of the address tree table: a design object (an address space, block, segment or a folder
 * of them) shown by its name and the values of its columns; a group row only holds other rows.
 */
public abstract class TreeTableNode extends ExpandableTableRow<TreeTableNode> {

    /** The panel whose table shows the row. */
    protected final AddressTreeTablePanel owner;

    /** While set, the rows added below this one send no change events; refresh sends them. */
    private boolean adjusting;

    public TreeTableNode(AddressTreeTablePanel owner) {
        this.owner = owner;
    }

    /**
     * Holds back the change events of the rows added below this one while adjusting is set; when
     * it is cleared the row tells its model once that its children changed.
     */
    public void setAdjusting(boolean adjusting) {
        // Only the change from set to cleared notifies. Setting it again, or clearing it when it
        // is already clear, sends nothing.
        boolean wasAdjusting = this.adjusting;
        this.adjusting = adjusting;
        if (wasAdjusting && !adjusting) {
            notifyChildrenChanged();
        }
    }

    public boolean isAdjusting() {
        return adjusting;
    }

    /** The name of the row, as the name column shows it. */
    public abstract String getDisplayName(boolean fullPath);

    /** The value of the column for this row. */
    public abstract Object getColumnValue(int column);

    /** The design object of the row. */
    public abstract DataObject getDataObject();

    /** The design object of the row, as the cell editors of the table ask for it. */
    public DataObject getSourceRow() {
        return getDataObject();
    }

    /** Whether the row only groups other rows. */
    public boolean isGroup() {
        return false;
    }

    @Override
    public Object getValueAt(int column) {
        // getValueAt and getCellValue both read getColumnValue, so a subclass answers both in one
        // place.
        return getColumnValue(column);
    }

    /** The value of the column, as the cell editors of the table read it. */
    @Override
    public Object getCellValue(int column) {
        return getColumnValue(column);
    }

    @Override
    public String getLabel(boolean fullName) {
        return getDisplayName(fullName);
    }

    @Override
    public String toString() {
        // The short name (no full path), as the name column shows it when full paths are off.
        return getDisplayName(false);
    }
}
