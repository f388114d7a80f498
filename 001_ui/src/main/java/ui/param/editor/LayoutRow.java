/*
 * Holds an ordered list of layout cells plus a row flag that is fixed at construction and read
 * through isRow.
 */
package ui.param.editor;

import java.util.Vector;

public class LayoutRow {

    private boolean row;
    private Vector<LayoutCell> cells = new Vector<LayoutCell>();

    public LayoutRow(boolean row) {
        this.row = row;
    }

    public void addCell(LayoutCell cell) {
        cells.add(cell);
    }

    public Vector<LayoutCell> getComponents() {
        return cells;
    }

    public boolean isRow() {
        return row;
    }
}
