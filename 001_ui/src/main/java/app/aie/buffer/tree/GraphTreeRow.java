/*
 * Tree row for a graph BlockInstance. It shows the graph's name as the label and its internal name
 * in column 1, leaving the other columns empty. The block is its source row.
 */
package app.aie.buffer.tree;

import app.connection.BlockInstance;
import ui.data.prefs.DataObject;

class GraphTreeRow extends TreeRow {
    private BlockInstance graph;

    public GraphTreeRow(BufferTablePanel2 bufferTablePanel, BlockInstance graph) {
        super(bufferTablePanel);
        this.graph = graph;
    }

    @Override
    public String getLabel(boolean expanded) {
        return graph.getName();
    }

    @Override
    public Object getCellValue(int columnIndex) {
        if (columnIndex == 0) {
            return this;
        } else if (columnIndex == 1) {
            return graph.getInternalName();
        }
        return "";
    }

    @Override
    public DataObject getSourceRow() {
        return graph;
    }
}
