/*
 * Title-bar action that looks up the handler registered for its target key in the navigator's
 * owner and runs it.
 */
package ui.views.flow.navigator;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.frmwork.ActionHandler;
import ui.frmwork.ActionKey;

class ShowViewAction extends AbstractAction {

  final ActionKey target;
  final NavigatorViewBase navigator;

  ShowViewAction(final NavigatorViewBase navigator,
                 final ActionKey target) {
    this.navigator = navigator;
    this.target = target;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    ActionHandler action = navigator.owner.findAction(target);
    // Nothing happens when no handler is found or the handler reports that it cannot execute.
    if (action != null) {
      if (action.canExecute()) {
        action.execute();
      }
    }
  }
}
