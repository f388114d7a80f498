/*
 * Panel holding one restore button that toggles the window's main view. The expanded flag chooses
 * both the arrow the button paints and which way its click listener sets the main view.
 */
package ui;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

import ui.frmwork.resources.Resource;
import ui.utils.swing.Localizer;
import ui.utils.swing.SwingUtils;

public class CodeAreaRestorePanel extends JPanel {
   final boolean expanded ;
   final ProjectWindow window ;
   public CodeAreaRestorePanel (ProjectWindow window, boolean expanded) {
      super( new BorderLayout() );
      this.window = window ;
      this.expanded = expanded ;

      init() ;
   }

   private void init() {
      JButton button = new RestoreButton(this, (Resource) null);
      ((Localizer)null).localize(button, "Restore", (Resource) null);
      ((SwingUtils)null).setPreferredWidth(button, ((SwingUtils)null).scale(40.0F));
      // The listener and the button read expanded and window from this panel when clicked or
      // painted; both fields are final, so the direction is fixed for the panel's life.
      button.addActionListener(new RestoreClickListener(this)) ;
      add( button );
   }

}
