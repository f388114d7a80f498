/*
 * Turns a button click into a call to the panel's static openSummaryReport, passing the panel's
 * stage and the project of the panel's view.
 */
package ui.views.timing.summary;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenReportListener implements ActionListener {
   final ProjectSummaryTimingPanel panel;
   
   OpenReportListener(ProjectSummaryTimingPanel panel) {
      this.panel = panel;
   }
   
   @Override
   public void actionPerformed(ActionEvent e) {
      // Open timing summary report.
      ProjectSummaryTimingPanel.openSummaryReport(panel.stage, panel.view.getProject());
   }
}
