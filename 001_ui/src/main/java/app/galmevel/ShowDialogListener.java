/*
 * Builds a fresh DiagramDialog on each action, parented to the project's frame and tied to this
 * panel, and shows it.
 */
package app.galmevel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowDialogListener implements ActionListener {
  final SystemDiagramPanel view;

  ShowDialogListener(SystemDiagramPanel view) {
    this.view = view;
  }

  @Override
  public void actionPerformed(ActionEvent ae) {
    (new DiagramDialog(view.project.getFrame(), view)).showDialog();
  }
}
