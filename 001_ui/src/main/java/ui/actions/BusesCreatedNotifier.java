package ui.actions;

import java.util.Collection;

import ui.data.Design;

/**
 * Tells the design's views about the bus nets that create_net -from -to made (event 304).
 */
class BusesCreatedNotifier extends DesignChangeNotifier {

    BusesCreatedNotifier(Collection<?> buses, Design design) {
        // 304 must match the event kind the design's views listen for; the buses are the event
        // object.
        super(304, buses, design);
    }
}
