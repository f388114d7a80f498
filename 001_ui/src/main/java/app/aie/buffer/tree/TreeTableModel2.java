/*
 * Table model over TreeRow rows with nine fixed columns. The header names are looked up by index
 * and match the cell order that PortTreeRow returns, and every column reports String as its class.
 */
package app.aie.buffer.tree;

import ui.utils.table.TableModelBase;

class TreeTableModel2 extends TableModelBase<TreeRow> {
    final BufferTablePanel2 outer;

    TreeTableModel2(BufferTablePanel2 bufferTablePanel) {
        outer = bufferTablePanel;
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public String getColumnName(int column) {
        switch (column) {
            case 0:
                return "Name";
            case 1:
                return "Internal Name";
            case 2:
                return "Type";
            case 3:
                return "Net";
            case 4:
                return "Column";
            case 5:
                return "Row";
            case 6:
                return "Bank";
            case 7:
                return "Offset";
            case 8:
                return "Size";
            default:
                // An index outside 0 to 8 gets the header "unknown".
                return "unknown";
        }
    }

    @Override
    public Class<?> getColumnClass(int column) {
        return String.class;
    }
}
