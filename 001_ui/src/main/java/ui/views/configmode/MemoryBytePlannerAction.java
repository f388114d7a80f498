/*
 * Swing action that opens an I/O planning dialog for memory controllers from the package pins
 * view. The constructor fills in the action's command, tooltip, long description and icon. Each
 * time it is triggered, it first builds a message about unconnected top-level signals and, if
 * there is one, asks the user whether to go on. It then opens the advanced I/O planner when both
 * the package and the environment allow advanced I/O, and the byte planner otherwise.
 */
package ui.views.configmode;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import ui.actions.PortCommands;
import ui.bytePlanner.BytePlannerDialog;
import ui.panel.planner.advancedio.AdvancedIoPlannerDialog;
import ui.strings.UiStrings;
import ui.resources.ResourceHelper;
import ui.icons.IconSet;
import ui.utils.AppEnvironment;
import ui.utils.swing.CustomOptionPane;

// Action to launch memory byte planner.
class MemoryBytePlannerAction extends AbstractAction {

  final PackagePinsView owner;
  MemoryBytePlannerAction (PackagePinsView owner) {
    super();

    this.owner = owner;
    String lbl = "Memory Byte Planner";
    String tip = "Edit I/O placement for memory controllers.";
    putValue(ACTION_COMMAND_KEY, lbl);
    putValue(SHORT_DESCRIPTION, lbl);
    putValue(LONG_DESCRIPTION,
        ResourceHelper.getResourceDescription(UiStrings.PackagePinsView_EDIT_IO_PLACEMENT_FOR_MEMORY_CONTROLLERS));
    putValue(LARGE_ICON_KEY, IconSet.BYTE_GROUP_PARTIALLY_PLACED.getIcon());
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    String opt3 = PortCommands.buildUnconnectedSignalsMessage(owner.floorplan.getDesign());
    boolean isAdvancedIoDesign = owner.floorplan.getDesign().getDevice().getPackage().isAdvancedIoCapable()
            && AppEnvironment.isAdvancedIoEnabled();
    String title = isAdvancedIoDesign ?
            "Top Level Instance Signal Missing" :
            "Top Level Memory Signal Missing"; 
    // An empty message skips the prompt entirely; a dialog result of 1, the value of
    // JOptionPane.NO_OPTION, returns without opening any planner.
    if ((!opt3.isEmpty()) && (1 == CustomOptionPane.showTitledDialog(owner, opt3, 
    	title, JOptionPane.YES_NO_OPTION))) {
    	return;
    } else {
      if (isAdvancedIoDesign) {
        new AdvancedIoPlannerDialog(owner.floorplan).showDialog();
      }
      else {
        new BytePlannerDialog(owner, owner.floorplan.getDesign()).showDialog();
      }
    }
  }
}
