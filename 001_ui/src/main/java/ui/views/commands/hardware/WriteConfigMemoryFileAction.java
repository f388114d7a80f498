package ui.views.commands.hardware;

import ui.memcfg.WriteCfgMemFileDialog;
import ui.views.ProjectView;
import ui.views.commands.common.ViewCommandBase;

/**
 * Generate Memory Configuration File: in its dialog the user picks the format and size of the
 * memory, the bitstreams and data files to load and the file to write; its write_cfgmem command
 * writes the file.
 */
public class WriteConfigMemoryFileAction extends ViewCommandBase {

  public WriteConfigMemoryFileAction(ProjectView view) {
    super(view);
  }

  @Override
  protected boolean canRun() {
    // No selection is needed, since the dialog asks for everything.
    return !isBusy();
  }

  @Override
  protected void run() {
    WriteCfgMemFileDialog dialog = new WriteCfgMemFileDialog(view.getDialogParent());
    dialog.showDialog();
    // Only a dialog closed with OK runs its command. The dialog builds the whole write_cfgmem
    // line.
    if (dialog.isOK()) {
      runTclCommand(dialog.getCommand());
    }
  }

  @Override
  public String getActionName() {
    return "WriteConfigMemoryFile";
  }
}
