/*
 * Action of the steps toggle: shows the navigator again and resizes the split pane to fit it, then
 * hides the toggle on a later pass of the event queue.
 */
package ui.views.busdef;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

class ShowStepsAction extends AbstractAction {

  final PackagerView2 view;
  
  ShowStepsAction(PackagerView2 view2, String toolTip) {
    super(toolTip);
    view = view2;
    }

  @Override
  public void actionPerformed(ActionEvent e) {
    SwingUtilities.invokeLater(() -> {
      view.stepsToggle.setVisible(false);
    });
    view.navigator.setVisible(true);
    // resize the split pane to fit the navigator
    view.splitPane.adjustTo(view.navigator);
  }
}
