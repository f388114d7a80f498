package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/**
 * An {@link ActionListener} installed on {@link MenuItem} to apply special effects.
 * 
 */
class MenuItemActionListener implements ActionListener {

    final MenuItem owner;

    MenuItemActionListener(MenuItem owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (owner.cursorOnPress) {
            // Restore the cursor saved on press once pending events are handled
            SwingUtilities.invokeLater(() -> owner.setCursor(owner.savedCursor));
        }
        // Runs on every action regardless of cursorOnPress; subclasses hook in by overriding
        // onAction.
        owner.onAction(e);
    }

}
