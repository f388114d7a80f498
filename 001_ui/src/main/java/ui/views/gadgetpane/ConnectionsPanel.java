/*
 * Panel that holds the board's connection rows inside BoardView and keeps a reference to that
 * view.
 */
package ui.views.gadgetpane;

import java.awt.Insets;

import javax.swing.JPanel;

class ConnectionsPanel extends JPanel {

    final BoardView owner;

    ConnectionsPanel(BoardView owner) {
        this.owner = owner;
    }

    @Override
    public Insets getInsets() {
        return super.getInsets();
    }
}
