package ui.views.commands.hardware;

import ui.filechooser.FileDialogs;
import ui.views.ProjectView;
import ui.views.commands.common.ViewCommandBase;

/**
 * Writes a configuration memory file: the user picks the bitstream to load and names the memory
 * file, which is written in the MCS format for a memory of the default interface.
 */
public class WriteConfigMemoryFileAction extends ViewCommandBase {

  public WriteConfigMemoryFileAction(ProjectView view) {
    super(view);
  }

  @Override
  protected boolean canRun() {
    return !isBusy();
  }

  @Override
  protected void run() {
    String bitstream = FileDialogs.chooseFile(view.getFrame(), "Bitstream to Load",
        new String[] {"bit"}, "Bitstream Files", false);
    if (bitstream == null) {
      return;
    }
    String memoryFile = FileDialogs.chooseFile(view.getFrame(), "Write Memory Configuration File",
        new String[] {"mcs"}, "Memory Configuration Files", true);
    if (memoryFile == null) {
      return;
    }
    runTclCommand("write_cfgmem -force -format mcs -interface SPIx1 -loadbit {up 0x0 "
        + bitstream.replace('\\', '/') + "} -file {" + memoryFile.replace('\\', '/') + "}");
  }

  @Override
  public String getActionName() {
    return "WriteConfigMemoryFile";
  }
}
