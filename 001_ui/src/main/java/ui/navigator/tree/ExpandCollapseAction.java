/*
 * Toolbar action that expands or collapses the navigator tree by one level; the event's action
 * command "expand_next" expands, and any other command collapses.
 */
package ui.navigator.tree;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExpandCollapseAction extends AbstractAction {
    final ReportNavigatorWindow window;

    ExpandCollapseAction(ReportNavigatorWindow window) {
        this.window = window;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
        if ("expand_next".equals(command)) {
            window.navigatorPanel.expandNextLevel();
        } else {
            window.navigatorPanel.collapseNextLevel();
        }
    }
}
