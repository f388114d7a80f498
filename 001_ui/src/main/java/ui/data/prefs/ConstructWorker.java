/*
 * A background task whose construct step loads the owning netlist's data and returns no result.
 */
package ui.data.prefs;

import ui.frmwork.BackgroundTask;

class ConstructWorker extends BackgroundTask {
    final Netlist owner;

    ConstructWorker(Netlist netlist, String title) {
        super(title);
        this.owner = netlist;
    }

    @Override
    public Object construct() {
        this.owner.loadData();
        return null;
    }
}
