/*
 * Renderer for a table panel's icon column. After the base number rendering, it maps the view row
 * to the model row and sets the icon the parent view gives for that row's item.
 */
package ui.views.schematic;

import java.awt.Component;

import javax.swing.JTable;

import com.jidesoft.grid.TableModelWrapperUtils;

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

        // Needed because sorting can reorder view rows, while getItemAt indexes the model's row
        // list.
        row = TableModelWrapperUtils.getActualRowAt(panel.table.getModel(), row);
        setIcon(panel.parentView.getIcon(panel.getItemAt(row), true));

        return this;
    }
}
