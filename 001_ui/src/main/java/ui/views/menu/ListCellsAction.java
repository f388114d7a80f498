/*
 * Menu listener that opens a list window of the cells in the schematic view, titled with the
 * schematic name and, for multi-page schematics, the current page. Only one such window is kept,
 * because any earlier one stored on the view is closed before the new one is stored.
 */
package ui.views.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

//--------------------------------------------------------------------------------------------------------------------
class ListCellsAction implements ActionListener
//--------------------------------------------------------------------------------------------------------------------
{
   final SchematicView owner;

   //-----------------------------------------------------------------------------------------------------------------
   ListCellsAction(SchematicView owner)
   {
      super();
      this.owner = owner;
   }

   //-----------------------------------------------------------------------------------------------------------------
   @Override public void actionPerformed(ActionEvent e)
   //-----------------------------------------------------------------------------------------------------------------
   {
      // Skipped while the pages are busy, or while the context is not ready and the view is
      // locked; a locked view with a ready context still proceeds.
      if ((!owner.getContext().isReady() && owner.view.isLocked()) || owner.pages.isBusy()) return;
      ArrayList cells = owner.collectCells();
      // An empty collection opens nothing and leaves any open cells window in place.
      if (cells.size() == 0) return;

      String title = "Cells in ";
      if (owner.pages.getPageCount() > 1)
      {
         // On page 2 of a 3-page schematic named top the title becomes Cells in page 2 of 'top'.
         title += "page " + owner.pages.getCurrentPage() + " of ";
      }
      title += "\'" + owner.getSchematicName() + "\'";

      // there can be only one
      owner.closeWindow(owner.cellsWindow);
      // The returned window is stored so the next invocation can close it.
      owner.cellsWindow = owner.showList(cells, title);
   }
}
//--------------------------------------------------------------------------------------------------------------------
