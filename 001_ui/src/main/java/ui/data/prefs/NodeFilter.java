/*
 * Accepts every hierarchy that is neither hidden nor internal. Hidden or internal ones are
 * accepted only when visibleOnly is false, so a false flag accepts everything.
 */
package ui.data.prefs;

import ui.data.ahier.HierFilter;
import ui.data.ahier.Hierarchy;

class NodeFilter implements HierFilter {
    final boolean visibleOnly;
    final Netlist owner;

    NodeFilter(Netlist netlist, boolean visibleOnly) {
        this.owner = netlist;
        this.visibleOnly = visibleOnly;
    }

    @Override
    public boolean accept(Hierarchy hierarchy) {
        boolean internal = hierarchy.isInternal();
        return hierarchy.isHidden() || internal ? !this.visibleOnly : true;
    }
}
