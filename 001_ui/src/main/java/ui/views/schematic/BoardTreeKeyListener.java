package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

/**
 * The Delete key in the board tree disconnects the selected board parts (as the Disconnect menu
 * item does).
 */
class BoardTreeKeyListener extends KeyAdapter {
    final BoardTreePanel panel;

    BoardTreeKeyListener(BoardTreePanel panel) {
        this.panel = panel;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        // Only a plain Delete; Delete with Shift, Ctrl or another modifier is ignored.
        if (e.getKeyCode() == KeyEvent.VK_DELETE && e.getModifiersEx() == 0) {
            // Consumed so the tree does not also handle the key.
            e.consume();
            // The selection is copied, so disconnecting does not change the list being worked
            // through.
            new DisconnectAction(panel, new ArrayList<>(panel.selection.getSelectedObjects()))
                    .actionPerformed(new ActionEvent(panel, ActionEvent.ACTION_PERFORMED, "disconnect"));
        }
    }
}
