/*
 * Listener that createFrameButton attaches to frame links; a click runs the held handler only when
 * the handler is non-null and reports that it can execute, otherwise the click does nothing.
 */
package ui.views.gadgetpane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.ActionHandler;

/**
 * Executes the handler when it can be executed.
 */
class FrameActionListener implements ActionListener {
  ActionHandler frame;
  BaseGadgetPane owner;
  
  FrameActionListener(BaseGadgetPane owner, ActionHandler frame) {
    this.owner = owner;
    this.frame = frame;
  }
  
  public void actionPerformed(ActionEvent event) {
    if (frame != null && frame.canExecute()) {
      frame.execute();
    }
  }
}
