package ui.actions;

import java.util.Collection;

import ui.data.Design;

/**
 * Tells the design's views about the pins that create_pin made (event 303).
 */
class PinsCreatedNotifier extends DesignChangeNotifier {

    PinsCreatedNotifier(Collection<?> pins, Design design) {
        // 303 must match the event kind the design's views listen for; the pins are the event
        // object.
        super(303, pins, design);
    }
}
