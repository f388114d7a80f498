/*
 * Action for the Goto Source menu item. It queues the owner's gotoSource with invokeLater, so the
 * jump uses whichever row is selected when the queued task runs.
 */
package ui.hls.report.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class GotoSourceListener implements ActionListener {
  final OutlinePanel owner;

  GotoSourceListener(OutlinePanel outlinepanel) {
    owner = outlinepanel;
  }

  @Override
  public void actionPerformed(ActionEvent actionEvent) {
    SwingUtilities.invokeLater(() -> owner.gotoSource());
  }
}
