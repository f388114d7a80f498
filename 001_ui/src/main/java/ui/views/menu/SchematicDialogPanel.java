/*
 * Task runner for schematic work that, on finishing, releases the schematic's waiting and locked
 * states before the base finish logic runs.
 */
package ui.views.menu;

import java.awt.Component;

import ui.boards.widgets.TaskRunner;
import ui.frmwork.Task;

//--------------------------------------------------------------------------------------------------------------------
class SchematicDialogPanel extends TaskRunner
//--------------------------------------------------------------------------------------------------------------------
{
   /**
    * Schematic whose waiting and locked flags are reset when the task finishes.
    */
   final RefreshOwner schematic;

   //-----------------------------------------------------------------------------------------------------------------
   SchematicDialogPanel(RefreshOwner schematic, Component parent, Task task)
   //-----------------------------------------------------------------------------------------------------------------
   {
      super(parent, task);
      this.schematic = schematic;
   }

   //-----------------------------------------------------------------------------------------------------------------
   @Override
   public void finish()
   //-----------------------------------------------------------------------------------------------------------------
   {
      // Both flags are cleared before super.finish(), so the schematic is already unlocked when
      // the base completion code runs.
      schematic.setWaiting(false);
      schematic.setLocked(false);
      super.finish();
   }
}
//--------------------------------------------------------------------------------------------------------------------
