/*
 * Shows help for the menu entry reached by keyboard. On each key release it reads the deepest
 * element of the current selection path and broadcasts that element's help text; typed and pressed
 * events are ignored.
 */
package ui;

import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.event.MenuKeyEvent;
import javax.swing.event.MenuKeyListener;

import ui.frmwork.ActionKey;
import ui.actions3.MenuItem;
import ui.resources.ResourceHelper;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;

class MenuKeyHelpListener implements MenuKeyListener {

  @Override
  public void menuKeyTyped(MenuKeyEvent event) {}

  @Override
  public void menuKeyPressed(MenuKeyEvent event) {}

  @Override
  public void menuKeyReleased(MenuKeyEvent e) {
    // Gets the last element of the current menu selection path.
    MenuElement[] path = e.getMenuSelectionManager().getSelectedPath();
    String helpText = "";
    // Starts from the item's cleaned label. For a MenuItem, the action key description takes
    // precedence, then the resource description. An empty path leaves the text empty, so nothing
    // is broadcast.
    if ((path != null) && (path.length > 0)) {
      MenuElement me = path[path.length - 1];
      if (me instanceof JMenuItem) {
        helpText = StringUtils2.cleanMenuText(((JMenuItem) me).getText());
      }
      if (me instanceof MenuItem) {
        MenuItem mi = (MenuItem) me;
        ActionKey akey = mi.getActionKey();
        if (akey != null) {
          helpText = akey.getDescription();
        } else if (mi.getResource() != null) {
          helpText = ResourceHelper.getResourceDescription(mi.getResource());
        }
      }
    }
    if (StringUtils2.isValid(helpText)) {
      AppEnvironment.broadcastMessage(helpText);
    }
  }
}
