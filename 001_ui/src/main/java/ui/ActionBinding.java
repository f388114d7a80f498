/*
 * Swing action that runs one command entry through the shared custom-command executor, aimed at
 * the window's current command target.
 */
package ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.frmwork.commands.CommandEntry;
import ui.utils.AppUtils;

class ActionBinding extends AbstractAction {

   final ProjectWindow window ;
   final CommandEntry action ;
   ActionBinding(ProjectWindow window, CommandEntry action) {
      this.window = window ;
      this.action = action ;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      // The event is dropped with no feedback when the window has no command target, or when
      // either isGuiReady or isBackgroundTaskActive reports true.
      if ( window.getCommandTarget() != null
          && !AppUtils.isGuiReady()
          && !AppUtils.isBackgroundTaskActive() ) {
         {
            CustomCommands.getInstance().executeCommand(action, window.getCommandTarget()) ;
         }
      }
   }

}
