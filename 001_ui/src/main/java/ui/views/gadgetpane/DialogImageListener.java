/*
 * Mouse handler for the board picture in ConnectorDialog. A click opens the board's image in a
 * browser, using the BoardView behind the dialog as parent; the view is reached through the
 * dialog's connector listener.
 */
package ui.views.gadgetpane;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.data.prefs.Board;
import ui.utils.AppEnvironment;

class DialogImageListener extends MouseAdapter {

    final Board board;
    final ConnectorDialog parentDialog;

    DialogImageListener(ConnectorDialog parentDialog, Board board) {
        this.parentDialog = parentDialog;
        this.board = board;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        AppEnvironment.getSession().openInBrowser(parentDialog.parentListener.owner, board.getBoardImage());
    }
}
