/*
 * Repeating timer started during tab setup. On each tick it stops itself once the tab is disposed;
 * while the GUI is not ready, it stops and updates the scope table's selection, provided the views
 * exist.
 */
package ui.views.simulation;

import ui.utils.AnimationTimer;
import ui.utils.AppEnvironment;

// refreshes the scope table selection of the simulation tab once
class SimulationTimer extends AnimationTimer {
	final Document2 owner;

	SimulationTimer(Document2 tab, int delay, boolean progressive, boolean repeats, String name) {
		super(delay, progressive, repeats, name);
		this.owner = tab;
	}

	@Override
	public void timerActionPerformed() {
		if(owner.disposed) {
			setRepeats(false);
			stop();
			return;
		}
		if (!AppEnvironment.isGuiReady()) {
			setRepeats(false);
			stop();
			if(owner.hasViews() && owner.getSimulationScopesView() != null) {
				owner.getSimulationScopesView().scopeTable.updateSelection();
			}
		}
	}
}
