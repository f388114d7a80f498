/*
 * Builds a new popup menu on each click of the catalog button and shows it below that button. The
 * menu has two items: one runs the new-IP-location command through NewIpLocationListener, and the
 * other is bound to the open-IP-location command of the owning page's host.
 */
package ui.views.gettingstarted;

import com.jidesoft.swing.JideButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.frmwork.CommandId;
import ui.strings.ElfStrings;
import ui.utils.swing.SwingUtils;

class StandAloneCatalogListener implements ActionListener {

  final JideButton button;
  final StartPageBase owner;

  StandAloneCatalogListener(StartPageBase owner, JideButton button) {
    this.owner = owner;
    this.button = button;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    JPopupMenu menu = new PopupMenu("Stand-Alone Catalog");
    String desc =
        "Start using Vivado with the IP Catalog as a starting point to more "
            + "quickly customize and create IP.";
    MenuItem open = new MenuItem(CommandId.NEW_IP_LOCATION.getCaption(), ((ElfStrings) null).GettingStartedView_START_USING_VIVADO_WITH_IP_CATALOG);
    open.addActionListener(new NewIpLocationListener(this));
    menu.add(open);
    menu.add(new MenuItem(CommandId.OPEN_IP_LOCATION, owner.getHost()));
    // An x of 0 and a y equal to the button's height put the popup's top-left corner at the
    // button's bottom-left edge.
    final int x = 0;
    final int y = button.getHeight();
    SwingUtils.preparePopup(menu);
    SwingUtils.showPopup(menu, button, x, y);
  }
}
