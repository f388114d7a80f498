package ui.frmwork.tracker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.setup.checkbox.CheckBoxList;
import ui.utils.swing.SelectAllButton;

/**
 * The All button of a filter list checks every value of the list, or clears them all; the list's
 * selection listener then filters the results again.
 */
class FilterAllButtonListener implements ActionListener {

	// The application framework.
	final TestTracker tracker;
	final SelectAllButton allButton;
	final CheckBoxList list;

	FilterAllButtonListener(TestTracker ptracker, SelectAllButton pallButton, CheckBoxList plist) {
		tracker = ptracker;
		allButton = pallButton;
		list = plist;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// selectAll and selectNone fire selection events, and FilterSelectionListener then filters
		// again and syncs this button.
		if (allButton.isSelected())
			list.selectAll();
		else
			list.selectNone();
	}
}
