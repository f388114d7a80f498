package ui.actions;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import ui.data.Design;

/**
 * Tells the design's views which terminals and nets a disconnect_net changed (event 390): the
 * disconnected terminals, the nets they were on and the nets disconnected whole.
 */
class NetsDisconnectedNotifier extends DesignChangeNotifier {

    NetsDisconnectedNotifier(List<String> commands, Collection<?> terminals, Collection<?> nets, Collection<?> wholeNets, Design design) {
        super(390, affected(terminals, nets, wholeNets), design);
    }

    private static Set<Object> affected(Collection<?> terminals, Collection<?> nets, Collection<?> wholeNets) {
        // Insertion order sends terminals first, then nets, then whole nets; an object found in
        // several lists is sent once.
        Set<Object> objects = new LinkedHashSet<>();
        objects.addAll(terminals);
        objects.addAll(nets);
        objects.addAll(wholeNets);
        return objects;
    }
}
