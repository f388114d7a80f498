/*
 * Action handler for the URL hyperlink in BoardView: pressing it opens the board's specification
 * URL in a browser, with the owning view passed as the parent component.
 */
package ui.views.gadgetpane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.prefs.Board;
import ui.utils.AppEnvironment;

class BoardUrlListener implements ActionListener {

    final Board board;
    final BoardView owner;

    BoardUrlListener(BoardView owner, Board board) {
        this.owner = owner;
        this.board = board;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        AppEnvironment.getSession().openInBrowser(owner, board.getSpecUrl());
    }
}
