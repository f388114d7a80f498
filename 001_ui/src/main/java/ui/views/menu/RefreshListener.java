/*
 * Sends any action to the owner's schematic panel as a view refresh. The event itself is never
 * read.
 */
package ui.views.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener implements ActionListener
{
   final TextSuffix owner;

   RefreshListener(TextSuffix owner)
   {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent evt)
   {
      owner.schematicPanel.refreshView();
   }
}
