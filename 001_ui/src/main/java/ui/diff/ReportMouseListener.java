/*
 * Mouse listener on one diff menu item that dispatches framework events of type 508. Entering the
 * item sends an event carrying its peer report, while clicking or leaving it sends one through
 * DiffMenus.sendEvent with no report.
 */
package ui.diff;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import ui.analyzer.config.AppContext2;
import app.waveform.ReportBase;
import ui.frmwork.event.FrameworkEvent;

class ReportMouseListener implements MouseListener {

  final ReportBase report;

  ReportMouseListener(ReportBase report) {
    this.report = report;
  }

  @Override
  public void mouseClicked(MouseEvent mouseEvent) {
    DiffMenus.sendEvent(this);
  }

  @Override
  public void mousePressed(MouseEvent mouseEvent) {}

  @Override
  public void mouseReleased(MouseEvent mouseEvent) {}

  @Override
  public void mouseEntered(MouseEvent mouseEvent) {
    AppContext2.dispatchEvent(new FrameworkEvent(508, this, report));
  }

  @Override
  public void mouseExited(MouseEvent mouseEvent) {
    DiffMenus.sendEvent(this);
  }
}
