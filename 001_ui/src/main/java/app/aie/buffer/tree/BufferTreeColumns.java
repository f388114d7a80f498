/*
 * Defines the buffer tree table's columns. It supplies the preference key and the renderer and
 * editor for each column. Column 3, the Net column, gets a hyperlink NetLinkRenderer as both
 * renderer and editor. Every other column gets the indenting renderer and a plain string editor.
 */
package app.aie.buffer.tree;

import com.jidesoft.grid.StringCellEditor;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resources.Resource;
import ui.utils.table.DataTable;
import ui.utils.swing.render.IndentTableCellRenderer;

class BufferTreeColumns extends DataTable {
    final BufferTablePanel2 outer;

    BufferTreeColumns(BufferTablePanel2 bufferTablePanel,Resource resource) {
        super(resource);
        outer = bufferTablePanel;
    }

    @Override
    public String getColumnKey() {
        return "AIE_BUFFER_TREE_TABLE_COL";
    }

    @Override
    public TableCellRenderer getCellRenderer(int column) {
        // A new renderer instance is created on every call.
        if(column ==3)
            return new NetLinkRenderer(outer);
        return new IndentTableCellRenderer(outer);
    }

    @Override
    public TableCellEditor getCellEditor(int column) {
        if(column ==3)
            return new NetLinkRenderer(outer);
        return new StringCellEditor();
    }

}
