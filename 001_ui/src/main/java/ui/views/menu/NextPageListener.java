/*
 * Moves the schematic forward one page when the next button fires. On the last page, for example
 * page 3 of 3, nothing happens.
 */
package ui.views.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NextPageListener implements ActionListener
{
   final TextSuffix owner;

   NextPageListener(TextSuffix owner)
   {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
      int page = owner.schematicPanel.getPage();

      if (page < owner.schematicPanel.getPageCount())
      {
         // The button stays disabled until NextPageCallback runs, so a disabled button cannot
         // start a second step.
         owner.nextButton.setEnabled(false);

         owner.schematicPanel.setPage(page + 1, new NextPageCallback(this));
      }
   }
}
