/*
 * Replaces JIDE's com.jidesoft.grid.TableHeaderPopupMenuCustomizer, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import javax.swing.JPopupMenu;
import javax.swing.table.JTableHeader;

/**
 * Adds items to the popup menu of a table header (see {@link TableHeaderPopupMenuInstaller}).
 */
public interface TableHeaderPopupMenuCustomizer {

    /** Adds to the menu; column is the view index of the column clicked (-1 if none). */
    void customizePopupMenu(JTableHeader header, JPopupMenu popup, int column);
}
