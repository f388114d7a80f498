/*
 * A Swing action that toggles automatic hiding of pins in a schematic panel by forwarding to that
 * panel's controller; it keeps no toggle state of its own.
 */
package ui.views.menu;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

//--------------------------------------------------------------------------------------------------------------------
class AutohidePinsAction extends AbstractAction
//--------------------------------------------------------------------------------------------------------------------
{
   /**
    * Panel whose controller receives the toggle; it is read on every invocation, so it must have a
    * controller by the time the action fires.
    */
   final SchematicPanel owner;

   //-----------------------------------------------------------------------------------------------------------------
   AutohidePinsAction(SchematicPanel owner)
   //-----------------------------------------------------------------------------------------------------------------
   {
      super();
      this.owner = owner;
      String name = "Toggle Autohide Pins";
      // The menu label and the tooltip show the same text.
      putValue(Action.NAME, "Toggle Autohide Pins");
      putValue(Action.SHORT_DESCRIPTION, name);
   }

   //-----------------------------------------------------------------------------------------------------------------
   @Override public void actionPerformed(ActionEvent e)
   //-----------------------------------------------------------------------------------------------------------------
   {
      // Which way the toggle goes is decided by the controller, not here.
      owner.controller.toggleAutohidePins();
   }
}
//--------------------------------------------------------------------------------------------------------------------
