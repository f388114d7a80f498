/*
 * Forwards clicks on the banner's help button to QuickHelp, passing the banner's stage caption and
 * the environment help context.
 */
package ui.views.workspace;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.help.HelpContext;
import ui.utils.help.QuickHelp;
import ui.utils.swing.button.ResourceJideButton2;

class ToolbarActionListener implements ActionListener {
    final ResourceJideButton2 button;
    final TaskBanner banner;

    ToolbarActionListener(TaskBanner banner, ResourceJideButton2 button) {
        this.banner = banner;
        this.button = button;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // flowType is read at click time, so the help topic follows later setFlowType calls.
        QuickHelp.getInstance().dispatchHelpAction(e, button, banner.flowType.getCaption(), HelpContext.ENV);

    }
}
