package ui.views.packageview;

import java.awt.Color;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import ui.data.device.model.DeviceSet;

/**
 * Instance of a PortSelectionState holds a device set with its member names and per-name colors.
 */
class PortSelectionState
{
    final DiagramDialog view;
    /**
     * Device set
     */
    DeviceSet deviceSet;
    // Name cache
    Set<String> names;
    // Color cache
    private Map<String, Color> colors;

    /**
     * Construct a port selection state
     *
     * @param devSet the {@link DeviceSet}
     */
    PortSelectionState(DiagramDialog parent, DeviceSet devSet)
    {
        view = parent;
        // Store device set
        deviceSet = devSet;

        // Cache all member names
        names = new HashSet<>(deviceSet.members);

        // Clear color selection table
        colors = new HashMap<>();
        // Every member gets a null entry, meaning no override color; the map thus holds a key for
        // each member name.
        for (String name : deviceSet.members)
        {
            // No override color
            colors.put(name, null);
        }
    }
}
