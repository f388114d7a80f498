package ui.views.schematic;

import de.concept.galmevel.GalmevelException;
import de.concept.galmevel.GalmevelHeadless;

/**
 * Gives back what a schematic database (a viewer without a window) holds when its design is done
 * with it: its modules, netlist and selection are cleared.
 */
public final class GalmevelCache {

    private GalmevelCache() {
    }

    /** Clears the database; one that cannot be cleared is left as it is. */
    public static void release(GalmevelHeadless galmevel) {
        // No database means nothing to release.
        if (galmevel == null) {
            return;
        }
        try {
            // Clearing removes the modules, netlist and selection the viewer holds.
            galmevel.command("clear");
        }
        catch (GalmevelException e) {
            // nothing is kept that clearing could have freed
        }
    }
}
