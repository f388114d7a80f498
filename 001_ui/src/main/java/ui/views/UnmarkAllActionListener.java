/*
 * Unmarks every object in the list passed when the Unmark All item was built. When no background
 * task is active and command mode is enabled, it tries unmarkByCommand first and falls back to a
 * direct unmark if that returns false. Otherwise it unmarks through the mark model directly.
 */
package ui.views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import ui.data.common.AppMode;
import ui.utils.AppEnvironment;

class UnmarkAllActionListener implements ActionListener {
    final List items;
    final MarkPanel markPanel;

    UnmarkAllActionListener(MarkPanel markPanel, List list) {
        this.markPanel = markPanel;
        this.items = list;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        boolean doSetProperty = !AppEnvironment.isBackgroundTaskActive() && AppMode.isCommandModeEnabled();
        if (doSetProperty) {
            if (!markPanel.project.getMarkModel().unmarkByCommand(markPanel.project.getCommandContext(),
                    items)) {
                markPanel.project.getMarkModel().unmark(items.iterator(),markPanel.project);
            }
        } else {
            markPanel.project.getMarkModel().unmark(items.iterator(), markPanel.project);
        }
    }
}
