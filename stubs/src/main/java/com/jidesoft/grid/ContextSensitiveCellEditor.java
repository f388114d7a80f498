/*
 * Replaces JIDE's com.jidesoft.grid.ContextSensitiveCellEditor, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellEditor;

/**
 * Base of the cell editors of this package: subclasses give the component; editing starts with a
 * double click.
 */
public abstract class ContextSensitiveCellEditor extends AbstractCellEditor implements TableCellEditor {

    private static final long serialVersionUID = 1L;

    /** The border of an editor component inside its cell. */
    public static final Border DEFAULT_CELL_EDITOR_BORDER = BorderFactory.createEmptyBorder(0, 2, 0, 2);

    private int _clickCountToStart = 2;
    private EditorContext _editorContext;
    private Class<?> _type;

    public int getClickCountToStart() {
        return _clickCountToStart;
    }

    public void setClickCountToStart(int clickCountToStart) {
        _clickCountToStart = clickCountToStart;
    }

    public EditorContext getEditorContext() {
        return _editorContext;
    }

    public void setEditorContext(EditorContext editorContext) {
        _editorContext = editorContext;
    }

    public Class<?> getType() {
        return _type;
    }

    public void setType(Class<?> type) {
        _type = type;
    }

    @Override
    public boolean isCellEditable(EventObject e) {
        if (e instanceof java.awt.event.MouseEvent) {
            return ((java.awt.event.MouseEvent) e).getClickCount() >= _clickCountToStart;
        }
        return true;
    }

    @Override
    public abstract Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row,
                                                          int column);
}
