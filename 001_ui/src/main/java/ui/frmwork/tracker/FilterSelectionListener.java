package ui.frmwork.tracker;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.utils.setup.checkbox.CheckBoxList;
import ui.utils.swing.SelectAllButton;

/**
 * A value of a filter list was checked or cleared: the All button shows whether every value is
 * checked, and the results are filtered again.
 */
class FilterSelectionListener implements ListSelectionListener {

	// The application framework.
	final TestTracker tracker;
	final CheckBoxList list;
	final SelectAllButton allButton;

	FilterSelectionListener(TestTracker ptracker, CheckBoxList plist, SelectAllButton pallButton) {
		tracker = ptracker;
		list = plist;
		allButton = pallButton;
	}

	@Override
	public void valueChanged(ListSelectionEvent event) {
		// Filters once per finished change, not on each step of an adjusting one.
		if (event.getValueIsAdjusting())
			return;
		// Selected only when every value is checked; an empty list counts as all checked (0 == 0).
		allButton.setSelected(list.getCheckedItems().size() == list.getModel().getSize());
		tracker.refreshResultsView();
	}
}
