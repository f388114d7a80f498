package ui.views.simulation.run;

import java.util.HashMap;

import ui.icons.IconSet;

/**
 * The icons of the simulation views by the names that the simulator gives them: each simulation
 * and waveform icon under its own name in lower case, such as "sim_scope" or "waveform_add_marker".
 */
class SimulationIconMap extends HashMap<String, IconSet> {

    private static final long serialVersionUID = 1L;

    SimulationIconMap() {
        for (IconSet icon : IconSet.values()) {
            String name = icon.name();
            // Only simulation and waveform icons are taken. The key is the constant's name in
            // lower case, so SIM_SCOPE is found under "sim_scope" and a name in another case finds
            // nothing.
            if (name.startsWith("SIM_") || name.startsWith("WAVEFORM")) {
                put(name.toLowerCase(), icon);
            }
        }
    }
}
