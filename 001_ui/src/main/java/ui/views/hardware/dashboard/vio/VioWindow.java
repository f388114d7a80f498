package ui.views.hardware.dashboard.vio;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import ui.data.labtools.PinProperty.DocumentChangeListener;

/**
 * The window of a hardware dashboard for one VIO core: the input and output probes of the core
 * that it shows. The probes that the core offers are known by name, so that a probe chosen
 * elsewhere finds its window.
 */
public class VioWindow {

    private final String coreName;
    /**
     * Keeps the names in the order given and drops duplicates. addProbes does not check these
     * names.
     */
    private final Set<String> probeNames = new LinkedHashSet<String>();
    private final List<DocumentChangeListener> probes = new ArrayList<DocumentChangeListener>();

    /**
     * @param coreName    the name of the VIO core
     * @param probeNames  the names of the probes that the core offers
     */
    public VioWindow(String coreName, Collection<String> probeNames) {
        this.coreName = coreName;
        // With null no probe is offered, and hasProbe is false for every name.
        if (probeNames != null) {
            this.probeNames.addAll(probeNames);
        }
    }

    /** Whether the core of the window offers the probe of that name. */
    public boolean hasProbe(String probeName) {
        return probeNames.contains(probeName);
    }

    /** Adds the probes that the window does not show yet, in their order. */
    public void addProbes(Collection<DocumentChangeListener> added) {
        for (DocumentChangeListener probe : added) {
            // contains goes by equals and scans the list, so a probe already shown is not added
            // twice.
            if (!probes.contains(probe)) {
                probes.add(probe);
            }
        }
    }

    /** The probes that the window shows. */
    public List<DocumentChangeListener> getProbes() {
        // A read-only view: later addProbes calls show through it.
        return Collections.unmodifiableList(probes);
    }
}
