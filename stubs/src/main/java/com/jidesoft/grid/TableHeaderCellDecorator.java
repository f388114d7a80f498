/*
 * Replaces JIDE's com.jidesoft.grid.TableHeaderCellDecorator, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.table.JTableHeader;

/**
 * Paints over the cells of a table header (a sort arrow, a filter button).
 */
public interface TableHeaderCellDecorator {

    /** Whether the decorator paints on the header cell of the column (view index). */
    boolean isCellDecorated(JTableHeader header, int column);

    /** The room the decorator takes in the cell. */
    Insets getInsets(Graphics g, JTableHeader header, int column, Rectangle cellRect);

    void paint(Graphics g, JTableHeader header, int column, Rectangle cellRect);
}
