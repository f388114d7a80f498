package ui.data.coregen.config;

import java.util.ArrayList;
import java.util.List;

/**
 * The cells of one row of a group panel, in the order the editors of the row laid them in. The
 * flag tells whether the row takes the whole width of the group (an item that spans its row).
 */
public class ChangeSink {

    private final boolean row;
    /**
     * Cells keep the order in which they were added.
     */
    private final List<ChangeEvent2> cells = new ArrayList<ChangeEvent2>();

    public ChangeSink(boolean row) {
        this.row = row;
    }

    public void add(ChangeEvent2 cell) {
        cells.add(cell);
    }

    /** Adds the cell (see add). */
    public void post(ChangeEvent2 cell) {
        // post, register, addItem and report do exactly what add does.
        add(cell);
    }

    /** Adds the cell (see add). */
    public void register(ChangeEvent2 cell) {
        add(cell);
    }

    /** Adds the cell (see add). */
    public void addItem(ChangeEvent2 cell) {
        add(cell);
    }

    /** Adds the cell (see add). */
    public void report(ChangeEvent2 cell) {
        add(cell);
    }

    public List<ChangeEvent2> getComponents() {
        // The live list is returned, so changes to it change the row.
        return cells;
    }

    public int size() {
        return cells.size();
    }

    public boolean isEmpty() {
        return cells.isEmpty();
    }

    public boolean isRow() {
        return row;
    }
}
