package ui.views.gadgetpane;

import java.util.function.Predicate;

/**
 * This filter tells whether the summary timer is running.
 */
class SummaryTimerFilter implements Predicate {

  /**
   * Reference to the Summary Panel.
   */
  final ProjectSettingsPanel panel;
  
  /**
   * Constructor.
   *
   * @param panel
   *          Reference to the Summary Panel.
   */
  SummaryTimerFilter(ProjectSettingsPanel panel) {
    // The panel is read on each test, so the result follows the current summaryTimer, which is
    // reassigned when the timer is created or stopped.
    this.panel = panel;
  }

  /**
   * Tests the summary timer state.
   *
   * @param o
   *          An event.
   * @return Whether the summary timer is running.
   */
  @Override
  public boolean test(Object o) {

    // True only while a summary timer exists and is running; a null timer, which happens after it
    // fired or after cleanup, gives false.
    if (panel.summaryTimer != null && panel.summaryTimer.isRunning()) {
      return true;
    } else {
      return false;
    }
  }
}
