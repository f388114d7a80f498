/*
 * Runs the new-IP-location command when its menu item fires. It looks up the handler in the owning
 * page's tab context first and falls back to the view of the parent window's active frame.
 */
package ui.views.gettingstarted;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.views.ContentView;

class NewIpLocationListener implements ActionListener {

  final StandAloneCatalogListener menu;

  NewIpLocationListener(StandAloneCatalogListener menu) {
    this.menu = menu;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    ActionHandler myAnnotation = menu.owner.context.findHandler(CommandId.NEW_IP_LOCATION);
    ContentView base = menu.owner.context.getParentWindow().getViewOfActiveFrame();
    if (myAnnotation == null) {
      myAnnotation = base.findHandler(CommandId.NEW_IP_LOCATION);
    }
    // A handler that reports it cannot run now is skipped without any message.
    if (myAnnotation.canRunNow()) {
      myAnnotation.runWithHandling();
    }
  }
}
