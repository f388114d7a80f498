package ui.frmwork.tracker;

import java.awt.Point;
import java.awt.event.MouseEvent;

import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.table.BaseTable;
import ui.utils.text.TextUtils2;

/**
 * The Perforce changes table: the tooltip of a row shows its whole description.
 */
class ChangesTable extends BaseTable {

	// The application framework.
	final TestTracker tracker;

	// Pre:  ptracker not null.
	ChangesTable(TestTracker ptracker, Resource presource) {
		super(presource);
		tracker = ptracker;
	}

	// Callback: Mouse over; the description column is wide and often cut.
	@Override
	public String getToolTipText(MouseEvent event) {
		Point point = event.getPoint();
		// View row under the mouse; -1 when the mouse is below the last row.
		int row = rowAtPoint(point);
		if (row < 0 || tracker.changeLists == null)
			return null;
		// Maps the view row to the index into changeLists, which sorting can reorder.
		int actualRow = getActualRowAt(row);
		// Guards against a refresh having replaced changeLists with fewer rows.
		if (actualRow < 0 || actualRow >= tracker.changeLists.size())
			return null;
		// Index 3 is the description, the fourth field that PerforceThread adds.
		String description = tracker.changeLists.get(actualRow).get(3);
		if (!StringUtils2.isValid(description))
			return null;
		// Escape first, then turn newlines into <br>, so markup in a description shows as text
		// while the line breaks still work.
		return TextUtils2.wrapHtml(StringUtils2.replace(TextUtils2.escape(description), "\n", "<br>"));
	}
}
