/*
 * Command panel whose field drops its help resource for commands over 91 characters and whose
 * tooltip shows the label's resource description followed by the full command.
 */
package ui.memcfg.panel;

import ui.boards.widgets.CommandPanel;
import ui.frmwork.resources.Resource;
import ui.help.HelpStrings;
import ui.resources.ResourceHelper;
import ui.utils.swing.label.ResourceLabel;

public class CommandField extends CommandPanel {
  public void setCommand(String command) {
    super.setCommand(command);
    if (command.length() > 91) {
      getField().setResource((Resource)null);
    } else {
      getField().setResource(HelpStrings.CommandLinePanel_COMMAND);
    }
    ResourceLabel label = (ResourceLabel)getField().getLabelComponent();
    getField().setToolTipText(
        ResourceHelper.getResourceDescription(label.getResource()) + ": " +
        command);
  }


}
