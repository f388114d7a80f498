/*
 * Reads the pause toggle's state after the click and applies it to the currently selected log.
 */
package ui.findbar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Triggers pause on the log previewer
 */
class PauseAction implements ActionListener {
  final LogReportView view;

  PauseAction(LogReportView view) {
    this.view = view;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    final boolean pause = view.pauseButton.isSelected();
    view.getSelectedLog().setPause(pause);
  }
}
