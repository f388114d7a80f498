package ui.actions;

import java.util.Map;

import ui.data.Design;

/**
 * Tells the design's views which terminals each net was connected to (event 309): the event
 * object maps each net to the set of its new terminals.
 */
class NetsConnectedNotifier extends DesignChangeNotifier {

    NetsConnectedNotifier(Map<?, ?> connected, Design design) {
        // The map itself is the event object; 309 must match what the views listen for.
        super(309, connected, design);
    }
}
