/*
 * Tree row for a Folder that groups other rows. Its label adds the folder's count when the row is
 * expanded, and the row reports itself as a leaf.
 */
package app.aie.buffer.tree;

import ui.data.prefs.DataObject;
import ui.data.common.Folder;

class GroupTreeRow extends TreeRow {
    Folder group;

    public GroupTreeRow(BufferTablePanel2 bufferTablePanel, Folder group) {
        super(bufferTablePanel);
        this.group = group;
    }

    @Override
    public String getLabel(boolean expanded) {
        int count = group.getCount();
        String name = group.getName();

        // For example, an expanded folder "Buffers" with count 5 shows "Buffers (5)". A collapsed
        // row, or one with a negative count, shows the name alone.
        if (expanded && (count >= 0)) {
            name += " (" + count + ")";
        }

        return name;
    }

    @Override
    public Object getCellValue(int columnIndex) {
        if (columnIndex == 0) {
            return this;
        }

        return "";
    }

    @Override
    public boolean isLeafRow() {
        return true;
    }

    public DataObject getSourceRow() {
        return group;
    }
}
