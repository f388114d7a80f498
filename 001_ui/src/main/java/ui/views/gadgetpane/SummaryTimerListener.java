package ui.views.gadgetpane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.boards.widgets.FormBuilder;
import ui.utils.AppEnvironment;

class SummaryTimerListener implements ActionListener {

  /**
   * The panel.
   */
  final ProjectSettingsPanel panel;

  /**
   * Constructor.
   * 
   * @param panel
   *          The panel.
   */
  SummaryTimerListener(ProjectSettingsPanel panel) {
    this.panel = panel;
  }

  /**
   * Execute the action
   *
   * @param e
   *          Action event.
   */
  @Override
  public void actionPerformed(@SuppressWarnings("unused") ActionEvent e) {

    // While a background task is active the timer is left running, so the summary is retried on a
    // later tick.
    if (AppEnvironment.isBackgroundTaskActive()) {
      return;
    }

    // Stop the timer and add the context summary
    panel.summaryTimer.stop();
    panel.summaryTimer = null;

    // After cleanup the context may be gone, and then there is nothing to summarize.
    if (panel.context == null) {
      // Guarding
      return;
    }

    panel.contentPanel.clearAll();

    FormBuilder builder = new FormBuilder(false);
    builder.setOpaque(false);

    panel.addContextSummary(builder);

    // Add the panel
    panel.contentPanel.add(0, 0,
                    builder,
                    true);
  }
}
