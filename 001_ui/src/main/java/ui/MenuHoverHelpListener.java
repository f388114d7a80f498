/*
 * Broadcasts help text for the menu entry under the mouse and clears it when the mouse leaves. For
 * MenuItem and ActionMenuItem entries it uses the item's own help or status text. If that is not
 * valid, it falls back in order to the action's LongDescription, the resource description, the
 * "HMenuItem.descriptionKey" action value and the action key description. Category and resource
 * menus use their resource description, and any JMenuItem still without help shows its cleaned
 * label.
 */
package ui;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JMenuItem;

import ui.frmwork.ActionKey;
import ui.frmwork.resources.Resource;
import ui.frmwork.resource.ResourceHolder;
import ui.actions3.ActionMenuItem;
import ui.actions3.CategoryMenu;
import ui.actions3.MenuItem;
import ui.actions3.ResourceMenu;
import ui.resources.ResourceHelper;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;

/**
 * Process mouse enter event on a menu item
 */
public class MenuHoverHelpListener extends MouseAdapter {

  MenuHoverHelpListener() {
  }

  @Override
  public void mouseEntered(MouseEvent e) {
    Component comp = e.getComponent();
    String help = null;
    // menu item
    if (comp instanceof MenuItem || comp instanceof ActionMenuItem) {
      JMenuItem me = (JMenuItem) comp;
      help = comp instanceof MenuItem ?
              ((MenuItem) comp).getHelpText() : ((ActionMenuItem) comp).getStatusText();
      Object propValue = null;
      // The description key is read up front so that it can serve as the third fallback below.
      if (me.getAction() != null) {
        propValue = me.getAction().getValue("HMenuItem.descriptionKey");
      }
      Resource res;
      if (me instanceof MenuItem) {
        res = ((MenuItem) comp).getResource();
      } else {
        res = ((ActionMenuItem) comp).getResource();
      }
      Action action;
      if (me instanceof MenuItem) {
        action = ((MenuItem) comp).getAction();
      } else {
        action = ((ActionMenuItem) comp).getAction();
      }
      if (!StringUtils2.isValid(help)) {
        if ((action != null) && (action.getValue("LongDescription") != null)) {
          help = (String) action.getValue("LongDescription");
        } else if (StringUtils2.isDefined(res)) {
          help = ResourceHelper.getResourceDescription(res);
        } else if (propValue instanceof String) {
          help = propValue.toString();
        } else {
          ActionKey akey;
          if (comp instanceof MenuItem) {
            akey = ((MenuItem) comp).getActionKey();
          } else {
            akey = ((ActionMenuItem) comp).getActionKey();
          }
          if (akey != null) {
            help = akey.getDescription();
          }
        }
      }
    } else if (comp instanceof CategoryMenu || comp instanceof ResourceMenu) {
      ResourceHolder rh = (ResourceHolder) comp;
      // get associated resource with component
      Resource res = rh.getResource();
      if (StringUtils2.isDefined(res)) {
        help = ResourceHelper.getResourceDescription(res);
      }
    }
    // Last resort for any JMenuItem whose lookups all failed, including items that are neither
    // MenuItem nor ActionMenuItem.
    if (!StringUtils2.isValid(help) && comp instanceof JMenuItem) {
      help = StringUtils2.cleanMenuText(((JMenuItem) comp).getText());
    }
    // Only help that passes isValid is broadcast; otherwise the status message is left as it was.
    if (StringUtils2.isValid(help)) {
      AppEnvironment.broadcastMessage(help);
    }
  }

  @Override
  public void mouseExited(MouseEvent event) {
    // Clears the broadcast message by sending an empty string when the pointer leaves.
    AppEnvironment.broadcastMessage("");
  }
}
