/*
 * Popup menu action that clears every column filter on the auto-filter header that opened the
 * menu, then refreshes the filtered model.
 */
package ui.utils.table;

import com.jidesoft.grid.AutoFilterTableHeader;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.table.JTableHeader;

// Column Header Filter actions

class ClearAllFiltersAction
		extends
			AbstractAction
{
	public ClearAllFiltersAction(JTableHeader header)
	{
		super("Clear All Column Filters");
		// Computed once, when the action is built: enabled only if auto-filtering is on and
		// filters are both applied and present. The flag is not updated afterwards.
		setEnabled(header instanceof AutoFilterTableHeader
				&& ((AutoFilterTableHeader) header).isAutoFilterEnabled()
				&& ((AutoFilterTableHeader) header)
						.getFilterableTableModel()
						.isFiltersApplied()
				&& ((AutoFilterTableHeader) header)
						.getFilterableTableModel()
						.hasFilter());
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent)
	{
		assert actionEvent.getSource() instanceof JMenuItem;
		assert ((JMenuItem) actionEvent.getSource()).getParent() instanceof JPopupMenu;

		// The header to act on comes from the popup's invoker, not from the constructor argument;
		// the asserts state that the event source must be an item inside a JPopupMenu.
		Component invoker = ((JPopupMenu) ((JMenuItem) actionEvent.getSource())
				.getParent()).getInvoker();

		if (invoker instanceof AutoFilterTableHeader)
		{
			AutoFilterTableHeader header = (AutoFilterTableHeader) invoker;
			if (header.isAutoFilterEnabled())
			{
				header.clearFilters();
				// Refreshing makes the model re-run filtering, so the rows that were hidden come
				// back.
				header.getFilterableTableModel().refresh();
			}
		}

	}
}
