package ui.data.coregen.config;

import java.util.ArrayList;
import java.util.List;

/**
 * The cells of one row of a group of a generated IP view, in the order the editors of the row laid
 * them in. The flag tells whether the row takes the whole width of the group.
 */
public class LayoutBuilder {

    private final boolean row;
    /**
     * Cells stay in the order they were added. getCells hands out this list itself, so a caller's
     * changes show in the row.
     */
    private final List<CellConstraint> cells = new ArrayList<CellConstraint>();

    public LayoutBuilder(boolean row) {
        this.row = row;
    }

    public void addCell(CellConstraint cell) {
        cells.add(cell);
    }

    /** Adds the cell (see addCell). */
    public void add(CellConstraint cell) {
        // Both names are used by editors; they add alike.
        addCell(cell);
    }

    public List<CellConstraint> getCells() {
        return cells;
    }

    public boolean isRow() {
        return row;
    }
}
