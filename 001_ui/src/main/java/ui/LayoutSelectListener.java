/*
 * Reacts to the layout combo's action events by reading the selected item and the owner's
 * workspace view. Save-as-new and reset run the matching handler found on the view. Any other key
 * restores that layout at once when Tcl is connected, or later on the event queue, with a busy
 * cursor on the toolbar's window in the meantime. While Tcl is busy the busy flag is set, and it
 * is restored afterwards.
 */
package ui;

import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.frmwork.ActionHandler;
import ui.frmwork.AppCommand;
import ui.utils.AppEnvironment;
import ui.utils.swing.SwingUtils;
import ui.views.ContentView;

////////////////////////////////////////////////////////////////////////////////////
// LayoutSelectListener
////////////////////////////////////////////////////////////////////////////////////

/** Listener for layout combo selections. "Save as new" is run in invokeLater. */
class LayoutSelectListener implements ActionListener {

    final StatusBar owner;

    LayoutSelectListener(StatusBar owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        String layoutKey = (String) owner.layoutCombo.getSelectedItem();
        ContentView view = owner.getWorkspaceView();
        // With no selection or no view there is nothing to act on.
        if (layoutKey == null || view == null) return;

        if (layoutKey.equals(StatusBar.saveAsNewLayoutText)) {
            // The save-as handler runs on a later event-queue turn, after the combo's own event
            // has finished, rather than during it.
            SwingUtilities.invokeLater(() -> {
                ActionHandler handler = view.findHandler(AppCommand.SAVE_LAYOUT_AS);
                if (handler != null) handler.runWithHandling();
            });
            return;
        }
        else if (layoutKey.equals(StatusBar.resetLayoutText)) {
            // Reset runs immediately, unlike save-as.
            ActionHandler handler = view.findHandler(AppCommand.RESET_LAYOUT);
            if (handler != null) handler.runWithHandling();
            return;
        }
        else {
            // The earlier busy flag is kept so it can be put back after the restore; it is only
            // changed when Tcl reports busy.
            boolean wasBusy = AppEnvironment.isBusy();
            if (AppEnvironment.isTclBusy())
                AppEnvironment.setBusy(true);

            if (AppEnvironment.isTclConnected()) {
                view.restoreLayoutFor(layoutKey);
                if (AppEnvironment.isTclBusy())
                    AppEnvironment.setBusy(wasBusy);
            }
            else {
                // The combo's cursor is saved so the window can be given it again once the
                // deferred restore is done.
                Cursor curs = owner.layoutCombo.getCursor();
                Window owningFrame = SwingUtilities.windowForComponent(owner.toolBar);
                owningFrame.setCursor(SwingUtils.busyCursor);
                SwingUtilities.invokeLater(() -> {
                    view.restoreLayoutFor(layoutKey);
                    // The window is looked up again inside the deferred code rather than reusing
                    // the one found above.
                    SwingUtilities.windowForComponent(owner.toolBar).setCursor(curs);
                    if (AppEnvironment.isTclBusy())
                        AppEnvironment.setBusy(wasBusy);
                });
            }
        }
    }
}
