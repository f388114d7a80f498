package ui.platform.info;

import java.awt.Point;
import java.io.File;

import javax.swing.SwingUtilities;

import ui.frmwork.Task;
import ui.analyzer.config.AppContext2;
import ui.platform.index.FileIndex;
import ui.platform.index.PlatformRegistry;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.alertpopup.AttachedPopup;

/**
 * Performs hardware platform info task.
 */
public class PlatformInfoTask implements Task {

  private static final String TITLE = "Open Platform Information";
  String platformName;
  private File platformFile;
  private PlatformInfoPanel infoPanel;

  /**
   * Initialize a new instance of this class.
   * @param platformFile platform file to parse and display
   */
  public PlatformInfoTask(File platformFile) {
    this.platformFile = platformFile;
  }

  /**
   * Initialize a new instance of this class.
   * @param platformName name of platform
   */
  public PlatformInfoTask(String platformName) {
    this.platformName = platformName;
  }

  /**
   * Accessor for this task's title.
   * @return title
   */
  @Override
  public String getTitle() {
    return TITLE;
  }

  /**
   * Accessor for this task's message.
   * @return message
   */
  @Override
  public String getMessage() {
    return "Gathering platform information...";
  }

  /**
   * Indicate whether this task is available.
   * @return false
   */
  @Override
  public boolean isAvailable() {
    return false;
  }

  /**
   * Execute this task.
   */
  @Override
  public void execute() {
    // A task built from a name has no file yet, so it is resolved from the file index first and
    // then from the registry.
    if (platformFile == null) {
      // look up this File in the file index
      final FileIndex fileIndex = AppContext2.getPreferences();
      if (fileIndex.isWorkerRunning()) {
        // The index worker is stopped before the lookup, and this task never restarts it.
        fileIndex.stopWorker();
      }

      platformFile = fileIndex.findFile(platformName);
    }
    if (platformFile == null) {
      // If the File was not found in the index db
      final String filePath = PlatformRegistry.platformFileFor(platformName);
      // The registry path is used only if it is a valid string; otherwise platformFile stays null.
      if (StringUtils2.isValid(filePath)) {
        platformFile = new File(filePath);
      }
    }

    // A null or missing file falls back to a chooser dialog on the event thread, and no panel is
    // built.
    if (!FileUtils2.existsFile(platformFile)) {
      // use a file dialog to open platform file
      SwingUtilities.invokeLater(() -> new PlatformChooserDialog(this).showDialog());
      return;
    }
    infoPanel = new PlatformInfoPanel(platformFile.getAbsolutePath());
  }

  /**
   * Update progress indicator.
   * @param percent percent complete
   */
  @Override
  public void setProgress(int percent) {
    // Without a panel, as after the dialog path in execute, there is nothing to show.
    if (infoPanel == null) {
      return;
    }
    SwingUtilities.invokeLater(() -> {
      final Point parentLocation = AppContext2.getParentWindow().getLocation();
      // Centres the popup on the main frame: for a frame at x 100 and width 800 with a panel 400
      // wide, x is 100 + 400 - 200 = 300.
      final int x = (int) (parentLocation.x + (AppContext2.getParentWindow().getWidth() / 2) - (infoPanel.getPreferredSize()
              .getWidth() / 2));
      final int y = (int) (parentLocation.y + (AppContext2.getParentWindow().getHeight() / 2) - (infoPanel
              .getPreferredSize().getHeight() / 2));
      final AttachedPopup dPopup = new AttachedPopup("Platform Information", AppContext2.getParentWindow(), infoPanel);
      dPopup.showAtPoint(x, y);
    });
  }

  /**
   * Indicate whether this runs with an indeterminate progress indicator.
   * @return true if the progress indicator is indeterminate, otherwise false
   */
  @Override
  public boolean isIndeterminate() {
    return false;
  }

  /**
   * Indicate whether this task is finished.
   * @return true
   */
  @Override
  public boolean isFinished() {
    return true;
  }

}
