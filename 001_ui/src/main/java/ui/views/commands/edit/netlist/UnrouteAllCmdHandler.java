/*
 * Unroutes the whole design with route_design -unroute after an OK/Cancel prompt; the selection
 * plays no part.
 */
package ui.views.commands.edit.netlist;

import javax.swing.JOptionPane;

import ui.utils.swing.CustomOptionPane;
import ui.views.FloorplanView;
import ui.views.commands.FloorplanCmdHandler;

/**
 * Takes the routing off all nets of the design, after the user confirms.
 */
public class UnrouteAllCmdHandler extends FloorplanCmdHandler {

  public UnrouteAllCmdHandler(FloorplanView view) {
    super(view);
  }

  @Override
  public boolean canExecute() {
    // Enabled with a loaded design even when nothing is selected.
    return getDesign() != null && !isBusy();
  }

  @Override
  protected void run() {
    // Only OK runs the command; Cancel or closing the prompt leaves the routing as it is.
    if (CustomOptionPane.showTypedDialog(view.getFrame(), "OK to unroute all nets of the design?", "Unroute All",
        JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.OK_OPTION) {
      runTclCommand("route_design -unroute");
    }
  }

  @Override
  public String getCommandId() {
    return "UnrouteAll";
  }
}
