package ui.views.actions;

import java.util.Collection;

import ui.actions3.MenuItem;
import ui.data.labtools.HwDevice;
import ui.frmwork.CommandId;
import ui.project.Project2;
import ui.views.ProjectView;
import ui.views.commands.actions.filters.ActionItems;

/**
 * The files that program a hardware device and describe its debug cores, as the programming
 * dialogs offer them at first: the files last set on the device, else none.
 */
public final class ProbeFilePaths {

  private ProbeFilePaths() {
  }

  /** The bitstream (or device image) to program the device with, or an empty path. */
  public static String getBitstreamPath(Project2 project, HwDevice device) {
    return pathOf(device != null ? device.getBitFilePath() : null);
  }

  /** The debug probes file that describes the device's debug cores, or an empty path. */
  public static String getProbesPath(Project2 project, HwDevice device) {
    return pathOf(device != null ? device.getProbesFilePath() : null);
  }

  /** The design container file (with the bitstream and probes inside), or an empty path. */
  public static String getContainerPath(Project2 project, HwDevice device) {
    return pathOf(device != null ? device.getDesignFilePath() : null);
  }

  private static String pathOf(String path) {
    return (path != null) ? path : "";
  }

  /** The items of the "Program Device" menu: one for each hardware device, which programs it. */
  public static Collection<MenuItem> collectItems(ProjectView view) {
    return ActionItems.collectDeviceItems(view, CommandId.PROGRAM_DEVICE);
  }
}
