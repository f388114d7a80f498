/*
 * Renders bus path table cells through the shared base renderer, treating only the name column as
 * the key column; the column model that created the renderer is kept on it.
 */
package ui.views.buspath;

import ui.panel.selection.BaseCellRenderer;
import ui.panel.selection.CellRenderContext;

/**
 * Cell renderer for the bus path table.
 */
class BusPathCellRenderer extends BaseCellRenderer {

    final BusPathColumnModel column;

    BusPathCellRenderer(BusPathColumnModel column, CellRenderContext owner)  {
        super(owner);
        this.column = column;
    }

    @Override
    protected boolean isKeyColumn(int column) {
        return column == BusPathTableModel.COL_NAME;
    }
}
