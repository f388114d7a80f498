/*
 * Action listener that asks the diagram panel to lay its diagram out again whenever it fires.
 */
package app.galmevel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LayoutListener implements ActionListener {
  final SystemDiagramPanel view;

  LayoutListener(SystemDiagramPanel view) {
    this.view = view;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    view.relayout();
  }
}
