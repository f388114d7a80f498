/*
 * Runs when the message-update timer fires. In GUI mode with a component loaded, it fires
 * framework event 287 for the view and component on the frame's project, then stops the message
 * timer if it is still running.
 */
package ui.views.busdef;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.coregen.IpComponent;
import ui.frmwork.event.FrameworkEvent;
import ui.utils.AppEnvironment;

class MessageUpdateListener implements ActionListener {

  final PackagerView2 view;
  MessageUpdateListener(PackagerView2 view2) {
    view = view2;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    if (!AppEnvironment.isGuiMode()) {
      return;
    }
    IpComponent component = view.getProject();
    if (component == null) {
      return;
    }
    view.getPackagerFrame().getProject().fireEvent(new FrameworkEvent(287, view, component));
    if (view.messageTimer.isRunning()) {
      view.messageTimer.stop();
    }
  }
}
