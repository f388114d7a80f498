/*
 * Forwards each action from an enum filter's combo box to the editor's filter context as a
 * framework event with code 7 and the combo as source.
 */
package ui.filter.editor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.event.FrameworkEvent;

class SelectionChangeListener implements ActionListener {

  final EnumFilterEditor owner;

  SelectionChangeListener(EnumFilterEditor enumFilterEditor) {
    this.owner = enumFilterEditor;
  }

  public void actionPerformed(ActionEvent actionevent) {
    owner.context.fireEvent(new FrameworkEvent(7, actionevent.getSource()));
  }
}
