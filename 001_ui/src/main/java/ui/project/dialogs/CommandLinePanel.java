/*
 * Subclasses CommandField so that each new command also sets the text field's help resource and a
 * tooltip that joins the label's resource description with the command text.
 */
package ui.project.dialogs;

import ui.memcfg.panel.CommandField;
import ui.help.HelpStrings;
import ui.resources.ResourceHelper;
import ui.utils.swing.label.ResourceLabel;

public class CommandLinePanel extends CommandField {

    @Override
    public void setCommand(String command) {
        super.setCommand(command);
        getTextField().setResource(HelpStrings.CommandLinePanel_COMMAND);
        ResourceLabel label = getTextField().getLabel();  
        // The tooltip takes the form "<description>: <command>", so it changes each time the
        // dialog rebuilds the command.
        getTextField().setToolTipText(ResourceHelper.getResourceDescription(label.getResource()) + ": " + command); //$NON-NLS-1$
    }
    
}
