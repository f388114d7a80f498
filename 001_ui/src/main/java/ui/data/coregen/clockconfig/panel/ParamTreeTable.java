package ui.data.coregen.clockconfig.panel;

import com.jidesoft.grid.TreeTable;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.AbstractButton;
import javax.swing.AbstractCellEditor;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resources.Resource;

/**
 * The tree table of a ParamTreeTablePanel. Its cells are edited by the editors of the parameters
 * they show (see createComponentEditor); a column's renderer is given by getColumnRenderer.
 */
public class ParamTreeTable extends TreeTable {

    protected final ParamTreeTablePanel panel;
    protected final Resource resource;

    public ParamTreeTable(ParamTreeTablePanel panel, Resource resource) {
        this.panel = panel;
        this.resource = resource;
        // Only one row can be selected at a time.
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Rows are at least 24 pixels high; a larger default height is kept.
        setRowHeight(Math.max(getRowHeight(), 24));
    }

    public Resource getResource() {
        return resource;
    }

    /** The renderer of the column (model index); null for the table's default. */
    public TableCellRenderer getColumnRenderer(int column) {
        return null;
    }

    /** An editor that shows the component itself; the component writes its value. */
    protected TableCellEditor createComponentEditor(final JComponent component) {
        // Without a component there is no editor for the cell.
        if (component == null) {
            return null;
        }
        return new ComponentCellEditor(component);
    }

    /** An editor of the button: pressing it ends the editing. */
    protected TableCellEditor createButtonEditor(final AbstractButton button) {
        final ComponentCellEditor editor = new ComponentCellEditor(button);
        // One press of the button stops the editing, so the table takes the button back after each
        // press.
        button.addActionListener(e -> editor.stopCellEditing());
        return editor;
    }

    /** Shows a component as the editor of a cell. */
    static class ComponentCellEditor extends AbstractCellEditor implements TableCellEditor {

        private final JComponent component;

        ComponentCellEditor(JComponent component) {
            this.component = component;
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
                int row, int column) {
            return component;
        }

        @Override
        public Object getCellEditorValue() {
            return null;
        }

        @Override
        public boolean isCellEditable(EventObject event) {
            // A disabled component never starts editing, whatever the event.
            return component.isEnabled();
        }
    }
}
