/*
 * Footer action of the change-log preview that opens the full log for the renderer's current inst,
 * passing the panel's action source to ChangeLogLauncher.
 */
package ui.views.ipstatus;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.resources.MainMenuMgr;
import ui.views.ipupgrade.actions.ChangeLogLauncher;

class ViewFullLogAction implements ActionListener {

	final ChangeLogLinkRenderer renderer;

	ViewFullLogAction(ChangeLogLinkRenderer renderer) {
		this.renderer = renderer;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		ChangeLogLauncher.show(renderer.panel.actionSource, renderer.inst.getIdentifier(), renderer.inst.getSourcePath(),
				MainMenuMgr.IPStatusTablePanel_VIEW_FULL_LOG);
	}
}
