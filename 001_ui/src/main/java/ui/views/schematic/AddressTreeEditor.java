/*
 * Sets up the address panel's tree table. For each column index it picks a renderer and an editor.
 * It wraps the data model in a sortable model that compares address-like columns by number. After
 * data loads, it expands every node and fits the column widths.
 */
package ui.views.schematic;

import com.jidesoft.grid.ISortableTableModel;
import com.jidesoft.grid.StringCellEditor;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.panel.selection.BaseCellRenderer;
import ui.frmwork.resources.Resource;
import ui.utils.table.DataTable;
import ui.utils.table.TableHelper;
import ui.utils.grid.table.cells.AddressCellEditor;
import ui.utils.grid.table.cells.CellEditorAdapter;
import ui.utils.swing.celleditor.ValueCellEditor;
import ui.utils.swing.render.IndentTableCellRenderer;

// table for the address tree
class AddressTreeEditor extends DataTable {
    final AddressTreeTablePanel panel;

    AddressTreeEditor(AddressTreeTablePanel panel, Resource res) {
        super(res);

        this.panel = panel;
    }

    @Override
    public String getColumnsKey() {
        return "RSB_ADDRESS_TREE_EDITOR_COLUMNS";
    }

    @Override
    public TableCellRenderer createRenderer(int col) {
        // Column 0 gets an indent renderer so tree depth is visible. Column 1 renders and edits
        // with an address editor built from the container's selection. Column 4 wraps a base
        // renderer in an editor adapter. Columns 3 and 5 share the font-setting renderer, and
        // every other column gets the plain base renderer.
        if (col == 0) {
            return new IndentTableCellRenderer(this.panel);
        } else if (col == 4) {
            return new CellEditorAdapter(new BaseCellRenderer(this.panel));
        } else if (col == 1) {
            return new AddressCellEditor(this.panel.container.getSelection());
        } else if ((col == 5) || (col == 3)) {
            return new AddressTreeCellRenderer(this, this.panel);
        } else {
            return new BaseCellRenderer(this.panel);
        }
    }

    @Override
    public TableCellEditor createEditor(int col) {
        // Column 3 edits values, column 4 edits sizes through the panel, and column 1 edits
        // addresses. Any other column falls back to a plain string editor.
        if (col == 3) {
            return new ValueCellEditor();
        } else if (col == 4) {
            return new SizeCellEditor(this.panel);
        } else if (col == 1) {
            return new AddressCellEditor(this.panel.container.getSelection());
        } else {
            return new StringCellEditor();
        }
    }

    @Override
    protected ISortableTableModel createSortableTableModel(TableModel model) {
        // The editor is passed in so that the sort model can reach the panel's size parser.
        return new AddressTreeSortableModel(this, model);
    }

    @Override
    public void onDataLoaded() {
        // Nodes are expanded before fitting, so the widths are computed with child rows shown.
        this.expandAll();
        TableHelper.autoFitColumnsDefault(this);
    }
}
