/*
 * Runnable that carries a captured mouse-move event to the schematic panel for handling when it
 * runs, dropping the event if the panel's controller has been marked dead by then.
 */
package ui.views.menu;

import java.awt.event.MouseEvent;

//--------------------------------------------------------------------------------------------------------------------
class MouseMovedTask implements Runnable
//--------------------------------------------------------------------------------------------------------------------
{
   /**
    * Captured at construction; the same event object is passed on when the task runs.
    */
   final MouseEvent event;
   final SchematicPanel owner;

   //-----------------------------------------------------------------------------------------------------------------
   MouseMovedTask(SchematicPanel owner, MouseEvent e)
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
      // The dead check happens at run time, not at creation, so a task queued before the
      // controller died does nothing.
      if (!owner.controller.isDead()) owner.mouseMoved(event);
   }
}
//--------------------------------------------------------------------------------------------------------------------
