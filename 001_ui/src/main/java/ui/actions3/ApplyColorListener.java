/*
 * Menu action that highlights the owning popup menu's leaf cells in the one color fixed when the
 * listener was built.
 */
package ui.actions3;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyColorListener implements ActionListener {

    final Color color;

    final PrimitivesPopupMenu owner;

    ApplyColorListener(PrimitivesPopupMenu owner, Color color) {
        this.owner = owner;
        this.color = color;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        owner.highlightLeaves(color);
    }

}
