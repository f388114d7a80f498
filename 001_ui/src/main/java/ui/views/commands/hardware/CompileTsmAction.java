package ui.views.commands.hardware;

import java.util.Arrays;
import java.util.List;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.filechooser.FileDialogs;
import ui.views.ProjectView;

/**
 * Compiles a trigger state machine file for the selected logic analyzer cores: the user picks the
 * file, and the cores take it as their trigger state machine, which switches them to the
 * advanced trigger mode.
 */
public class CompileTsmAction extends HardwareObjectsAction {

  public CompileTsmAction(ProjectView view) {
    // The command given here is never run; run builds its own two commands.
    super(view, "set_property CONTROL.TSM_FILE", "get_hw_ilas", DataType.HW_ILA);
  }

  @Override
  protected void run() {
    List<DataObject> cores = getTargets();
    // An empty selection ends the command before the chooser opens.
    if (cores.isEmpty()) {
      return;
    }
    String path = FileDialogs.chooseFile(view.getFrame(), "Compile Trigger State Machine",
        new String[] {"txt"}, "Trigger State Machine Files", false);
    if (path == null) {
      return;
    }
    String ilas = objectsOf(cores);
    // The trigger mode is set first, so the cores are in advanced mode when the file is set.
    // Backslashes become slashes, and the braces keep a path with spaces as one Tcl word.
    runTclCommands(Arrays.asList(
        "set_property CONTROL.TRIGGER_MODE ADVANCED_ONLY " + ilas,
        "set_property CONTROL.TSM_FILE {" + path.replace('\\', '/') + "} " + ilas));
  }

  @Override
  public String getActionName() {
    return "CompileTsm";
  }
}
