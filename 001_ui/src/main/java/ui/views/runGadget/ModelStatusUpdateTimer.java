package ui.views.runGadget;

import ui.utils.AnimationTimer;

/**
 * Brings the status line of a run gadget of a dashboard up to date while the run goes on. A
 * dashboard refreshes only what is in sight, so the tick is skipped while the gadget is not
 * showing.
 */
class ModelStatusUpdateTimer extends AnimationTimer {
  final RunGadgetView view;

  /**
   * The delay, start flag and name go to AnimationTimer unchanged.
   */
  ModelStatusUpdateTimer(RunGadgetView view, int delay, boolean start, String name) {
    super(delay, start, name);
    this.view = view;
  }

  @Override
  public void timerActionPerformed() {
    // A gadget scrolled away or in a hidden window skips the refresh until it shows again.
    if (view.isShowing()) {
      view.refreshStatus();
    }
  }
}
