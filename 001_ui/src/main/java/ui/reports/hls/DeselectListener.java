/*
 * Handler for the report tab's expand toggle: it shows the split pane's second side and clears the
 * selection of the panel's refresh button.
 */
package ui.reports.hls;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeselectListener implements ActionListener {

  final ReportFileTab tab;

  DeselectListener(ReportFileTab reportfiletab) {
    tab = reportfiletab;
  }

  @Override
  public void actionPerformed(ActionEvent actionEvent) {
    tab.panel.splitPane.showSecond(true);
    tab.panel.refreshButton.setSelected(false);
  }
}
