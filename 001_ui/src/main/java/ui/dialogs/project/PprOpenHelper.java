package ui.dialogs.project;

import java.io.File;

import ui.PlanAheadBaseTab;
import ui.project.dialogs.ConvertProjectDialog;

/**
 * Opens a PlanAhead project file (.ppr): the tool does not open a .ppr itself but converts it to a
 * project of its own, so load shows the convert dialog for it. The open task then takes the helper
 * as its convert options: it converts only a .ppr whose dialog was accepted, under the name and in
 * the location chosen there. A cancelled dialog handles the file: the caller opens nothing.
 */
public class PprOpenHelper extends ConvertProjectDialog {

  private static final long serialVersionUID = 1L;

  /** True once load showed the dialog for a .ppr file. */
  private boolean shown;

  public PprOpenHelper(PlanAheadBaseTab tab) {
    super(tab);
  }

  /** Shows the convert dialog for the .ppr file of the path; any other path changes nothing. */
  public void load(String path) {
    // Cleared first, so a path that load skips does not keep the state of an earlier .ppr;
    // isHandled and canConvert then both report false.
    shown = false;
    // The extension test ignores case, so "a.PPR" counts; a .ppr path that does not exist shows no
    // dialog.
    if (path == null || !path.toLowerCase().endsWith(".ppr") || !new File(path).exists()) {
      return;
    }
    shown = true;
    showForProject(path);
  }

  /** Whether the last file loaded was refused (its dialog was cancelled): the caller opens nothing. */
  public boolean isHandled() {
    return shown && isCancelled();
  }

  /** Only a .ppr whose convert dialog was accepted is converted; a project of the tool is opened as it is. */
  @Override
  public boolean canConvert() {
    // A path that load skipped never converts, whatever the dialog's own state says.
    return shown && super.canConvert();
  }
}
