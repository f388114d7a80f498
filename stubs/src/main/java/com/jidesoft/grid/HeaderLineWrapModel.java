/*
 * Replaces JIDE's com.jidesoft.grid.HeaderLineWrapModel, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

/**
 * A table model that tells how many lines the header text of each column may wrap onto.
 */
public interface HeaderLineWrapModel {

    int getMaximumRows(int column);

    int getMinimumRows(int column);

    int getPreferredWidth(int column);

    int getPreferredRows(int column);
}
