/*
 * Shows the split pane's first side and reselects the expand button that
 * ReportFileTab.createToolBar stored on the panel.
 */
package ui.reports.hls;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectListener implements ActionListener {
  final HlsSynthesisPanel panel;

  SelectListener(HlsSynthesisPanel panel) {
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent actionEvent) {
    panel.splitPane.showFirst(true);
    panel.expandButton.setSelected(true);
  }
}
