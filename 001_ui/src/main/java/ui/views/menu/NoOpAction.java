/*
 * An action tied to a TextSuffix owner. Firing it runs an empty handler, which reads neither the
 * event nor the owner.
 */
package ui.views.menu;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NoOpAction extends AbstractAction
{
   final TextSuffix owner;

   NoOpAction(TextSuffix owner)
   {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
   }
}
