/*
 * Asks the Tcl console for a flow menu description. When one comes back, flowMenu's items are
 * replaced with those FlowMenuBuilder parses from it.
 */
package ui;

import java.util.List;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import ui.utils.AppEnvironment;
import ui.views.schematic.FlowMenuBuilder;

class FlowMenuListener implements MenuListener
{

  final MainMenuBar w;

  FlowMenuListener(MainMenuBar w) { this.w = w; }

  public void menuSelected(MenuEvent e) {
    if (AppEnvironment.isGuiReady()) return;
    TclConsole c = TclConsole.getInstance();
    // Runs only while vsiFlowEnabled is set. A zero status with a non-empty result from
    // info_commands is taken to mean vsi::flow_menu is available.
    if (w.vsiFlowEnabled && c.evalTclCommandSilently("rdi::info_commands vsi::flow_menu") == 0 && c.getTclResult().length() > 0) {
      c.evalTclCommandSilently("vsi::flow_menu");
      String s = c.getTclResult();
      if (s.length() > 0) {
        w.flowMenu.removeAll();
        List items = FlowMenuBuilder.buildMenuItems(s);
        MainMenuBar.addFlowItems(w, w.flowMenu, items);
      }
    } else {
      // Any failed check clears vsiFlowEnabled, so later openings skip the Tcl query entirely. An
      // empty menu text, by contrast, leaves the flag set and the old items in place.
      w.vsiFlowEnabled = false;
    }
  }

  public void menuDeselected(MenuEvent e) {} // must provide to fulfill interface
  public void menuCanceled(MenuEvent e)   {} // must provide to fulfill interface
}
