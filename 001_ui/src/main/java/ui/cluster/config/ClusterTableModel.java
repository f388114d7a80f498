/*
 * Table model over ColorNode rows with name, color and description column labels. The column count
 * limits what is shown, and only cells in the color column that hold a Color value can be edited.
 */
package ui.cluster.config;

import java.awt.Color;
import java.util.List;

import ui.utils.table.TableModelBase;

public class ClusterTableModel extends TableModelBase {
    protected static final int COL_NAME= 0;
    protected static final int COL_COLOR= 1;
    protected static final int COL_DESCRIPTION= 2;

    protected static final String[] COLUMN_NAMES= {
        "Name",
        "Color",
        "Description",
    };

    public ClusterTableModel(List<ColorNode> data) {
        super(data);
    }

    @Override
    public String getColumnName(int col) {
        return COLUMN_NAMES[col];
    }

    // Only Name and Color are shown; Description is not rendered
    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        // Every column other than color is read-only; a color cell with a null or non-Color value
        // is read-only too.
        if (col != COL_COLOR)
            return false;
        Object value= getValueAt(row, col);
        return value instanceof Color;
    }

}
