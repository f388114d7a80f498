/*
 * Replaces JIDE's com.jidesoft.grid.ColumnIdentifierTableModel, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import javax.swing.table.TableModel;

/**
 * A table model that names each column with an identifier of its own, apart from its title.
 */
public interface ColumnIdentifierTableModel extends TableModel {

    Object getColumnIdentifier(int columnIndex);
}
