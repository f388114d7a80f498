package ui.frmwork.tracker;

import java.awt.event.MouseEvent;

import ui.frmwork.resources.Resource;
import ui.utils.setup.checkbox.CheckBoxList;

/**
 * A list of the filter panel: the values of a field of the tests (statuses, tags, owners, builds,
 * types), each checked while the results show the tests that have it. The tooltip of a value
 * shows its plain text, which the narrow panel may cut.
 */
class FilterCheckList extends CheckBoxList<Object> {

	// The application framework.
	final TestTracker tracker;

	FilterCheckList(TestTracker ptracker, Object[] items, Resource resource) {
		super(items, resource);
		tracker = ptracker;
	}

	@Override
	public String getToolTipText(MouseEvent event) {
		// locationToIndex gives the nearest cell, so below the last value the tooltip shows the
		// last one; -1 only for an empty list.
		int index = locationToIndex(event.getPoint());
		if (index < 0)
			return null;
		// The plain text of the value, without its checkbox rendering.
		return CheckBoxList.plainText(getModel().getElementAt(index));
	}
}
