/*
 * Triggers a relayout of the schematic when its canvas becomes noticeably narrower, comparing each
 * new canvas size with the one recorded at the previous resize event. Growth in width, and shrinks
 * of 100 pixels or less, only update the recorded size.
 */
package ui.views.menu;

import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

//--------------------------------------------------------------------------------------------------------------------
class ComponentResizeListener extends ComponentAdapter
//--------------------------------------------------------------------------------------------------------------------
{
   final RefreshOwner schematic;

   //-----------------------------------------------------------------------------------------------------------------
   ComponentResizeListener(RefreshOwner schematic)
   //-----------------------------------------------------------------------------------------------------------------
   {
      super();
      this.schematic = schematic;
   }

   //-----------------------------------------------------------------------------------------------------------------
   @Override public void componentResized(ComponentEvent e)
   //-----------------------------------------------------------------------------------------------------------------
   {
      // Before a controller exists nothing is recorded, so the first stored size comes from the
      // first resize after one is attached.
      if (schematic.controller == null) return;

      Dimension size = schematic.canvas.getSize();
      // The first recorded event has no earlier size to compare with.
      if (schematic.lastSize != null)
      {
         // Only a width drop above 100 relays out, measured against the previous event: 800 to 650
         // (drop 150) relays out, but 800 to 720 to 640 (80 each step) never does.
         if (schematic.lastSize.width - size.width > 100) schematic.relayout();
      }
      schematic.lastSize = size;
   }
}
//--------------------------------------------------------------------------------------------------------------------
