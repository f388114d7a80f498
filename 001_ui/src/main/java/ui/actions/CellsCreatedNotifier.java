package ui.actions;

import java.util.Collection;

import ui.data.Design;

/**
 * Tells the design's views about the cells that create_cell made (event 301).
 */
class CellsCreatedNotifier extends DesignChangeNotifier {

    CellsCreatedNotifier(Collection<?> cells, Design design) {
        // 301 must match the event kind the design's views listen for; the cells are the event
        // object.
        super(301, cells, design);
    }
}
