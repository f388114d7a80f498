/*
 * Action listener that tells the diagram panel to select everything, without looking at the event
 * it receives.
 */
package app.galmevel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectAllListener implements ActionListener {
  final SystemDiagramPanel view;

  SelectAllListener(SystemDiagramPanel view) {
    this.view = view;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    view.selectAll();
  }
}
