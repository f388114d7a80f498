/*
 * Listener behind the item buttons of BaseGadgetPane: a click finds the handler for the action key
 * in the owner's design tab and runs it when allowed, then runs the optional task; otherwise the
 * design tab handles the unavailable action.
 */
package ui.views.gadgetpane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.PlanAheadBaseTab;
import ui.frmwork.ActionHandler;
import ui.frmwork.ActionKey;

class ItemActionListener implements ActionListener {
  ActionKey item;
  GadgetTask task;
  BaseGadgetPane owner;

  ItemActionListener(BaseGadgetPane owner, ActionKey item, GadgetTask task) {
    this.owner = owner;
    this.item = item;
    this.task = task;
  }
  
  public void actionPerformed(ActionEvent event) {
    PlanAheadBaseTab design = (PlanAheadBaseTab) owner.context.getBaseTab();
    // bring up frame if it is possible
    ActionHandler frame = owner.context.getBaseTab().findHandler(item);
    if (frame != null && frame.canExecute()) {
      frame.execute();
      // The task runs only after the handler has executed, so it can work on the dialog the
      // handler opened.
      if (task != null) {
        task.run();
      }
    } else {
      // otherwise let the design tab handle it
      design.handleUnavailableAction();
    }
  }
}
