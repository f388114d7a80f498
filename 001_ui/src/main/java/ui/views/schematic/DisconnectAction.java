/*
 * Listener that disconnects, through the panel, the selection captured when it was built, doing
 * nothing while the view cannot disconnect or is busy.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

class DisconnectAction
implements ActionListener
{
    final Collection selection;
    final BoardTreePanel panel;

    DisconnectAction(BoardTreePanel panel, Collection selection) 
    {
        super();
        this.panel = panel;
        this.selection = selection;
    }

    @Override
    public void 
    actionPerformed(ActionEvent actionEvent)
    {
    	if (!panel.view.canDisconnect()) {
    		return;
    	} else if (panel.view.isBusy()) {
    		return;
    	}
    	
        panel.disconnectSelection(selection);
    }

}
