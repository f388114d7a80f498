/*
 * Fills the netlist's tree only when its root node exists but has no children yet, then fires
 * framework event 42 with this runnable as the source.
 */
package ui.data.prefs;

import ui.frmwork.event.FrameworkEvent;

class ExpandRunnable implements Runnable {
    final Netlist owner;

    ExpandRunnable(Netlist netlist) {
        this.owner = netlist;
    }

    @Override
    public void run() {
        if (this.owner.rootNode != null &&
            this.owner.rootNode.getChildCount() == 0) {
            this.owner.populateTree();
            this.owner.fireEvent(new FrameworkEvent(42, this));
        }
    }
}
