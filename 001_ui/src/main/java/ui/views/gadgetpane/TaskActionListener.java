/*
 * Each click on a task button runs the held task directly, with no handler check, so the task must
 * be non-null.
 */
package ui.views.gadgetpane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TaskActionListener implements ActionListener {
  GadgetTask task;
  BaseGadgetPane owner;
  
  TaskActionListener(BaseGadgetPane owner, GadgetTask task) {
    this.owner = owner;
    this.task = task;
  }
  
  public void actionPerformed(ActionEvent event) {
    task.run();
  }
}
