package ui.gettingstarted;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.DefaultListModel;
import javax.swing.ListModel;

import ui.frmwork.resources.Resource;
import ui.utils.swing.filterlist.FilterList;

/**
 * One list of recent entries of the page: the paths of the files or directories of one kind,
 * most recent first.
 */
class RecentList extends FilterList {
	final GettingStartedPage page;

	RecentList(GettingStartedPage page, DefaultListModel<String> model, Resource resource) {
		super(model, resource);
		this.page = page;
	}

	@SuppressWarnings("unchecked")
	@Override
	public ListModel<String> getModel() {
		return super.getModel();
	}

	@Override
	public String getSelectedValue() {
		return (String) super.getSelectedValue();
	}

	/**
	 * The row whose cell holds the point, or -1 when the point is below the last row or outside
	 * every cell.
	 */
	int rowAtPoint(Point point) {
		// locationToIndex gives the nearest row even for a point past the end of the list, so the
		// point is also checked against that row's cell below.
		int row = locationToIndex(point);
		// Negative only when the list has no rows.
		if (row < 0) {
			return -1;
		}
		Rectangle cell = getCellBounds(row, row);
		return cell != null && cell.contains(point) ? row : -1;
	}
}
