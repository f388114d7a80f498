/*
 * Handles view combo choices, matched ignoring case. The save-as label opens the save dialog, the
 * reset label reapplies the view and "Remove View" removes it. Any other name loads that view and
 * records it as the net name. The clipboard handler is cleared after every choice.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewSelectionListener implements ActionListener {
	final SchematicView view;

	ViewSelectionListener(SchematicView v) {
		view = v;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (view.viewCombo.getSelectedName().equalsIgnoreCase(SchematicView.saveAsViewLabel)) {
			view.showViewDialog();
		} else if (view.viewCombo.getSelectedName().equalsIgnoreCase(SchematicView.resetViewLabel)) {
			view.applyView();
		} else if (view.viewCombo.getSelectedName().equalsIgnoreCase("Remove View")) {
			view.removeView();
		} else {
			view.loadView(view.viewCombo.getSelectedName());
			view.setNetName(view.viewCombo.getSelectedName());
		}

		view.clipboardHandler.clear();
	}
}
