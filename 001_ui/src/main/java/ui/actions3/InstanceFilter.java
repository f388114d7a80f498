/*
 * Yes-or-no test on a cell, stored by InstanceContextMenu's filtered constructor.
 */
package ui.actions3;

import ui.data.prefs.Cell;

public interface InstanceFilter {
    
    boolean accepts(Cell cell);
}
