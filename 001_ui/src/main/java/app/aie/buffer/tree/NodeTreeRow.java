/*
 * Tree row for an AiePartition. Its label is the partition's name, only column 0 has content, and
 * it reports itself as a leaf.
 */
package app.aie.buffer.tree;

import app.connection.AiePartition;
import ui.data.prefs.DataObject;

class NodeTreeRow extends TreeRow {
    private AiePartition node;

    public NodeTreeRow(BufferTablePanel2 bufferTablePanel, AiePartition node) {
        super(bufferTablePanel);
        this.node = node;
    }

    @Override
    public String getLabel(boolean expanded) {
        return node.getName();
    }

    @Override
    public Object getCellValue(int columnIndex) {
        if (columnIndex == 0) {
            return this;
        }
        return "";
    }

    @Override
    public DataObject getSourceRow() {
        return node;
    }

    @Override
    public boolean isLeafRow() {
        return true;
    }
}
