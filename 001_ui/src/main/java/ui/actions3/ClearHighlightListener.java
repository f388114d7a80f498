/*
 * Menu action that runs the owner's leaf highlighting with a null color instead of a chosen one,
 * leaving that case to the owner.
 */
package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearHighlightListener implements ActionListener {

    final PrimitivesPopupMenu owner;

    ClearHighlightListener(PrimitivesPopupMenu owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        owner.highlightLeaves(null);
    }
}
