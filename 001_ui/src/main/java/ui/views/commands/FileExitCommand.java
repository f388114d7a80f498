/*
 * Always-enabled command that exits the application through the tab's parent window; in waveform
 * mode the veto check is skipped, otherwise exit happens only when the window reports no veto.
 */
package ui.views.commands;

import ui.PlanAheadBaseTab;
import ui.utils.AppEnvironment;

public class FileExitCommand extends TabCommand {
  public FileExitCommand(PlanAheadBaseTab host_) { super(host_); }

  @Override public boolean isEnabledCheck() { return true; }

  @Override public void run() {
    if (AppEnvironment.isWaveform() || !tab.getParentWindow().isExitVetoed(tab.getParentWindow())) tab.getParentWindow().exitApplication();
  }

  @Override public String getCommandName() { return "FileExit"; }

  @Override public boolean isEnabled2() { return false; }
}
