/*
 * Asks the user for a device's identification code and instruction register length, then creates
 * that device on the open target and refreshes the target, all through one batch of two Tcl
 * commands.
 */
package ui.views.actions.hardware;

import java.util.Arrays;

import javax.swing.JOptionPane;

import ui.frmwork.resources.Resource;
import ui.utils.swing.CustomOptionPane;
import ui.views.HardwareDebugView;
import ui.views.commands.base.ViewAction;

/**
 * Adds a device of another vendor to the open SVF target: the user gives the device's JTAG
 * identification code and the length of its instruction register.
 */
public class AddNonEllarelDeviceToSvfTargetAction extends ViewAction {

  private final HardwareDebugView context;

  public AddNonEllarelDeviceToSvfTargetAction(HardwareDebugView view) {
    super(view);
    this.context = view;
  }

  @Override
  protected boolean canRun() {
    return !isBusy();
  }

  private String prompt(String label) {
    String text = CustomOptionPane.promptText(context.getFrame(), label, (Resource) null, "Add Device",
        JOptionPane.QUESTION_MESSAGE);
    // A cancelled or blank answer becomes null, so callers test a single value; a given answer is
    // trimmed.
    return (text == null || text.trim().isEmpty()) ? null : text.trim();
  }

  @Override
  protected void run() {
    if (!context.ensureTargetOpen()) {
      return;
    }
    String idCode = prompt("IDCODE (hexadecimal):");
    // The length is asked only after a code was given, so the one null test below ends the run
    // when either prompt is cancelled or left blank.
    String irLength = (idCode != null) ? prompt("Instruction register length:") : null;
    if (irLength == null) {
      return;
    }
    // Only decimal digits pass: 6 or 10 is accepted, while 0x6 or -6 shows the error and stops.
    if (!irLength.matches("\\d+")) {
      CustomOptionPane.showTextDialog(context.getFrame(), "The instruction register length must be a number.",
          "Add Device", JOptionPane.ERROR_MESSAGE);
      return;
    }
    runTclCommands(Arrays.asList("create_hw_device -idcode {" + idCode + "} -irlength " + irLength, "refresh_hw_target"));
  }

  @Override
  public String getActionId() {
    return "AddNonEllarelDeviceToSVFTarget";
  }
}
