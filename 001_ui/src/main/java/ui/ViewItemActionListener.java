/*
 * Listener that, when fired, asks the dialog owner given at construction to open the item whose
 * name was captured at that time.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.views.workspace.DialogOwner;

class ViewItemActionListener implements ActionListener {
  final DialogOwner view;
  final String itemName;
  final MainToolbar owner;

  ViewItemActionListener(MainToolbar o, DialogOwner _view, String name) {
    owner = o;
    view = _view;
    itemName = name;
  }

  @Override
  public void actionPerformed(ActionEvent ev) {
    view.openItem(itemName);
  }
}
