/*
 * Menu listener that lists the I/O ports of the schematic view in a window titled with the
 * schematic name and, when there are several pages, the current page. The view holds at most one
 * ports window: the previous one is closed before the new one replaces it.
 */
package ui.views.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

//--------------------------------------------------------------------------------------------------------------------
class ListIoPortsAction implements ActionListener
//--------------------------------------------------------------------------------------------------------------------
{
   final SchematicView owner;

   //-----------------------------------------------------------------------------------------------------------------
   ListIoPortsAction(SchematicView owner)
   {
      super();
      this.owner = owner;
   }

   //-----------------------------------------------------------------------------------------------------------------
   @Override
   public void actionPerformed(ActionEvent e)
   //-----------------------------------------------------------------------------------------------------------------
   {
      // Returns early when the pages are busy, or when the context is not ready while the view is
      // locked.
      if ((!owner.getContext().isReady() && owner.view.isLocked()) || owner.pages.isBusy()) return;

      ArrayList ports = owner.collectIoPorts();
      // No ports means no window, and an existing ports window stays open.
      if (ports.size() == 0) return;

      String title = "I/O Ports in ";
      if (owner.pages.getPageCount() > 1)
      {
         // Example: page 1 of 2 in schematic top gives I/O Ports in page 1 of 'top'; a single page
         // omits the page part.
         title += "page " + owner.pages.getCurrentPage() + " of ";
      }
      title += "\'" + owner.getSchematicName() + "\'";

      // there can be only one
      owner.closeWindow(owner.portsWindow);
      // Kept on the view so the next invocation closes it first.
      owner.portsWindow = owner.showList(ports, title);
   }
}
//--------------------------------------------------------------------------------------------------------------------
