/*
 * A vertical scroll bar whose component name is built from the schematic's current controller at
 * each getName call, so it changes when the controller does.
 */
package ui.views.menu;

import javax.swing.JScrollBar;

//--------------------------------------------------------------------------------------------------------------------
class VerticalScrollBar extends JScrollBar
//--------------------------------------------------------------------------------------------------------------------
{
   /**
    * Consulted on every getName call rather than cached.
    */
   final RefreshOwner schematic;

   //-----------------------------------------------------------------------------------------------------------------
   VerticalScrollBar(RefreshOwner schematic, int orientation, int value, int extent, int min, int max)
   //-----------------------------------------------------------------------------------------------------------------
   {
      // Orientation, value, extent and range are passed straight to the standard JScrollBar
      // constructor.
      super(orientation, value, extent, min, max);
      this.schematic = schematic;
   }

   //-----------------------------------------------------------------------------------------------------------------
   @Override
   public String getName()
   //-----------------------------------------------------------------------------------------------------------------
   {
      // A controller named main yields main_vscrollBar; without a controller the name is null.
      return (schematic.controller != null) ? schematic.controller.getName() + "_vscrollBar" : null;
   }
}
//--------------------------------------------------------------------------------------------------------------------
