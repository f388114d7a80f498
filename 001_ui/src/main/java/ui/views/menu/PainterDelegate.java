/*
 * Adapts the Painter interface to the schematic view by handing each paint call to the view's
 * canvas-painting method as a Graphics2D.
 */
package ui.views.menu;

import java.awt.Graphics;
import java.awt.Graphics2D;

//--------------------------------------------------------------------------------------------------------------------
class PainterDelegate implements Painter
//--------------------------------------------------------------------------------------------------------------------
{
   /**
    * View that does the actual drawing.
    */
   final SchematicView owner;

   //-----------------------------------------------------------------------------------------------------------------
   PainterDelegate(SchematicView owner)
   {
      super();
      this.owner = owner;
   }

   //-----------------------------------------------------------------------------------------------------------------
   @Override
   public void paint(Graphics g)
   //-----------------------------------------------------------------------------------------------------------------
   {
      // The cast requires the passed Graphics to be a Graphics2D; otherwise a ClassCastException
      // is thrown before any drawing happens.
      owner.paintCanvas((Graphics2D)g);
   }
}
//--------------------------------------------------------------------------------------------------------------------
