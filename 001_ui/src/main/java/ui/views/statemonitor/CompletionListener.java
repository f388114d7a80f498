/*
 * Clears the step's running flag when its run finishes, then rebuilds the step window's layout
 * later on the Swing event thread.
 */
package ui.views.statemonitor;

import javax.swing.SwingUtilities;

import ui.data.experiment.RunListener;

class CompletionListener implements RunListener {
  final Step step;
  
  CompletionListener(final Step step) {
    this.step = step;
  }
  
  @Override
  public void runFinished(final int exitValue) {
    step.running = false;
    SwingUtilities.invokeLater(() -> step.window.initLayout());
  }
}
