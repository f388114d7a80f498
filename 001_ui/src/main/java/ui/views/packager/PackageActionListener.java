/*
 * Handles the Package IP button: it stops if a background task is already running, blocks
 * packaging when the VLNV facet check reports errors, and otherwise starts a packaging task
 * through a task runner parented to the host's dialog parent.
 */
package ui.views.packager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ui.boards.widgets.TaskRunner;
import ui.data.common.collections.StringList;
import ui.data.coregen.IpComponent;
import ui.ptgen.Peripheral;
import ui.utils.AppUtils;
import ui.utils.swing.CustomOptionPane;

class PackageActionListener implements ActionListener {
	final ReviewContentPanel h;
	PackageActionListener(ReviewContentPanel host) {
		h = host;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		if (AppUtils.warnIfBackgroundTaskRunning(h)) {
			return;
		}

		IpComponent ipc = h.getCurrentIp();
		StringList vlnvSl = new StringList();
		String intro = "Packaging an IP with invalid VLNV is not allowed. Please resolve below errors before packaging.\n";
		// A true result is treated as failure here: each message the check placed in the list is
		// appended to the dialog text, one per line, and packaging stops.
		if (Peripheral.validateFacet(ipc, "VLNV", vlnvSl)) {
			Iterator ittr = vlnvSl.iterator();
			while(ittr.hasNext())
			{
				intro+=(String)ittr.next()+"\n";
			}
			CustomOptionPane.showTextDialog(h, intro, "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}

		TaskRunner runner = new TaskRunner(h.host.getDialogParent(), new PackageIpTask(h, h.host.getProjectView()));
		runner.runTask();
	}
}
