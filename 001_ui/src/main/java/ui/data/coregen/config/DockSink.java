package ui.data.coregen.config;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a group panel: WidgetFactory.addComponent adds one row (a ChangeSink) for each item
 * of the group, and the group panel lays the cells of the rows into its columns.
 */
public class DockSink {

    /**
     * Rows are kept in the order they were added, which is the order they are laid out.
     */
    private final List<ChangeSink> rows = new ArrayList<ChangeSink>();

    public void add(ChangeSink row) {
        rows.add(row);
    }

    public List<ChangeSink> getRows() {
        return rows;
    }

    public void clear() {
        rows.clear();
    }

    public int countCells() {
        int count = 0;
        for (ChangeSink row : rows) {
            count += row.size();
        }
        return count;
    }

    /** The largest number of cells in one row: the number of columns of the group. */
    public int getColumnCount() {
        int max = 0;
        for (ChangeSink row : rows) {
            max = Math.max(max, row.size());
        }
        return max;
    }

    /** Whether any cell of the group expands: the group then fills the width it is given. */
    public boolean isExpanding() {
        for (ChangeSink row : rows) {
            for (ChangeEvent2 cell : row.getComponents()) {
                if (cell.isExpanding()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasGrowingCell() {
        for (ChangeSink row : rows) {
            for (ChangeEvent2 cell : row.getComponents()) {
                if (cell.isGrowable()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The column constraints of the group: each column takes the constraint of the cells of the
     * widest rows, where a cell that is not a bare panel sets it ("[grow,fill]" wins over
     * "[pref!]").
     */
    public String buildColumnConstraints() {
        int columns = getColumnCount();
        String[] constraints = new String[columns];
        for (int i = 0; i < columns; i++) {
            constraints[i] = "[pref!]";
        }
        for (ChangeSink row : rows) {
            // Only rows as wide as the group set column constraints; shorter rows have their last
            // cell span the rest.
            if (row.size() != columns) {
                continue;
            }
            int i = 0;
            for (ChangeEvent2 cell : row.getComponents()) {
                // The first full-width row with a suitable cell sets each column and later rows do
                // not change it; a bare panel sets one only when the group has a single column.
                if ("[pref!]".equals(constraints[i]) && (!cell.isPlainPanel() || columns == 1)) {
                    constraints[i] = cell.getConstraint();
                }
                i++;
            }
        }
        StringBuilder text = new StringBuilder();
        for (String constraint : constraints) {
            // Constraints are joined without separators, e.g. "[pref!][grow,fill]"; no columns
            // give "".
            text.append(constraint);
        }
        return text.toString();
    }
}
