/*
 * Groups layout rows and answers questions over all their cells in row order: counts, flattened
 * constraints, and whether the group grows, expands, stretches or can shrink. isGrowing also
 * honours the forceStretch flag, which isStretch does not consult.
 */
package ui.param.editor;

import java.util.Vector;

public class LayoutGroup {

    private Vector<LayoutRow> rows = new Vector<LayoutRow>();

    private boolean forceStretch = false;

    public LayoutGroup() {
        this(false);
    }

    public LayoutGroup(boolean forceStretch) {
        this.forceStretch = forceStretch;
    }

    public void setForceStretch(boolean forceStretch) {
        this.forceStretch = forceStretch;
    }

    public boolean isGrowing() {
        // A group is growing when forced at construction or through setForceStretch, or when any
        // cell is growable, even if no cell stretches.
        return forceStretch || hasGrowingCell();
    }

    public void addRow(LayoutRow row) {
        rows.add(row);
    }

    public Vector<LayoutRow> getComponents() {
        return rows;
    }

    public int getRowCount() {
        return rows.size();
    }

    /**
     * A group expands when any of its cells expands.
     */
    public boolean isExpanding() {
        return countShrinkableCells() > 0;
    }

    /**
     * Counts cells across all rows, and LayoutGrid uses this count to find the widest group.
     */
    public int countCells() {
        int count = 0;
        for (LayoutRow row : getComponents()) {
            for (LayoutCell cell : row.getComponents()) {
                count++;
            }
        }

        return count;
    }

    public boolean hasGrowingCell() {
        for (LayoutRow row : getComponents()) {
            for (LayoutCell cell : row.getComponents()) {
                if (cell.isGrowable()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Used by isExpanding; an empty group counts 0 and so does not expand.
     */
    public int countShrinkableCells() {
        int count = 0;
        for (LayoutRow row : getComponents()) {
            for (LayoutCell cell : row.getComponents()) {
                if (cell.isExpanding()) {
                    count++;
                }
            }
        }

        return count;
    }

    public String[] getConstraints() {
        // The array length equals countCells, and slots follow row-then-cell order, matching the
        // index that LayoutGrid.buildConstraints walks.
        String[] constraints = new String[countCells()];

        int idx = 0;
        for (LayoutRow row : getComponents()) {
            for (LayoutCell cell : row.getComponents()) {
                constraints[idx] = cell.getConstraint();
                idx++;
            }
        }

        return constraints;
    }
    
    public boolean isStretch() {
        for (LayoutRow row: getComponents()) {
            for (LayoutCell cell: row.getComponents()) {
                if (cell.isStretch()) {
                    return true;
                }
            }
        }
        
        return false;
    }
    
    public boolean isShrinkable() {
        // Only a group made of exactly one CheckBoxParam cell refuses to shrink; an empty group or
        // any other group returns true.
        int cellCount = countCells();
        for (LayoutRow row: getComponents()) {
            for (LayoutCell cell: row.getComponents()) {
                if ((cellCount == 1) && (cell.getComponent() instanceof CheckBoxParam)) {
                    return false;
                }
            }
        }
        
        return true;
    }
}
