/*
 * Replaces JIDE's com.jidesoft.grid.ContextSensitiveTableModel, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import com.jidesoft.converter.ConverterContext;

import javax.swing.table.TableModel;

/**
 * A table model that gives each cell its own class, converter context and editor context.
 */
public interface ContextSensitiveTableModel extends TableModel {

    ConverterContext getConverterContextAt(int row, int column);

    EditorContext getEditorContextAt(int row, int column);

    Class<?> getCellClassAt(int row, int column);
}
