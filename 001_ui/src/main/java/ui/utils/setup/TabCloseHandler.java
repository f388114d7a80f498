/*
 * Handler for JideSwingUtilities.setRecursively that renames close-button components inside a
 * named tabbed pane to the window title plus "_TAB_CLOSE"; its condition accepts every component
 * and postAction does nothing.
 */
package ui.utils.setup;

import com.jidesoft.swing.JideSwingUtilities;
import com.jidesoft.swing.JideTabbedPane;

import java.awt.Component;

class TabCloseHandler implements JideSwingUtilities.Handler {
    final JideTabbedPane tabbedPane;
    final String tabTitle;

    TabCloseHandler(JideTabbedPane pTabbedPane, String pWindowName) {
        this.tabbedPane = pTabbedPane;
        tabTitle = pWindowName;
    }

    @Override
    public void action(Component component) {
        String vName = component.getName();
        // The pane itself is never renamed, and nothing changes while the pane has no name.
        if (!component.equals(tabbedPane) && tabbedPane.getName() != null) {
            if (vName != null && vName.endsWith("TabClose")) {
                // For title "Editor", "xTabClose" becomes "Editor_TAB_CLOSE"; the case-sensitive
                // check does not match that new name, so a second pass leaves it unchanged.
                component.setName(tabTitle + "_TAB_CLOSE");
            }
        }
    }
    @Override
    public boolean condition(Component component) {
        return true;
    }
    @Override
    public void postAction(Component component) {
    }
}
