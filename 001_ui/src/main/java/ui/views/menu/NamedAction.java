/*
 * Swing action bound to a fixed command string; each time it fires it builds a fresh
 * SchematicActionHandler for the panel's schematic and lets that handler dispatch on the string.
 */
package ui.views.menu;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

//--------------------------------------------------------------------------------------------------------------------
class NamedAction extends AbstractAction
//--------------------------------------------------------------------------------------------------------------------
{
   /**
    * Always overrides the event's own action command, because the handler prefers a non-null
    * stored command.
    */
   private String actionCommand;
   final SchematicPanel owner;

   //-----------------------------------------------------------------------------------------------------------------
   public NamedAction(SchematicPanel owner, String actionCommand)
   //-----------------------------------------------------------------------------------------------------------------
   {
      super();
      this.owner = owner;
      this.actionCommand = actionCommand;
   }

   //-----------------------------------------------------------------------------------------------------------------
   @Override public void actionPerformed(ActionEvent e)
   //-----------------------------------------------------------------------------------------------------------------
   {
      // The command constructor leaves the handler's point coordinates at 0, so point-based
      // commands run at the origin; no handler state survives between invocations.
      new SchematicActionHandler(owner, owner.schematic, actionCommand)
            .actionPerformed(e);
   }
}
//--------------------------------------------------------------------------------------------------------------------
