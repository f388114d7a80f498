/*
 * Repeating timer that waits for a quiet moment to load the empty I/O planning design stage. On
 * each tick it stops for good when there is no project, when I/O results displays already exist,
 * or when the project is not I/O planning.
 */
package ui;

import ui.project.DisplayType;
import ui.utils.AnimationTimer;
import ui.utils.AppEnvironment;
import ui.views.workspace.DesignStage;
import ui.views.workspace.DesignLoader;

class EmptyResultsTimer extends AnimationTimer {

  final ProjectWindow owner;

  EmptyResultsTimer(ProjectWindow owner, int delayMillis, boolean repeats, boolean coalesce, String runnerName) {
    super(delayMillis, repeats, coalesce, runnerName);
    this.owner = owner;
  }

  /**
   * 空结果面板
   */
  @Override
  public void timerActionPerformed() {
    if (owner.project == null
        || owner.project.getDisplays(DisplayType.IO_RESULTS).size() != 0
        || !owner.project.isIoPlanning()) {
      this.setRepeats(false);
      this.stop();
    } else {
      // Keep the timer running until neither condition holds
      if (AppEnvironment.isGuiReady() || AppEnvironment.isBackgroundTaskActive()) return;
      this.setRepeats(false);
      this.stop();
      new DesignLoader(
          owner.views,
          DesignStage.IO_EMPTY_PLANNING,
          null);
    }
  }
}
