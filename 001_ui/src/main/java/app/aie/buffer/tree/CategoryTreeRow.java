/*
 * Tree row for an ArrayTile category. Its label is the tile's name, only the name column has
 * content, and it reports itself as a leaf.
 */
package app.aie.buffer.tree;

import app.connection.ArrayTile;
import ui.data.prefs.DataObject;

class CategoryTreeRow extends TreeRow {
    private ArrayTile kind;

    public CategoryTreeRow(BufferTablePanel2 bufferTablePanel, ArrayTile kind) {
        super(bufferTablePanel);
        this.kind = kind;
    }

    @Override
    public String getLabel(boolean expanded) {
        return kind.getName();
    }

    @Override
    public Object getCellValue(int columnIndex) {
        if (columnIndex == 0) {
            // Column 0 returns the row itself rather than a string, so the label comes from
            // getLabel.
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
        return kind;
    }
}
