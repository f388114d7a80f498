/*
 * Moves the schematic back one page when the previous button fires. On page 1 nothing happens.
 */
package ui.views.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PreviousPageListener implements ActionListener
{
   final TextSuffix owner;

   PreviousPageListener(TextSuffix owner)
   {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent evt)
   {
      int page = owner.schematicPanel.getPage();

      if (page > 1)
      {
         // The button stays disabled until PreviousPageCallback runs, so a disabled button cannot
         // start a second step.
         owner.previousButton.setEnabled(false);

         owner.schematicPanel.setPage(page - 1, new PreviousPageCallback(this));
      }
   }
}
