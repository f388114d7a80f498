/*
 * Recomputes the toggle-all caption when an item is shown or hidden, since hidden items do not
 * count toward all selected.
 */
package ui.utils.swing.toolbar;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class VisibilityRefresher extends ComponentAdapter {
	final ToggleAllToolBar owner;

	VisibilityRefresher(ToggleAllToolBar owner) {
		this.owner = owner;
	}

	public void componentShown(ComponentEvent event) {
		this.owner.updateToggleAll();
	}

	public void componentHidden(ComponentEvent event) {
		this.owner.updateToggleAll();
	}
}
