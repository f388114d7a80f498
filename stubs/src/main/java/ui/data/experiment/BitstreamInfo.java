package ui.data.experiment;

import java.io.File;

/**
 * Stand-in for the native design database: the bitstream that a run writes: its file name (the
 * run's "bitstreamFile", else <top>.bit) and whether it is there (the run says it is ready and the
 * file is in the run's folder).
 */
public class BitstreamInfo {

  private final Run run;

  public BitstreamInfo(Run run) {
    this.run = run;
  }

  public String getFileName() {
    String name = run.record().getString("bitstreamFile");
    if (!name.isEmpty()) {
      return name;
    }
    String top = run.record().getString("top");
    return (top.isEmpty() ? run.getName() : top) + ".bit";
  }

  public boolean isAvailable() {
    if (!run.isBitstreamReady()) {
      return false;
    }
    String dir = run.getRunDirectory();
    return dir == null || dir.isEmpty() || new File(dir, getFileName()).exists();
  }
}
