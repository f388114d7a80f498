/*
 * Reopens the options area of the pane it was given; it serves as the toggle bar's action when the
 * component comes first.
 */
package ui.utils.swing.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

 class ExpandAction extends AbstractAction {
    final CollapsibleOptionsPane panel;

    ExpandAction(CollapsibleOptionsPane panel, String msg) {
      super(msg);
      this.panel = panel;
   }

   @Override
   public void actionPerformed(ActionEvent ev) {
      this.panel.setOptionsVisible(true);
   }
}
