/*
 * Action listener that calls the panel's refreshView each time it fires, ignoring the event's
 * contents.
 */
package app.galmevel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener implements ActionListener {
  final SystemDiagramPanel view;

  RefreshListener(SystemDiagramPanel view) {
    this.view = view;
  }

  @Override
  public void actionPerformed(ActionEvent ae) {
    view.refreshView();
  }
}
