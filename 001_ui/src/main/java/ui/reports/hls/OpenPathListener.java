/*
 * Opens the HLS project at the path captured at construction each time the action fires; the
 * stored panel is not read here.
 */
package ui.reports.hls;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.analyzer.config.AppContext2;

class OpenPathListener implements ActionListener {
  final String path;
  final HlsSynthesisPanel panel;

  OpenPathListener(HlsSynthesisPanel panel, String path) {
    this.panel = panel;
    this.path = path;
  }

  @Override
  public void actionPerformed(ActionEvent actionEvent) {
    AppContext2.openHlsProject(path);
  }
}
