/*
 * Menu action that starts the owner's background run titled "Unhighlight Leaf Cells" with a null
 * second argument.
 */
package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.common.AppMode;

class UnhighlightListener implements ActionListener {

    final PrimitivesPopupMenu owner;

    UnhighlightListener(PrimitivesPopupMenu owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Use the threaded strategy when running in GUI mode.
        if (AppMode.isGuiMode()) {
            // The flag is static and shared by every PrimitivesPopupMenu; outside GUI mode it is
            // left as it was.
            PrimitivesPopupMenu.threaded = true;
        }
        owner.runInBackground("Unhighlight Leaf Cells", null);
    }
}
