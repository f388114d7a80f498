/*
 * Comparator that orders data objects by their node's level in the hierarchy of the popup menu
 * behind the owning task, lower level first.
 */
package ui.actions3;

import java.util.Comparator;

import ui.data.prefs.DataObject;

class LevelComparator implements Comparator {

    final HighlightLeafCellsTask owner;

    LevelComparator(HighlightLeafCellsTask owner) {
        this.owner = owner;
    }

    private int levelOf(DataObject o) {
        return owner.owner.hierarchy.getNode(o).getLevel();
    }

    public int compareLevel(DataObject a, DataObject b) {
        int aLevel = levelOf(a);
        int bLevel = levelOf(b);
        // Example: levels 1 and 3 give -1, so the level-1 object sorts first. Equal levels give 0
        // and keep their order under Collections.sort.
        if (bLevel > aLevel) {
            return -1;
        }
        else if (aLevel > bLevel) {
            return 1;
        }
        return 0;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareLevel((DataObject) o1, (DataObject) o2);
    }

}
