/*
 * Menu listener that shows the nets of the schematic view in a list window named after the
 * schematic and, on multi-page schematics, the current page. A new window replaces the one
 * previously stored on the view, which is closed first.
 */
package ui.views.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

//--------------------------------------------------------------------------------------------------------------------
class ListNetsAction implements ActionListener
//--------------------------------------------------------------------------------------------------------------------
{
   final SchematicView owner;

   //-----------------------------------------------------------------------------------------------------------------
   ListNetsAction(SchematicView owner)
   {
      super();
      this.owner = owner;
   }

   //-----------------------------------------------------------------------------------------------------------------
   @Override public void actionPerformed(ActionEvent e)
   //-----------------------------------------------------------------------------------------------------------------
   {
      // Does nothing while the pages are busy, or while the context is not ready and the view is
      // locked.
      if ((!owner.getContext().isReady() && owner.view.isLocked()) || owner.pages.isBusy()) return;
      ArrayList nets = owner.collectNets();
      // With no nets the method returns before any window is closed or opened.
      if (nets.size() == 0) return;

      String title = "Nets in ";
      if (owner.pages.getPageCount() > 1)
      {
         // For page 3 of 4 of schematic top the title reads Nets in page 3 of 'top'.
         title += "page " + owner.pages.getCurrentPage() + " of ";
      }
      title += "\'" + owner.getSchematicName() + "\'";

      // there can be only one
      owner.closeWindow(owner.netsWindow);
      // Stored so a later invocation can close this window before opening another.
      owner.netsWindow = owner.showList(nets, title);
   }
}
//--------------------------------------------------------------------------------------------------------------------
