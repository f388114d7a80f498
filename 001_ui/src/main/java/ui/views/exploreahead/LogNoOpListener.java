/*
 * Log callback given to log view entries; it accepts each log notification and does nothing.
 */
package ui.views.exploreahead;

import ui.data.experiment.LogListener;

class LogNoOpListener implements LogCallback {
  final LogView owner;

  LogNoOpListener(LogView owner) {
    this.owner = owner;
  }

  @Override
  public void onLog(ExperimentLog log) {
  }
}
