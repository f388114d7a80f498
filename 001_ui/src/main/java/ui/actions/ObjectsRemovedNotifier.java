package ui.actions;

import java.util.Collection;

import ui.data.Design;

/**
 * Tells the design's views about the objects that a removal touched: what was attached to the\n * removed cells, nets and pins (event 391).
 */
class ObjectsRemovedNotifier extends DesignChangeNotifier {

    ObjectsRemovedNotifier(Collection<?> objects, Design design) {
        // 391 must match the event kind the design's views listen for; the objects go unchanged.
        super(391, objects, design);
    }
}
