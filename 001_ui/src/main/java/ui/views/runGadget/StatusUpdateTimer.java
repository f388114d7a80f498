package ui.views.runGadget;

import ui.utils.AnimationTimer;

/**
 * Brings the status line of a run gadget of the project summary up to date while the run goes
 * on: each tick reads the run's state again.
 */
class StatusUpdateTimer extends AnimationTimer {
  final RunGadgetView view;

  StatusUpdateTimer(RunGadgetView view, int delay, boolean start, String name) {
    super(delay, start, name);
    this.view = view;
  }

  @Override
  public void timerActionPerformed() {
    // Unlike ModelStatusUpdateTimer, this refreshes on every tick, even while the gadget is not
    // showing.
    view.refreshStatus();
  }
}
