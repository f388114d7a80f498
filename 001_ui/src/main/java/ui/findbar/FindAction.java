/*
 * Flips the selected log's active (find) flag, then has the view show or hide the search panel to
 * match.
 */
package ui.findbar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Toggles "Find" mode on the selected log
 */
class FindAction implements ActionListener {
  final LogReportView view;

  FindAction(LogReportView view) {
    this.view = view;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    view.getSelectedLog().setActive(!view.getSelectedLog().isActive());
    view.onFindToggled();
  }
}
