/*
 * Toggle action for a header's auto-filtering, shown in the column chooser popup and used to
 * switch filtering on or off.
 */
package ui.utils.table;

import com.jidesoft.grid.AutoFilterTableHeader;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.table.JTableHeader;

// Column Header Filter actions

class EnableColumnFilteringAction
		extends
			AbstractAction
{
	public EnableColumnFilteringAction(JTableHeader header)
	{
		super("Enable Column Filtering");
		// The selected state starts from the header's current auto-filter flag, so the menu item
		// opens showing whether filtering is on.
		putValue(Action.SELECTED_KEY,
				header instanceof AutoFilterTableHeader
						&& ((AutoFilterTableHeader) header)
								.isAutoFilterEnabled());
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent)
	{
		assert actionEvent.getSource() instanceof JMenuItem;
		assert ((JMenuItem) actionEvent.getSource()).getParent() instanceof JPopupMenu;

		Component invoker = ((JPopupMenu) ((JMenuItem) actionEvent.getSource())
				.getParent()).getInvoker();

		if (invoker instanceof AutoFilterTableHeader)
		{
			AutoFilterTableHeader header = (AutoFilterTableHeader) invoker;
			// The header is switched to the native renderer whenever this action runs, whichever
			// direction the toggle goes.
			if (!header.isUseNativeHeaderRenderer())
			{
				header.setUseNativeHeaderRenderer(true);
			}
			// Read as the requested new state; a true value enables filtering.
			boolean selection = Boolean.TRUE.equals(getValue(Action.SELECTED_KEY));
			if (!selection)
			{
				// When disabling, filters are cleared first, using the same event so the same
				// invoker header is resolved; otherwise filters could stay in force with no
				// visible controls.
				new ClearAllFiltersAction(header).actionPerformed(actionEvent);
			}
			header.setAutoFilterEnabled(selection);
		}

	}
}
