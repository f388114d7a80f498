package ui.views.commands;

import javax.swing.JOptionPane;

import ui.actions.PortCommands;
import ui.bytePlanner.BytePlannerDialog;
import ui.panel.planner.advancedio.AdvancedIoPlannerDialog;
import ui.utils.AppEnvironment;
import ui.utils.swing.CustomOptionPane;
import ui.views.FloorplanView;

/**
 * Opens the planner of the I/O of the design's memory controllers: the advanced I/O planner for
 * the packages that support advanced I/O, the byte planner for the others. When top-level memory
 * signals are missing, the user confirms first.
 */
public class MemoryBytePlannerCmdHandler extends FloorplanCmdHandler {

  public MemoryBytePlannerCmdHandler(FloorplanView view) {
    super(view);
  }

  @Override
  public boolean canExecute() {
    return getDesign() != null && !isBusy();
  }

  @Override
  protected void run() {
    String missing = PortCommands.buildUnconnectedSignalsMessage(floorplanView.getFloorplan());
    // Advanced I/O needs both a capable package and the environment switch; the same flag picks
    // the dialog title and the planner.
    boolean advancedIo = floorplanView.getDesign().getDevice().getPackage().isAdvancedIoCapable()
        && AppEnvironment.isAdvancedIoEnabled();
    String title = advancedIo ? "Top Level Instance Signal Missing" : "Top Level Memory Signal Missing";
    // The prompt shows only when signals are missing; only a No answer stops the command, and any
    // other answer opens the planner.
    if (!missing.isEmpty() && CustomOptionPane.showTitledDialog(view.getFrame(), missing, title,
        JOptionPane.YES_NO_OPTION) == JOptionPane.NO_OPTION) {
      return;
    }
    if (advancedIo) {
      new AdvancedIoPlannerDialog(floorplanView).showDialog();
    } else {
      new BytePlannerDialog(view.getFrame(), floorplanView.getFloorplan()).showDialog();
    }
  }

  @Override
  public String getCommandId() {
    return "MemoryBytePlanner";
  }
}
