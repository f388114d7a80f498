/*
 * Number renderer that replaces each cell's icon: AppInfo values get the model's status icon, and
 * any other value, null included, gets the opened-folder icon.
 */
package ui.boards.info;

import java.awt.Component;

import javax.swing.JTable;

import ui.icons.IconSet;
import ui.utils.widgets.table.renderers.NumberRenderer;

class IconCellRenderer extends NumberRenderer {
	final IconColumnModel owner;

	IconCellRenderer(IconColumnModel owner)
	{
		this.owner = owner;
	}


	@Override
	public Component getTableCellRendererComponent(final JTable table, final Object obj, final boolean selected,
			final boolean hasFocus, final int row, final int cell) {
		// The base renderer runs first so its settings are kept; only the icon is replaced
		// afterwards.
		Component c = super.getTableCellRendererComponent(table, obj, selected, hasFocus, row, cell);

		// update the icon to match the status
		if (obj instanceof AppInfo) {
			setIcon(owner.model.getStatusIcon((AppInfo) obj));
		} else {
			setIcon(IconSet.OPENED_FOLDER.getIcon());
		}

		return c;
	}
}
