/*
 * Swing action with the given label that, when performed, only hides the find-in-files dialog with
 * setVisible(false), which does not dispose it.
 */
package ui.views.editor.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseDialogAction2 extends AbstractAction {
   final FindInFilesDialog owner;

   CloseDialogAction2(FindInFilesDialog owner, String text) {
      super(text);
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent evt) {
      owner.setVisible(false);
   }
}
