/*
 * Table for the kernel rows. It stores its column settings under the preference key
 * AIE_FUNCTION_COL and gives the path columns 4 and 9 a link editor for both drawing and editing.
 */
package app.aie.buffer.tree;

import com.jidesoft.grid.StringCellEditor;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resources.Resource;
import ui.utils.table.DataTable;
import ui.utils.swing.render.IndentTableCellRenderer;

class FunctionTable extends DataTable {
    final FunctionTablePanel panel;

    FunctionTable(FunctionTablePanel panel, Resource res) {
        super(res);
        this.panel = panel;
    }

    @Override
    public String getPreferenceKey() {
        return "AIE_FUNCTION_COL";
    }

    @Override
    public TableCellRenderer getCellRenderer(int column) {
        // A new renderer is created on each call; every other column is drawn indented through the
        // panel.
        if (column == 9 || column == 4) {
            return new InstanceLinkEditor(this.panel);
        }
        return new IndentTableCellRenderer(this.panel);
    }

    @Override
    public TableCellEditor getCellEditor(int column) {
        if (column == 9 || column == 4) {
            return new InstanceLinkEditor(this.panel);
        }
        return new StringCellEditor();
    }

}
