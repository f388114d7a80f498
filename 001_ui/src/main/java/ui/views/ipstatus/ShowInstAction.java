/*
 * A named menu action that opens the given data object as a block design in the project of the
 * panel's action source.
 */
package ui.views.ipstatus;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.data.prefs.DataObject;
import ui.data.design.BlockDesign;
import ui.views.opensource.DesignOpener;

class ShowInstAction extends AbstractAction {

    final IpStatusPanel panel;
    final DataObject inst;
    ShowInstAction(IpStatusPanel panel, String aName, DataObject inst){
    	super(aName);
        this.panel = panel;
    	this.inst = inst;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // inst must be a BlockDesign; any other DataObject fails this cast when the action fires.
        DesignOpener.open(panel.actionSource.getProject(), (BlockDesign)inst);
    }
}
