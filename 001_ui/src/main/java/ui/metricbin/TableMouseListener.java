/*
 * Builds a fresh popup menu on each right mouse press over the bin table, with Insert, Delete,
 * Show, Hide and Restore Defaults items. Each item calls back to the owning panel.
 */
package ui.metricbin;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.icons.IconSet;
import ui.resources.MainMenuMgr;
import ui.utils.swing.SwingUtils;

class TableMouseListener extends MouseAdapter {
	final MetricBinTablePanel owner;

	TableMouseListener(MetricBinTablePanel owner) {
		this.owner=owner;
	}

	/**
	 * Displays a popup menu for editing rows.
	 */
	@Override
	public void mousePressed(MouseEvent e) {
		if (SwingUtilities.isRightMouseButton(e)) {
			JPopupMenu menu = new PopupMenu();
			MenuItem item;

			item = new MenuItem("Insert Bin...", IconSet.ADD, MainMenuMgr.MetricBinTablePanel_INSERT_BIN);
			item.addActionListener(new InsertMenuListener(this));
			menu.add(item);
			// Each item's enabled state is worked out from the current selection right after it is
			// added, so the menu matches the rows selected at the moment of the click.
			owner.updateInsertItem(item);

			item = new MenuItem("Delete Bin(s)", IconSet.REMOVE_ROW, MainMenuMgr.MetricBinTablePanel_DELETE_BIN);
			item.addActionListener(new DeleteMenuListener(this));
			menu.add(item);
			owner.updateDeleteItem(item);

			menu.addSeparator();

			item = new MenuItem("Show", MainMenuMgr.MetricBinTablePanel_SHOW);
			item.addActionListener(new ShowMenuListener(this));
			menu.add(item);
			owner.updateShowItem(item);

			item = new MenuItem("Hide", MainMenuMgr.MetricBinTablePanel_HIDE);
			item.addActionListener(new HideMenuListener(this));
			menu.add(item);
			owner.updateHideItem(item);

			menu.addSeparator();

			// Restore Defaults has no enable check, so it is always available.
			item = new MenuItem("Restore Defaults", MainMenuMgr.MetricBinTablePanel_RESTORE_DEFAULTS);
			item.addActionListener(new RestoreMenuListener(this));
			menu.add(item);

			SwingUtils.showPopup(menu, owner.table, e);
		}
	}
}
