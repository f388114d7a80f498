/*
 * On every hierarchy change of the option pane, including its dialog being shown, finds the
 * enclosing window. If that window is a Dialog that is not resizable, it is made resizable,
 * turning back on what configureDialog switched off.
 */
package ui.utils.swing;

import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.SwingUtilities;

class ResizableDialogListener implements HierarchyListener {
   final CustomOptionPane optionPane;
   ResizableDialogListener(CustomOptionPane pane) {
      optionPane = pane;
   }
   @Override
   public void hierarchyChanged( HierarchyEvent e ) {
      Window w  = SwingUtilities.getWindowAncestor( optionPane );
      if (w == null || !(w instanceof Dialog)){
         return;
      }
      Dialog d = (Dialog)w;
      if (!d.isResizable()) {
         d.setResizable(true);
      }
   }
}
