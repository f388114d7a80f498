package ui.views.commands;

import java.util.ArrayList;
import java.util.List;

import ui.filechooser.FileDialogs;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Adds source files to the project: the user picks the files, design sources go to the active
 * source set and constraint files to the active constraint set.
 */
public class AddSourcesAction extends ViewAction {

  /** The extensions of the files that can be added. */
  static final String[] SOURCE_EXTENSIONS = {"v", "sv", "vh", "svh", "vhd", "vhdl", "xdc", "sdc", "xci", "xcix", "bd",
      "edf", "edif", "ngc", "dcp", "mem", "coe", "tcl"};

  /** The extensions of constraint files. */
  static final String[] CONSTRAINT_EXTENSIONS = {"xdc", "sdc"};

  public AddSourcesAction(ProjectView view) {
    super(view);
  }

  @Override
  protected boolean canRun() {
    return isAddAllowed() && !isBusy();
  }

  @Override
  protected void run() {
    String[] files = FileDialogs.chooseFilesWithFilter(view.getFrame(), "Add Sources", null, SOURCE_EXTENSIONS,
        "Design Source and Constraint Files", "OK");
    if (files == null || files.length == 0 || !view.checkReadOnlyProject()) {
      return;
    }
    List<String> sources = new ArrayList<String>();
    List<String> constraints = new ArrayList<String>();
    for (String file : files) {
      (isConstraintFile(file) ? constraints : sources).add(file.replace('\\', '/'));
    }
    List<String> commands = new ArrayList<String>();
    if (!sources.isEmpty()) {
      commands.add("add_files -norecurse " + toTclPaths(sources));
    }
    if (!constraints.isEmpty()) {
      commands.add("add_files -fileset [current_fileset -constrset] -norecurse " + toTclPaths(constraints));
    }
    runTclCommands(commands);
  }

  /** Whether the file is a constraint file, by its extension. */
  static boolean isConstraintFile(String file) {
    String lower = file.toLowerCase();
    for (String extension : CONSTRAINT_EXTENSIONS) {
      if (lower.endsWith("." + extension)) {
        return true;
      }
    }
    return false;
  }

  /** The paths as a Tcl list, each path braced. */
  static String toTclPaths(List<String> paths) {
    StringBuilder list = new StringBuilder("{");
    for (String path : paths) {
      if (list.length() > 1) {
        list.append(' ');
      }
      list.append('{').append(path).append('}');
    }
    return list.append('}').toString();
  }

  @Override
  protected String getCommandName() {
    return "AddSources";
  }
}
