package ui.views.actions;

import java.util.ArrayList;
import java.util.List;

import ui.data.labtools.HardwareUtils;
import ui.frmwork.CommandId;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Arms the triggers of the logic analyzer cores of the selected hardware targets: each core then
 * waits for its trigger condition and captures its probes. The immediate variant triggers the
 * cores at once.
 */
public class RunTriggerAction extends ViewAction {

  /** The targets whose cores the last run armed. */
  private final List<String> activeTargets = new ArrayList<String>();

  public RunTriggerAction(ProjectView projectView) {
    super(projectView);
  }

  /** Whether the cores are triggered at once rather than armed. */
  boolean isImmediate() {
    return false;
  }

  /** Sets the targets that the next run arms. */
  void setActiveTargets(List<String> targets) {
    activeTargets.clear();
    activeTargets.addAll(targets);
  }

  /** The targets that the last run armed. */
  public List<String> getActiveTargets() {
    // Returns a copy, so callers cannot change the recorded targets.
    return new ArrayList<String>(activeTargets);
  }

  @Override
  protected boolean canRun() {
    // Only checks that at least one target is selected, without building the list of names.
    return HardwareUtils.getSelectedTargetNames(projectView.getSelection()).iterator().hasNext();
  }

  @Override
  public void run() {
    // The names are copied into one list so that the targets recorded below are exactly the ones
    // armed.
    List<String> targets = new ArrayList<String>();
    for (String target : HardwareUtils.getSelectedTargetNames(projectView.getSelection())) {
      targets.add(target);
    }
    setActiveTargets(targets);
    runTriggers(targets, projectView, isImmediate());
  }

  /**
   * Arms (or, when immediate, triggers) the logic analyzer cores of the devices of each target,
   * waits until they captured, and shows the captured data in their waveforms.
   */
  protected void runTriggers(List<String> targets, ProjectView view, boolean immediate) {
    List<String> commands = new ArrayList<String>();
    for (String target : targets) {
      // Each command gets the cores of all devices of one target; braces keep a target name with
      // spaces or brackets as one Tcl word.
      String ilas = "[get_hw_ilas -of_objects [get_hw_devices -of_objects [get_hw_targets {" + target + "}]]]";
      commands.add("run_hw_ila " + (immediate ? "-trigger_now " : "") + ilas);
      // Per target the order is arm, wait until captured, then upload and display, so the upload
      // reads a finished capture.
      commands.add("wait_on_hw_ila " + ilas);
      commands.add("display_hw_ila_data [upload_hw_ila_data " + ilas + "]");
    }
    // With no targets, no Tcl is sent at all.
    if (!commands.isEmpty()) {
      runTclCommands(commands);
    }
  }

  @Override
  public String getActionId() {
    return "RunTrigger";
  }

  @Override
  protected String getCommandName() {
    return CommandId.RUN_TRIGGER.getLabel(true);
  }
}
