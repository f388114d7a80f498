/*
 * Holds the groups of one param layout and derives grid-level answers from them. These are column
 * constraints taken cell by cell from the groups with the most cells, whether any group stretches
 * or shrinks, and the matching layout constraint string.
 */
package ui.param.editor;

import java.util.Vector;

public class LayoutGrid {

    private Vector<LayoutGroup> groups = new Vector<LayoutGroup>();

    public void addGroup(LayoutGroup group) {
        groups.add(group);
    }

    public Vector<LayoutGroup> getComponents() {
        return groups;
    }

    public int getMaxCellCount() {
        // A grid with no groups reports 0.
        int max = 0;
        for (LayoutGroup group : getComponents()) {
            int temp = group.countCells();
            if (temp > max) {
                max = temp;
            }
        }

        return max;
    }

    public LayoutGroup findWidestGroup() {
        int max = getMaxCellCount();
        for (LayoutGroup group : getComponents()) {
            if (group.countCells() == max) {
                return group;
            }
        }

        return null;
    }

    public String buildConstraints() {
        int max = getMaxCellCount();
        // getConstraints builds a new array, so overwriting its slots below leaves the cells
        // themselves unchanged.
        String[] defConstraints = findWidestGroup().getConstraints();

        for (LayoutGroup group : getComponents()) {
            int i = 0;
            int count = group.countCells();
            for (LayoutRow row : group.getComponents()) {
                for (LayoutCell cell : row.getComponents()) {
                    // Since count == max implies count >= max, only groups with the maximum cell
                    // count take part, and a cell's constraint fills a slot that still holds
                    // "[pref!]". For example, widest constraints ["[pref!]", "[grow]"] and an
                    // equal-sized group whose first cell says "[grow]" give "[grow][grow]".
                    if ((count >= max || !cell.isPlainPanel())
                            && (count == max) && "[pref!]".equals(defConstraints[i])) {
                        defConstraints[i] = cell.getConstraint();
                    }
                    i++;
                }
            }
        }

        StringBuilder sb = new StringBuilder();
        for (String text : defConstraints) {
            sb.append(text);
        }

        return sb.toString();
    }
    
    public boolean isShrinkable() {
        for (LayoutGroup group: getComponents()) {
            if (group.isShrinkable()) {
                return true;
            }
        }
        
        return false;
    }
    
    public boolean isStretch() {
        for (LayoutGroup group: getComponents()) {
            if (group.isStretch()) {
                return true;
            }
        }
        
        return false;
    }

    public String getLayoutConstraints() {
        if (isStretch()) {
            return "hidemode 3,fill";
        } else {
            return "hidemode 3,fillx,insets 0";
        }
    }
}
