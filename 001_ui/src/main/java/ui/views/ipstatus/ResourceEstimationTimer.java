package ui.views.ipstatus;

import ui.TclConsole;
import ui.utils.AnimationTimer;
import ui.utils.AppEnvironment;

/**
 * Timer used by the resource estimation view.
 */
class ResourceEstimationTimer extends AnimationTimer {

  /**
   * The constructor.
   * 
   * @param view The view.
   * @param delay The delay.
   * @param repeats The repeats flag.
   * @param coalesce The coalesce flag.
   * @param name The name of the timer.
   */
  ResourceEstimationTimer(ResourceEstimationView view, int delay, boolean repeats,
                          boolean coalesce, String name) {
    super(delay, repeats, coalesce, name);
    this.view = view;
  }

  /**
   * Performs the timer action.
   *
   * @see ui.utils.AnimationTimer#timerActionPerformed()
   */
  @Override
  public void timerActionPerformed() {
    // Ticks are skipped while a background task is active, but the timer keeps running.
    if (AppEnvironment.isBackgroundTaskActive()) {
      return;
    }

    // disable timer
    if (AppEnvironment.isGuiReady() == false &&
        TclConsole.getInstance().isTclEventLoopRunning()) {
      // Stopping clears the view's timer, so a later file set change can create a new one.
      view.stopTimer();
      view.chart.setResourceData(view.getChartData());
    }
  }

  final ResourceEstimationView view;
}
