package ui.reports.hls;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.analyzer.config.AppContext2;

/**
 * The refresh button of the HLS synthesis report: reads the report again from its files.
 */
class RefreshListener implements ActionListener {

  final HlsSynthesisPanel panel;

  RefreshListener(HlsSynthesisPanel panel) {
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    // The report is fetched from the panel when clicked, so a replaced report is the one reloaded.
    AppContext2.reloadReport(panel.getReport());
  }
}
