package ui.actions3;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * A {@link MenuListener} installed on {@link CategoryMenu} to trigger clicks on selection, on the event thread.
 * 
 */
class MenuSelectListener implements MenuListener {

    final CategoryMenu owner;
    final Runnable runnable;

    MenuSelectListener(CategoryMenu owner, Runnable runnable) {
        this.owner = owner;
        this.runnable = runnable;
    }

    @Override
    public void menuSelected(MenuEvent e) {
        // Deferred, so selected stays false until this runs and a quicker deselect is ignored.
        SwingUtilities.invokeLater(() -> {
            owner.selected = true;
            ui.frmwork.str.ActionRunner.runWithFocusCommit(runnable, false);
        });
    }

    @Override
    public void menuDeselected(MenuEvent e) {
        if (!owner.selected) {
            return;
        }
        owner.selected = false;
        // The flag is cleared even for a nested menu, which then skips reporting its dismissal.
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
