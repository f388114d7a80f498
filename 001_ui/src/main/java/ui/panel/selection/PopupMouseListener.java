/*
 * Opens a list panel's context menu on a popup trigger press. It first makes the clicked item
 * selected, then selects the lead item's block kind in the handler, and lets the panel fill the
 * menu, showing it only if it has entries. After showing, it queues a task that runs whatever
 * action the panel last stored through runLater, with the triggering event exposed through
 * pendingPopupEvent while it runs.
 */
package ui.panel.selection;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.actions3.PopupMenu;
import ui.frmwork.str.ActionRunner;
import ui.utils.swing.SwingUtils;

class PopupMouseListener extends MouseAdapter {
    final AbstractSelectableListPanel owner;

    PopupMouseListener(AbstractSelectableListPanel owner) {
        this.owner = owner;
    }

    @Override
    public void mousePressed(final MouseEvent me) {
        if (!SwingUtils.isPopupTrigger(me)) {
            return;
        }

        // New selection required.
        owner.selectOnPopup(me);
        if (owner.isMenuEnabled()) {
            final JPopupMenu menu = new PopupMenu();
            // Select the object type of the lead item.
            DataObject item = owner.getLeadItem();
            if (item != null) {
                BlockKind blockKind = item.getBlockKind();
                if (owner.getSelectionHandler() != null) {
                    owner.getSelectionHandler().selectBlock(blockKind, owner);
                }
            }

            owner.populateMenu(menu);
            menu.addSeparator();
            owner.populateTrailingMenu(menu);

            if (menu.getSubElements().length > 0) {
                SwingUtils.showPopupMenu(menu, me);
                Runnable action = new Runnable() {
                    public void run() {
                        // invokeLater runs this after the current event, so popupAction is read
                        // then; a null action does nothing.
                        if (owner.popupAction == null) {
                            return;
                        }
                        owner.pendingPopupEvent = me;
                        ActionRunner.run(owner.popupAction, false);
                        owner.pendingPopupEvent = null;
                    }
                };
                SwingUtilities.invokeLater(action);
            }
        }
    }
}
