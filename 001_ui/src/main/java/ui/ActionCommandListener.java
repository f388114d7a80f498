/*
 * Routes a menu action event to its binding: the event's action command is the key into the
 * owner's entriesByName map, and the matching MenuButtonBinding is activated.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.MenuButtonBinding;

/** action监听 */
class ActionCommandListener implements ActionListener {

  final MainMenuManager owner;

  ActionCommandListener(MainMenuManager owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
      String actionName = e.getActionCommand();
      MenuButtonBinding entry=owner.entriesByName.get(actionName);
      entry.activate();
   }
}
