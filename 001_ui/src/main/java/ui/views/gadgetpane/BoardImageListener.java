/*
 * Mouse handler for the board picture in BoardView: a click opens the board's image location in a
 * browser, with the owning view passed as the parent component.
 */
package ui.views.gadgetpane;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.data.prefs.Board;
import ui.utils.AppEnvironment;

class BoardImageListener extends MouseAdapter {

    final Board board;
    final BoardView owner;

    BoardImageListener(BoardView owner, Board board) {
        this.owner = owner;
        this.board = board;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        AppEnvironment.getSession().openInBrowser(owner, board.getBoardImage());
    }
}
