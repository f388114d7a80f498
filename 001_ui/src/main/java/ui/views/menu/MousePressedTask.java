/*
 * Runnable that delivers a captured mouse-press event to the schematic panel's press handler when
 * run, unless the panel's controller is dead by that time.
 */
package ui.views.menu;

import java.awt.event.MouseEvent;

//--------------------------------------------------------------------------------------------------------------------
class MousePressedTask implements Runnable
//--------------------------------------------------------------------------------------------------------------------
{
   /**
    * Kept as given and handed to the panel unchanged.
    */
   final MouseEvent event;
   final SchematicPanel owner;

   //-----------------------------------------------------------------------------------------------------------------
   MousePressedTask(SchematicPanel owner, MouseEvent e)
   {
      super();
      this.owner = owner;
      this.event = e;
   }

   //-----------------------------------------------------------------------------------------------------------------
   @Override
   public void run()
   //-----------------------------------------------------------------------------------------------------------------
   {
      // Checked when the task runs, so a press queued earlier is dropped if the controller has
      // since died.
      if (!owner.controller.isDead()) owner.handleMousePressed(event);
   }
}
//--------------------------------------------------------------------------------------------------------------------
