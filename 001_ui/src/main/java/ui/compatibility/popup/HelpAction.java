/*
 * Opens the owner's info menu just below the clicked component; when the owner has no info menu,
 * the click does nothing.
 */
package ui.compatibility.popup;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.icons.IconSet;
import ui.resources.Command;
import ui.resources.ResourceHelper;

class HelpAction extends AbstractAction {
  final CustomizeIpDialog owner;

  HelpAction(CustomizeIpDialog owner) {
    this.owner = owner;

    putValue(ACTION_COMMAND_KEY, "ipHelp");
    String helpTip = "Help";
    putValue(SHORT_DESCRIPTION, helpTip);
    String helpDesc = ResourceHelper.getResourceDescription(Command.CustomizeCoreDialog_HELP);
    putValue(LONG_DESCRIPTION, helpDesc);
    putValue(LARGE_ICON_KEY, IconSet.INFORMATION.getIcon());
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    Component c = (Component) e.getSource();
    if (owner.infoMenu != null) {
      // A y offset equal to the source's preferred height places the menu's top at the component's
      // bottom edge.
      owner.infoMenu.show(c, 0, c.getPreferredSize().height);
    }
  }
}
