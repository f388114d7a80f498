/*
 * Tree row for a Subgraph. Its label is the subgraph's name, only column 0 has content, and the
 * subgraph is its source row.
 */
package app.aie.buffer.tree;

import app.connection.Subgraph;
import ui.data.prefs.DataObject;

class SubgraphTreeRow extends TreeRow {
    private Subgraph subgraph;

    public SubgraphTreeRow(BufferTablePanel2 bufferTablePanel, Subgraph subgraph) {
        super(bufferTablePanel);
        this.subgraph = subgraph;
    }

    @Override
    public String getLabel(boolean expanded) {
        return subgraph.getName();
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
        return subgraph;
    }
}
