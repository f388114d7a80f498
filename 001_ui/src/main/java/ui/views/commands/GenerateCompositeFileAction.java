package ui.views.commands;

import java.util.List;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Converts the selected IP into a core container, a single composite file that holds all of its
 * generated files; the reset variant converts it back into separate files.
 */
public class GenerateCompositeFileAction extends ViewAction {

  /** Whether the command makes the composite file (or takes it apart). */
  private final boolean generate;

  public GenerateCompositeFileAction(ProjectView view, boolean generate) {
    super(view);
    this.generate = generate;
  }

  /** The selected IP files. */
  private List<DataObject> getIpFiles() {
    List<DataObject> files = getSelectedOfKind(DataType.SRC_FILE, DataType.IP_FILE);
    // The selection can include ordinary source files; only names ending in .xci or .xcix are
    // kept.
    files.removeIf(file -> !isIpFile(file.getName()));
    return files;
  }

  private static boolean isIpFile(String name) {
    // Lower-casing first makes a name such as IP.XCI match too.
    String lower = name.toLowerCase();
    return lower.endsWith(".xci") || lower.endsWith(".xcix");
  }

  @Override
  protected boolean canRun() {
    return !isBusy() && !getIpFiles().isEmpty();
  }

  @Override
  protected void run() {
    List<DataObject> files = getIpFiles();
    // The read-only check is made only when there is IP to convert.
    if (!files.isEmpty() && view.checkReadOnlyProject()) {
      // One convert_ips call covers all selected IP files; the flag picks the direction of the
      // conversion.
      runTclCommand("convert_ips " + (generate ? "-to_core_container " : "-from_core_container ")
          + tclObjects("get_files", files));
    }
  }

  @Override
  protected String getCommandName() {
    return generate ? "GenerateCompositeFile" : "ResetCompositeFile";
  }
}
