/*
 * Swing action tied to a kernel arguments panel, whose metadata labels it for scrolling the view
 * to the selected objects.
 */
package app.galmevel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.resources.ResourceHelper;
import ui.utils.swing.toolbar.Toolbar;

class AutoScrollAction extends AbstractAction
{
   final KernelArgsPanel panel;
   
   public AutoScrollAction(KernelArgsPanel panel)
   {
      this.panel = panel;
      
      putValue(Action.NAME, "Scroll to selected objects");
      putValue(Action.ACTION_COMMAND_KEY, "autoscroll_to_selection");
      putValue(Action.SHORT_DESCRIPTION, "Scroll to selected objects");
      // The long description comes from the resource helper under the toolbar's
      // scroll-to-selection key, not from a literal.
      putValue(Action.LONG_DESCRIPTION, ResourceHelper.getResourceDescription(Toolbar.SCROLL_TO_SELECTION));
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
   }
}
