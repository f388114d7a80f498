/*
 * Action that toggles the help visibility flag kept statically in DeviceConstraintsView, so the
 * setting is shared rather than held per view instance. It carries its command key, description
 * and information icon.
 */
package ui.views;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.icons.IconSet;
import ui.strings.Strings2;
import ui.resources.ResourceHelper;

class ShowHelpAction extends AbstractAction {
  private ShowHelpAction() {
    putValue("ActionCommandKey", "DeviceConstraintsView.showHelp");
    putValue("ShortDescription", "Show Help");
    putValue(
        "LongDescription",
        ResourceHelper.getResourceDescription(Strings2.DeviceConstraintsView_SHOW_HELP));
    putValue("SmallIcon", IconSet.INFORMATION.getIcon());
  }

  @Override
  public void actionPerformed(ActionEvent actionEvent) {
    DeviceConstraintsView.setHelpVisible(!DeviceConstraintsView.isHelpVisible());
  }
}
