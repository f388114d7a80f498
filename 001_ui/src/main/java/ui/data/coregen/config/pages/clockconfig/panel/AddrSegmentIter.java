/*
 * A single-selection tree table whose rows may be AddrSpace nodes. Editing a cell uses the row's
 * own editor component for that column, wrapped in ComponentEditor, and falls back to the table's
 * default editor when the row gives none. A set of model column indexes makes whole columns
 * read-only whatever the row allows. Both the read-only check and the editor lookup convert the
 * view column to the model index, so moving columns keeps them tied to the same data column.
 */
package ui.data.coregen.config.pages.clockconfig.panel;

import com.jidesoft.grid.Row;
import com.jidesoft.grid.TreeTable;

import java.awt.Component;
import java.util.EventObject;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractCellEditor;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellEditor;

import ui.frmwork.resources.Resource;

/**
 * The tree table of a CoreTreeTablePanel: a cell is edited by the editor of the parameter it shows
 * (see AddrSpace.getEditorComponent); a column may be made read-only.
 */
public class AddrSegmentIter extends TreeTable {

    protected final CoreTreeTablePanel panel;
    private final Resource resource;
    /**
     * Holds model column indexes, not view indexes; adding a column twice has no further effect.
     */
    private final Set<Integer> readOnlyColumns = new HashSet<Integer>();

    public AddrSegmentIter(CoreTreeTablePanel panel, Resource resource) {
        this.panel = panel;
        this.resource = resource;
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Rows are at least 24 pixels high: a default of 16 becomes 24, a larger height is kept.
        setRowHeight(Math.max(getRowHeight(), 24));
    }

    public Resource getResource() {
        return resource;
    }

    /** Makes the column (model index) read-only, or editable again. */
    public void setColumnReadOnly(int column, boolean readOnly) {
        if (readOnly) {
            readOnlyColumns.add(column);
        } else {
            readOnlyColumns.remove(column);
        }
    }

    public boolean isColumnReadOnly(int column) {
        return readOnlyColumns.contains(column);
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        // The column check comes first, so a read-only column is never editable even where the row
        // would allow it.
        return !isColumnReadOnly(convertColumnIndexToModel(column)) && super.isCellEditable(row, column);
    }

    @Override
    public TableCellEditor getCellEditor(int row, int column) {
        Row node = getRowAt(row);
        if (node instanceof AddrSpace) {
            // getEditorComponent gives null for a group row or a column without an entry, which
            // leads to the default editor below.
            JComponent editor = ((AddrSpace) node).getEditorComponent(convertColumnIndexToModel(column));
            if (editor != null) {
                // A new wrapper is made on each call, around the same component that the row's
                // entry keeps.
                return new ComponentEditor(editor);
            }
        }
        return super.getCellEditor(row, column);
    }

    /** Shows the editor of a parameter in a cell; the editor writes the value itself. */
    static class ComponentEditor extends AbstractCellEditor implements TableCellEditor {

        private final JComponent editor;

        ComponentEditor(JComponent editor) {
            this.editor = editor;
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
                int row, int column) {
            return editor;
        }

        @Override
        public Object getCellEditorValue() {
            // Null: the editor component writes the value itself, so no value is passed back
            // through the table.
            return null;
        }

        @Override
        public boolean isCellEditable(EventObject event) {
            // Editing starts only while the wrapped editor is enabled, whatever event triggered
            // it.
            return editor.isEnabled();
        }
    }
}
