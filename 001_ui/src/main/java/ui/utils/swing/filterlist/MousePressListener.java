/*
 * Runs a FilterList action on mouse presses and exposes the press through the list's pressEvent
 * field while it runs. Popup triggers are deferred to the event thread and are skipped when the
 * source is a list panel or no cell is found. Other presses run the action at once, unless the
 * point misses every cell of a non-empty list.
 */
package ui.utils.swing.filterlist;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import ui.panel.selection.AbstractSelectableListPanel;
import ui.frmwork.str.ActionRunner;
import ui.utils.swing.SwingUtils;

    class MousePressListener extends MouseAdapter {

        final FilterList list;
        final Runnable action;

        MousePressListener(FilterList list, Runnable action) {
            this.list = list;
            this.action = action;
        }

        @Override
        public void mousePressed(final MouseEvent e) {

            // Cleared first so that an ignored press leaves no earlier event behind for
            // getSourceName.
            list.pressEvent = null;

			if (SwingUtils.isPopupTrigger(e)) {
				if (AbstractSelectableListPanel.isListPanel((Component) e.getSource())) {
					return;
				}
				SwingUtilities.invokeLater(() -> {
					// Perform popup trigger only if a cell is under the pointer
					int row = list.locationToIndex(e.getPoint());
					if (row == -1) { return; }
					list.pressEvent = e;
					ActionRunner.run(action, false);
				});
				return;
			}

            // Perform left click only on a cell, or on an empty list
            int row = list.locationToIndex(e.getPoint());
            // On an empty list there is no cell, yet the action still runs, so a click on an empty
            // list can trigger it.
            if ((row == -1) && (!list.isEmpty()))
                return;

            list.pressEvent = e;
            ActionRunner.run(action, false);
            list.pressEvent = null;
        }
    }
