/*
 * Data table for a MarginTablePanel that renders every cell with a BaseCellRenderer bound to that
 * panel. When the quick-filter text changes to a non-empty value it expands all rows, so nested
 * byte and nibble rows can be seen while filtering.
 */
package ui.views.calibration.margins;

import com.jidesoft.grid.QuickTableFilterField;

import java.beans.PropertyChangeEvent;

import javax.swing.table.TableCellRenderer;

import ui.panel.selection.BaseCellRenderer;
import ui.utils.StringUtils2;
import ui.utils.table.DataTable;
import ui.frmwork.resources.Resource;

@SuppressWarnings("serial")
class MarginFilterTable extends DataTable {

    final MarginTablePanel owner;

    MarginFilterTable(MarginTablePanel panel, Resource r) {
        super(r);
        this.owner = panel;
    }

    @Override
    public TableCellRenderer createRenderer(int row) {
        return new BaseCellRenderer(this.owner);
    }

    @Override
    public void onFilterChanged(PropertyChangeEvent event) {
        QuickTableFilterField field = getFilterField();
        // Checked only when assertions are enabled.
        assert ((field != null) && (field.getTextField() != null));
        if (StringUtils2.isValid(field.getTextField().getText())) {
            expandAll();
        }
    }
}
