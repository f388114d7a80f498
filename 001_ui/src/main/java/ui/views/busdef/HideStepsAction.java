/*
 * Action for the navigator header's hide button; it asks the packager view to hide the navigator
 * and show the steps toggle.
 */
package ui.views.busdef;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class HideStepsAction extends AbstractAction {
  final PackagerNavigatorView navigator;
  HideStepsAction(PackagerNavigatorView navigator2) {
    navigator = navigator2;
  }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    navigator.view.showStepsToggle();
  }
}
