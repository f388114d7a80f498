/*
 * Replaces JIDE's com.jidesoft.grid.ValueProvider, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

/**
 * Gives the value that a filter of a filterable table model decides on, for a row and column of
 * the actual model.
 */
public interface ValueProvider {

    Object getValueAt(int rowIndex, int columnIndex);
}
