/*
 * On an action, refreshes the host view's viewer, then its find state, then its overall state, all
 * in one later Swing event.
 */
package ui.findbar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class SearchRefreshListener implements ActionListener {

  final LogReportView owner;

  final LogSelector host;

  SearchRefreshListener(LogSelector host, LogReportView owner) {
    this.host = host;
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {

    // With no selected log there is nothing to refresh, so the event is dropped.
    if (host.view.getSelectedLog() == null) {
      return;
    }

    SwingUtilities.invokeLater(
        () -> {
          host.view.refreshViewer();
          host.view.onFindToggled();
          host.view.refreshState();
        });
  }
}
