/*
 * Action handler for one connector link in the board view's connection list. Each press builds a
 * new ConnectorDialog for that connector and shows it next to the pressed link. The dialog reads
 * the owner and connector fields kept here.
 */
package ui.views.gadgetpane;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.boards.widgets.BaseDialog;
import ui.data.prefs.BoardConnector;

class ConnectorListener implements ActionListener {

    final BoardConnector connector;
    final BoardView owner;

    ConnectorListener(BoardView owner, BoardConnector connector) {
        this.owner = owner;
        this.connector = connector;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        BaseDialog dlg = new ConnectorDialog(this, owner, "Board Connector");
        dlg.showDialog((Component) e.getSource());
        dlg.setResizable(true);
    }
}
