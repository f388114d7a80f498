package ui.views.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.prefs.DataObject;
import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.views.ProjectView;

/*
 * Listener for stand-alone dashboard that unregisters from a single debug 
 * core when selected.
 */
class OpenDashboardListener implements ActionListener {
	final ProjectView view;		// controlling view
	final DataObject core;		// single dashboard core
	
	OpenDashboardListener(ProjectView view, DataObject core) {
		this.view = view;
		this.core = core;
	}

	/**
	 * Drops this listener's registration on the core, then runs the open-dashboard action if it
	 * exists and can run now.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// unregister from the core
		view.getDesignFlags().unregister(core, this);
		ActionHandler newAction = view.findAction(CommandId.OPEN_HARDWARE_DASHBOARD);
		if (newAction != null && newAction.canRunNow()) {
			newAction.runWithHandling();
		}
	}
}
