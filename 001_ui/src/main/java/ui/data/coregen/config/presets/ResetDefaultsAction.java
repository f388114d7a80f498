/*
 * Toolbar action that, after a yes/no confirmation, asks the dialog to reset the button given
 * through setTarget to its defaults. The reset is handed to resetTarget with true on the event
 * queue. A No answer, or closing the confirmation, changes nothing, since only YES_OPTION is
 * handled.
 */
package ui.data.coregen.config.presets;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.icons.IconSet;
import ui.strings.Strings2;
import ui.resources.ResourceHelper;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.button.ResourceJideButton;

class ResetDefaultsAction extends AbstractAction
{
    /**
     * Set through setTarget and passed unchanged to resetTarget when the user confirms.
     */
    ResourceJideButton target;

    final CustomizeMultipleCoresDialog dialog;

    ResetDefaultsAction(CustomizeMultipleCoresDialog dialog)
    {
        super();

        this.dialog = dialog;
        putValue(Action.ACTION_COMMAND_KEY, "setDefaults");
        putValue(SHORT_DESCRIPTION, "Default");
        putValue(LONG_DESCRIPTION, ResourceHelper.getResourceDescription(Strings2.CustomizeMultipleCoresDialog_SWITCH_TO_DEFAULT_CONFIGURATION));
        putValue(Action.LARGE_ICON_KEY, IconSet.RELOAD.getIcon());
    }

    public void setTarget(ResourceJideButton target)
    {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // first ask use if they are sure they want to lose current settings

        int ch = CustomOptionPane.showTitledDialog(dialog.getParent(),
                "This will reset the customization information to its defaults. Do you want to continue?",
                "Switch to Defaults", JOptionPane.YES_NO_OPTION);

        switch(ch) {
            case JOptionPane.YES_OPTION:
                // Queued rather than run inside this handler, so the reset happens after the
                // confirmation event has finished.
                SwingUtilities.invokeLater(() ->
                        dialog.resetTarget(target, true)
                );
                break;
            case JOptionPane.NO_OPTION:
                break;
        }
    }
}
