/*
 * Base cell renderer that reports a key column only when it was built for NAME_COL. It decides by
 * the column it was created for and ignores the index it is asked about.
 */
package ui.views.configmode;

import ui.panel.selection.BaseCellRenderer;
import ui.panel.selection.CellRenderContext;

class NameCellRenderer extends BaseCellRenderer {
    final PackageFlatTable table;
    final PackageColumn column;

    NameCellRenderer(PackageFlatTable table, CellRenderContext panel,
            PackageColumn column) {
        super(panel);
        this.table = table;
        this.column = column;
    }

    @Override
    protected boolean isKeyColumn(int column) {
        return this.column == PackageColumn.NAME_COL;
    }
}
