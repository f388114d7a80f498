package ui.actions;

import java.util.Collection;

import ui.data.Design;

/**
 * Tells the design's views about the nets that create_net made (event 302).
 */
class NetsCreatedNotifier extends DesignChangeNotifier {

    NetsCreatedNotifier(Collection<?> nets, Design design) {
        // 302 must match the event kind the design's views listen for; the nets are the event
        // object.
        super(302, nets, design);
    }
}
