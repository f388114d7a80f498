/*
 * Tree row for a plain folder, used for the programmable logic group; only column 0 has a value.
 */
package app.aie.buffer.tree;

import ui.data.prefs.DataObject;
import ui.data.common.Folder;

class GroupRow extends ViewRowBase {
    Folder group;
    final FunctionTablePanel panel;

    public GroupRow(FunctionTablePanel panel, Folder group) {
        super(panel);
        this.panel = panel;
        this.group = group;
    }

    @Override
    public String getLabel(boolean withCount) {
        // Appends the folder count in parentheses when asked and the count is not negative, for
        // example Programmable Logic (3).
        int count = this.group.getCount();
        String name = this.group.getName();
        if (withCount && count >= 0) {
            name = name + " (" + count + ")";
        }
        return name;
    }

    @Override
    public Object getCellValue(int column) {
        if (column == 0) {
            return this;
        }
        return "";
    }

    @Override
    public boolean isLeafRow() {
        return true;
    }

    @Override
    public DataObject getSourceRow() {
        return this.group;
    }
}
