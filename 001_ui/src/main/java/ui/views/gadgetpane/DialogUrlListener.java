/*
 * Action handler for the URL link in ConnectorDialog. Pressing it opens the board's spec URL in a
 * browser, using the BoardView behind the dialog as parent; the view is reached through the
 * dialog's connector listener.
 */
package ui.views.gadgetpane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.prefs.Board;
import ui.utils.AppEnvironment;

class DialogUrlListener implements ActionListener {

    final Board board;
    final ConnectorDialog parentDialog;

    DialogUrlListener(ConnectorDialog parentDialog, Board board) {
        this.parentDialog = parentDialog;
        this.board = board;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        AppEnvironment.getSession().openInBrowser(parentDialog.parentListener.owner, board.getSpecUrl());
    }
}
