/*
 * Read-only icon table keyed by name; writes through ICONS throw UnsupportedOperationException.
 */
package ui.views.simulation.run;

import java.util.Collections;
import java.util.Map;

import ui.icons.IconSet;

public class SimulationIcons {
    public static final Map<String, IconSet> ICONS = Collections.unmodifiableMap(new SimulationIconMap());
}
