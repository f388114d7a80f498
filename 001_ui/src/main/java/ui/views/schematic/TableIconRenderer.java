package ui.views.schematic;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Renders column 0 with the icon of the item in that row.
 */
public class TableIconRenderer extends ui.utils.widgets.table.renderers.NumberRenderer {

    final TablePanelBase panel;

    //-----------------------------------------------------------------------------
    protected TableIconRenderer(TablePanelBase panel) {
        super();
        this.panel = panel;
    }

    //-----------------------------------------------------------------------------
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        // getItemAt expects a model row, so the view row is converted first; once sorted, view row
        // 0 may be model row 4.
        row = panel.table.getModelRow(row);
        setIcon(panel.parentView.getItemIcon(panel.getItemAt(row), true));

        return this;
    }
}
