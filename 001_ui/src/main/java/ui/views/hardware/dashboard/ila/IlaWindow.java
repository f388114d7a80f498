package ui.views.hardware.dashboard.ila;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import ui.data.chipscope.ChipScopeProbe;
import ui.views.hardware.dashboard.IlaWindowType;

/**
 * A window of a hardware dashboard for one ILA core: its status, its trigger or capture setup,
 * its settings or its waveform. It lists the probes of the core that it is set up with; the
 * probes that the core offers are known by name, so that a probe chosen elsewhere finds its
 * window.
 */
public class IlaWindow {

    private final String coreName;
    private final IlaWindowType type;
    /**
     * Keeps the names in the order given and drops duplicates. The set is separate from probes:
     * addProbes does not check hasProbe.
     */
    private final Set<String> probeNames = new LinkedHashSet<String>();
    private final List<ChipScopeProbe> probes = new ArrayList<ChipScopeProbe>();

    /**
     * @param coreName    the name of the ILA core
     * @param type        the kind of window
     * @param probeNames  the names of the probes that the core offers
     */
    public IlaWindow(String coreName, IlaWindowType type, Collection<String> probeNames) {
        this.coreName = coreName;
        this.type = type;
        // With null no probe is offered, and hasProbe is false for every name.
        if (probeNames != null) {
            this.probeNames.addAll(probeNames);
        }
    }

    public IlaWindowType getType() {
        return type;
    }

    /** Whether the core of the window offers the probe of that name. */
    public boolean hasProbe(String probeName) {
        return probeNames.contains(probeName);
    }

    /** Adds the probes that the window does not list yet, in their order. */
    public void addProbes(Collection<ChipScopeProbe> added) {
        for (ChipScopeProbe probe : added) {
            // contains goes by ChipScopeProbe.equals and scans the list, so adding n probes costs
            // up to n² comparisons.
            if (!probes.contains(probe)) {
                probes.add(probe);
            }
        }
    }

    /** The probes that the window is set up with. */
    public List<ChipScopeProbe> getProbes() {
        // A read-only view: later addProbes calls show through it.
        return Collections.unmodifiableList(probes);
    }
}
