/*
 * Builds one waiver for each unwaived violation in the tree panel's selection and opens the waiver
 * dialog with them. Selected violations are taken directly, and selected rules and folders add
 * every violation found beneath their row. Keying the map by violation keeps each violation once,
 * even when it is selected both on its own and through a parent.
 */
package ui.views.violations;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import ui.waiver.Waiver;
import ui.data.prefs.DataObject;
import ui.data.common.Folder;
import ui.data.drc.DrcRule;
import ui.data.drc.DrcViolation;
import ui.utils.table.ExpandableTableRow;

class CreateWaiverAction implements ActionListener {

	final ViolationTreePanel treePanel;

	CreateWaiverAction(ViolationTreePanel treePanel) {
		this.treePanel = treePanel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Collection<DataObject> selection = treePanel.getSelectedItems();
		final HashMap<DrcViolation, Waiver> waivers = new HashMap<DrcViolation, Waiver>();
		for (DataObject dataObj : selection) {
			// Already waived violations are dropped before any waiver is built for them.
			if ((dataObj instanceof DrcViolation) && treePanel.panel.isWaived((DrcViolation) dataObj)) {
				continue;
			}
			if (dataObj instanceof DrcViolation) {
				DrcViolation drcVio = (DrcViolation) dataObj;
				if (!waivers.containsKey(drcVio)) {
					waivers.put(drcVio, treePanel.panel.buildWaiver(drcVio));
				}
				continue;
			}

			if (dataObj instanceof DrcRule || dataObj instanceof Folder) {
				// A rule or folder with no view row is skipped, because its violations can only be
				// reached through that row.
				Integer row = treePanel.findRowIndex(dataObj);
				if (row == null) {
					continue;
				}
				// The view row is mapped to the model's actual row before the expandable row is
				// fetched, since the two indices can differ once the table is sorted.
				int actual = treePanel.getTreeTable().getActualRowAt(row);
				ExpandableTableRow tRow = treePanel.treeModel.getExpandableRowAt(actual);
				ArrayList<DrcViolation> violations = new ArrayList<DrcViolation>();
				treePanel.collectViolations(tRow, violations);

				for (DrcViolation vio : violations) {
					if (treePanel.panel.isWaived(vio) || waivers.containsKey(vio)) {
						continue;
					}
					waivers.put(vio, treePanel.panel.buildWaiver(vio));
				}
			}
		}
		// The dialog gets the waivers in hash map order, not in selection order.
		treePanel.showWaiverDialog(new ArrayList<Waiver>(waivers.values()));

	}
}
