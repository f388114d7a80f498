/*
 * Menu action that opens a comparison window for a report and one peer report, choosing the panel
 * by the left report's type. Log reports get a FileComparePanel whose left selector starts at the
 * given log file. Every other type diffs the two reports' files directly.
 */
package ui.diff;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import ui.findbar.LogReport;
import app.waveform.ReportBase;
import ui.report.type.ReportType;

class DiffAction extends AbstractAction {

  final ReportBase leftReport;
  final ReportBase rightReport;
  final File logFile;

  DiffAction(String label, Icon icon, ReportBase parent, ReportBase peer, File logFile) {
    super(label, icon);
    leftReport = parent;
    rightReport = peer;
    this.logFile = logFile;
  }

  @Override
  public void actionPerformed(ActionEvent ae) {
    if (leftReport.getReportType() == ReportType.LOG_REPORT) {
      // Both casts rely on the peer having the same type as the left report, which findPeers
      // ensures.
      FileComparePanel fileComparePanel = new FileComparePanel((LogReport) leftReport, (LogReport) rightReport, logFile);
      DiffFrame diffFrame = new DiffFrame(fileComparePanel);
      diffFrame.runTask();
    } else {
      FileDiffPanel diffPanel = new FileDiffPanel(leftReport.getFile(), rightReport.getFile());
      DiffFrame diffDialog = new DiffFrame(diffPanel);
      diffDialog.runTask();
    }
  }
}
