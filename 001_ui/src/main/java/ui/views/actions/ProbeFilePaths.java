package ui.views.actions;

import java.io.File;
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

  /**
   * The bitstream (or device image) to program the device with: the one set on the device, else
   * the one that the project's implementation run wrote; an empty path when there is none.
   */
  public static String getBitstreamPath(Project2 project, HwDevice device) {
    // The device's own path wins; a null path counts as empty.
    String path = pathOf(device != null ? device.getBitFilePath() : null);
    // An empty path set on the device also falls back to the implementation run.
    if (path.isEmpty()) {
      File bitstream = getRunBitstream(project);
      path = (bitstream != null) ? bitstream.getPath() : "";
    }
    return path;
  }

  /**
   * The debug probes file that describes the device's debug cores: the one set on the device,
   * else the one beside the implementation run's bitstream; an empty path when there is none.
   */
  public static String getProbesPath(Project2 project, HwDevice device) {
    String path = pathOf(device != null ? device.getProbesFilePath() : null);
    // The run is consulted only when the device has no probes path.
    File bitstream = path.isEmpty() ? getRunBitstream(project) : null;
    if (bitstream != null) {
      // Only the last extension is replaced: "top.bit" gives "top.ltx", "a.v1.bit" gives
      // "a.v1.ltx", and "top" gives "top.ltx".
      File probes = new File(bitstream.getParentFile(), bitstream.getName().replaceFirst("\\.[^.]*$", "") + ".ltx");
      // Only a probes file that exists on disk is offered; otherwise the path is empty.
      path = probes.isFile() ? probes.getPath() : "";
    }
    return path;
  }

  /** The bitstream that the project's implementation run wrote, or null when it wrote none. */
  private static File getRunBitstream(Project2 project) {
    ui.data.experiment.Run run = (project != null) ? project.getImplementationRun() : null;
    // A run needs bitstream info that reports itself available; otherwise no file is looked for.
    if (run == null || run.getBitstreamInfo() == null || !run.getBitstreamInfo().isAvailable()) {
      return null;
    }
    File bitstream = new File(run.getRunDirectory(), run.getBitstreamInfo().getFileName());
    // The file must exist on disk as well.
    return bitstream.isFile() ? bitstream : null;
  }

  /** The design container file (with the bitstream and probes inside), or an empty path. */
  public static String getContainerPath(Project2 project, HwDevice device) {
    // Unlike the bitstream and probes, there is no fallback to the run here.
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
