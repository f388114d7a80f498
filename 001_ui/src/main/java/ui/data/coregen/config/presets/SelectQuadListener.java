package ui.data.coregen.config.presets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Chooses the block of quads from the menu of the schematic.
 */
class SelectQuadListener implements ActionListener {

	final GtNetlistView view;
	final String groupId;

	SelectQuadListener(GtNetlistView view, String groupId) {
		this.view = view;
		this.groupId = groupId;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// The block id is fixed when the menu item is made; the event is not read.
		view.model.selectBlock(groupId);
	}
}
