/*
 * Unmarks a fixed list of objects, given when the menu item was built, from the project's mark
 * model. When no background task is active and command mode is enabled, it tries unmarkByCommand
 * first and unmarks directly if that returns false. Otherwise it unmarks directly.
 */
package ui.views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import ui.data.common.AppMode;
import ui.utils.AppEnvironment;

class UnmarkActionListener implements ActionListener {
    final  List items;
    final MarkPanel markPanel;

    UnmarkActionListener(MarkPanel markPanel, List list) {
        this.markPanel = markPanel;
        this.items = list;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        boolean doSetProperty = !AppEnvironment.isBackgroundTaskActive() && AppMode.isCommandModeEnabled();
        if (doSetProperty) {
            if (!markPanel.project.getMarkModel().unmarkByCommand(markPanel.project.getCommandContext(),items)) {
                markPanel.project.getMarkModel().unmark(items.iterator(),  markPanel.project);
            }
        } else {
            markPanel.project.getMarkModel().unmark(items.iterator(), markPanel.project);
        }
    }
}
