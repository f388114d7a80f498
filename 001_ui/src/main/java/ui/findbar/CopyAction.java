/*
 * Action listener that asks the view to copy the viewer's current text selection to the clipboard.
 */
package ui.findbar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CopyAction implements ActionListener {
  final LogReportView view;

  CopyAction(LogReportView view) {
    this.view = view;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    view.copySelectedText();
  }
}
