/*
 * A named menu action that opens the change log of the row's IP in the panel's project, using the
 * IP's identifier and source path.
 */
package ui.views.ipstatus;

import com.jidesoft.grid.Row;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.resources.MainMenuMgr;
import ui.views.ipupgrade.actions.ChangeLogLauncher;

class ViewChangeLogAction extends AbstractAction {

    final IpStatusPanel panel;
    final Row row;
    ViewChangeLogAction(IpStatusPanel panel, String aName, Row row){
    	super(aName);
        this.panel = panel;
    	this.row = row;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // row must be an IpTreeRow with an IP instance; a row without one cannot be used here.
        ChangeLogLauncher.show(panel.getProject(),
                ((IpTreeRow)row).getIpInstance().getIdentifier(),
                ((IpTreeRow)row).getIpInstance().getSourcePath(),
                MainMenuMgr.IPStatusTablePanel_VIEW_CHANGE_LOG);
    }
}
