package ui.views.labutil.dashboard.cores;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;

/**
 * A debug core of the hardware (an ILA, a VIO, a system monitor...) as the hardware manager lists
 * it: its full name ("server/target/core"), the core object of the hardware, and the names of the
 * probes that it offers. Dashboards show their cores through these items.
 */
public class DebugCoreItem {

    private final String name;
    private final DataObject core;
    private final List<String> probeNames;

    public DebugCoreItem(String name, DataObject core, Collection<String> probeNames) {
        this.name = name;
        this.core = core;
        // Copied, so that the caller's collection can change without changing the item; null gives
        // no probes.
        this.probeNames = probeNames != null ? new ArrayList<String>(probeNames) : new ArrayList<String>();
    }

    /** The full name of the core: "server/target/core". */
    public String getName() {
        return name;
    }

    public List<String> getProbeNames() {
        return Collections.unmodifiableList(probeNames);
    }

    public boolean isIla() {
        // An item without a core object is neither an ILA nor a VIO.
        return core != null && core.getKind() == DataType.HW_ILA;
    }

    public boolean isVio() {
        return core != null && core.getKind() == DataType.HW_VIO;
    }

    @Override
    public String toString() {
        // The full name, as lists show the item.
        return name;
    }
}
