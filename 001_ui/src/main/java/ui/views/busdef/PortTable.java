/*
 * Concrete port table bound to one abstraction, fixed at construction. getAbstraction returns it
 * for reloading rows and building the preferences key.
 */
package ui.views.busdef;

import ui.base.bus.model.BusAbstraction;

class PortTable extends AbstractPortTable {
	final BusAbstraction abstraction;
	final BusPortsPanel panel;
	
	PortTable(BusPortsPanel panel, BusAbstraction abstraction) {
		super(panel.editor);
		this.panel = panel;
        this.abstraction = abstraction;
	}

    @Override
    protected BusAbstraction getAbstraction() {
        return abstraction;
    }
}
