/*
 * Toolbar action that asks for confirmation and, on Yes, reloads the shared customization dialog
 * with its defaults flag set.
 */
package ui.compatibility.popup;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.strings.Strings2;
import ui.resources.ResourceHelper;
import ui.icons.IconSet;
import ui.utils.swing.CustomOptionPane;

/** Resets the IP configuration to its default values after user confirmation. */
class DefaultConfigAction extends AbstractAction {
    final CustomizeIpDialog dialog;

    DefaultConfigAction(final CustomizeIpDialog dialog) {
        this.dialog = dialog;
        this.putValue(Action.ACTION_COMMAND_KEY, "setDefaults");
        this.putValue(Action.SHORT_DESCRIPTION, "Default");
        this.putValue(Action.LONG_DESCRIPTION, ResourceHelper.getResourceDescription(Strings2.CustomizeCoreDialog_SWITCH_TO_DEFAULT_CONFIGURATION));
        this.putValue(Action.LARGE_ICON_KEY, IconSet.RELOAD.getIcon());
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        final int response = CustomOptionPane.showTitledDialog(this.dialog.getParent(), "This will reset the customization information to its defaults. Do you want to continue?", "Switch to Defaults", JOptionPane.YES_NO_OPTION);

        // Any answer other than Yes, including closing the prompt, leaves the configuration
        // unchanged. The reload is queued with invokeLater so it runs after this event handler and
        // the modal prompt have fully returned.
        if (response == JOptionPane.YES_OPTION)
            SwingUtilities.invokeLater(() -> this.dialog.reloadWithState(true));
    }
}
