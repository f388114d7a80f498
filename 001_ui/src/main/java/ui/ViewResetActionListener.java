/*
 * Listener that, when fired, asks the dialog owner given at construction to reset its view.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.views.workspace.DialogOwner;

class ViewResetActionListener implements ActionListener {
  final DialogOwner  view;
  final MainToolbar owner;

  ViewResetActionListener(MainToolbar o, DialogOwner _view) {
    owner = o;
    view = _view;
  }

  @Override
  public void actionPerformed(ActionEvent ev) {
    view.resetView();
  }
}
