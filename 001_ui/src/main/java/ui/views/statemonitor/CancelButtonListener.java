/*
 * Forwards clicks on the progress panel's cancel button to the panel's cancel method, which runs
 * whatever cancel task the panel currently holds.
 */
package ui.views.statemonitor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelButtonListener implements ActionListener {
  final StateProgressPanel progressPanel;
  
  CancelButtonListener(final StateProgressPanel panel) {
    progressPanel = panel;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    progressPanel.cancel();
  }
}
