/*
 * A horizontal scroll bar whose component name is taken from the schematic's current controller,
 * so the name follows whatever controller is attached when getName is called.
 */
package ui.views.menu;

import javax.swing.JScrollBar;

//--------------------------------------------------------------------------------------------------------------------
class HorizontalScrollBar extends JScrollBar
//--------------------------------------------------------------------------------------------------------------------
{
   /**
    * Read on every getName call rather than cached.
    */
   final RefreshOwner schematic;

   //-----------------------------------------------------------------------------------------------------------------
   HorizontalScrollBar(RefreshOwner schematic, int orientation, int value, int extent, int min, int max)
   //-----------------------------------------------------------------------------------------------------------------
   {
      // Orientation, value, extent and range go unchanged to the standard JScrollBar constructor.
      super(orientation, value, extent, min, max);
      this.schematic = schematic;
   }

   //-----------------------------------------------------------------------------------------------------------------
   @Override
   public String getName()
   //-----------------------------------------------------------------------------------------------------------------
   {
      // With a controller named main this returns main_hscrollBar; with no controller the bar has
      // a null name.
      return (schematic.controller != null) ? schematic.controller.getName() + "_hscrollBar" : null;
   }
}
//--------------------------------------------------------------------------------------------------------------------
