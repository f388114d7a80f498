package ui.actions;

import java.util.Collection;

import ui.data.Design;

/**
 * Tells the design's views about the bus pins that create_pin -from -to made (event 310).
 */
class BusPinsCreatedNotifier extends DesignChangeNotifier {

    BusPinsCreatedNotifier(Collection<?> pins, Design design) {
        // 310 must match the event kind the design's views listen for; the pins are the event
        // object.
        super(310, pins, design);
    }
}
