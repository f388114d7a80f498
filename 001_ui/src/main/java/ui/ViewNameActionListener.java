/*
 * Listener that, when fired, calls openByName on the dialog owner with the name fixed at
 * construction.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.views.workspace.DialogOwner;

class ViewNameActionListener implements ActionListener {
  final DialogOwner  view;
  final String name;
  final MainToolbar owner;

  ViewNameActionListener(MainToolbar o, DialogOwner _view, String s) {
    owner = o;
    view = _view;
    name = s;
  }

  @Override
  public void actionPerformed(ActionEvent ev) {
    view.openByName(name);
  }
}
