package ui.actions3;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * A {@link MenuListener} installed on {@link ResourceMenu} to trigger clicks on
 * selection, on the event thread.
 * 
 */
class PopupMenuSelectListener implements MenuListener {

    final ResourceMenu owner;
    final Runnable runnable;

    PopupMenuSelectListener(ResourceMenu owner, Runnable runnable) {
        this.owner = owner;
        this.runnable = runnable;
    }

    @Override
    public void menuSelected(MenuEvent e) {
        // Deferred to a later event-thread turn; until it runs useAlternateText stays false, so a
        // deselect arriving first is ignored.
        SwingUtilities.invokeLater(() -> {
            owner.useAlternateText = true;
            ui.frmwork.str.ActionRunner.runWithFocusCommit(runnable, false);
        });
    }

    @Override
    public void menuDeselected(MenuEvent e) {
        // Reports at most once per completed selection, since the flag is cleared before anything
        // runs.
        if (!owner.useAlternateText) {
            return;
        }
        owner.useAlternateText = false;
        if (owner.getParent() instanceof JPopupMenu) {
            return;
        }
        // Only a top-level menu reports its dismissal here
        runnable.run();
    }

    @Override
    public void menuCanceled(MenuEvent e) {
    }

}
