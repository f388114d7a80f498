/*
 * Replaces JIDE's com.jidesoft.grid.TableModelWrapperImpl, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

/**
 * Base of the table model wrappers that map the rows and columns themselves: every change of the
 * actual model is passed on as a change of the whole structure, so that the subclass, which
 * overrides fireTableStructureChanged, can work its mapping out again.
 */
public class TableModelWrapperImpl extends DefaultTableModelWrapper {

    public TableModelWrapperImpl(TableModel model) {
        super(model);
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        if (e.getType() == TableModelEvent.UPDATE && e.getFirstRow() != TableModelEvent.HEADER_ROW
                && e.getLastRow() != Integer.MAX_VALUE) {
            fireTableDataChanged();
        }
        else {
            fireTableStructureChanged();
        }
    }
}
