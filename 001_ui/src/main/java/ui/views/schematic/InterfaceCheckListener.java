package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listen to actions from the 'type' check boxes of the interfaces view.
 */
class InterfaceCheckListener implements ActionListener {
	final PlatformInterfaceView view;

	InterfaceCheckListener(PlatformInterfaceView view) {
		this.view = view;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Ignored while CheckAllListener is setting every box. Otherwise the table is cleared,
		// refilled, and shown at first level.
		if (!view.suppressEvents) {
			view.interfaceTable.clearTable();
			view.interfaceTable.refreshTable();
            view.interfaceTable.expandFirstLevel();
		}
	}
}
