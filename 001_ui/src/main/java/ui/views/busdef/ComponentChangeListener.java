/*
 * Runs when the component-change timer fires: if the view returns a component pending save, it
 * runs IpChecker checks on that component and then stops the view's message timer if that timer is
 * running.
 */
package ui.views.busdef;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.coregen.IpComponent;
import ui.boards.packaging.checks.core.IpChecker;

class ComponentChangeListener implements ActionListener {
  
  final PackagerView2 view;
  ComponentChangeListener(PackagerView2 view2) {
    view = view2;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    IpComponent c = view.getPendingSaveProject();
    if (c != null) {
      IpChecker.runChecks(c);
      if (view.messageTimer.isRunning()) {
        view.messageTimer.stop();
      }
    }
  }
}
