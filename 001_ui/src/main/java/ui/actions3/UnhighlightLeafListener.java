package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Removes the highlight of the leaf cells of the selection, with nothing to run afterwards.
 */
class UnhighlightLeafListener implements ActionListener {
    final PrimitivesPopupMenu owner;

    UnhighlightLeafListener(PrimitivesPopupMenu owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The null follow-up means nothing runs after the leaf cells are unhighlighted.
        owner.runInBackground("Unhighlight Leaf Cells", null);
    }
}
