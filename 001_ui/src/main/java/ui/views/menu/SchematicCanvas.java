/*
 * Canvas that draws the schematic with an optional overlay and a drag rectangle, and routes mouse
 * events to the schematic's mouse handler. paint does nothing while the schematic is suspended.
 * Otherwise it enables fractional metrics and text antialiasing, then draws the base canvas, the
 * optional painter and the drag rectangle in that order, so each layer lies over the previous one.
 */
package ui.views.menu;

import de.concept.galmevel.Galmevel;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;

import ui.data.prefs.Corner;
import ui.frmwork.canvas.CanvasTool;

//--------------------------------------------------------------------------------------------------------------------
class SchematicCanvas extends Galmevel
//--------------------------------------------------------------------------------------------------------------------
{
   /**
    * May be null, in which case only the base canvas and the drag rectangle are drawn.
    */
   final Painter painter;
   /**
    * Supplies the suspended flag, the drag corners, the visible area and the mouse handler.
    */
   final RefreshOwner schematic;

   //-----------------------------------------------------------------------------------------------------------------
   SchematicCanvas(RefreshOwner schematic, Painter painter)
   //-----------------------------------------------------------------------------------------------------------------
   {
      super();
      this.schematic = schematic;
      this.painter = painter;
   }

   //-----------------------------------------------------------------------------------------------------------------
   @Override public void paint(Graphics g)
   //-----------------------------------------------------------------------------------------------------------------
   {
      if (schematic.isSuspended()) return;

      // Hints are set before super.paint so that the base drawing and the painter both use them.
      Graphics2D g2d = (Graphics2D)g;
      g2d.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
      g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

      super.paint(g);
      if (painter != null) painter.paint(g);
      // The rectangle is drawn only while both drag corners are set, spanning dragStart to dragEnd
      // within the visible area.
      if (schematic.dragStart != null && schematic.dragEnd != null)
         ((CanvasTool) null).draw(g2d, schematic.dragStart, ((Corner) null).SE, schematic.dragEnd, false, 1.0, schematic.canvas.getVisibleRect(), true);
   }

   //-----------------------------------------------------------------------------------------------------------------
   @Override
   public void processMouseEvent(MouseEvent e)
   //-----------------------------------------------------------------------------------------------------------------
   {
      // The mouse handler sees each event before the superclass dispatches it to registered
      // listeners.
      schematic.mouseHandler.processMouseEvent(e);

      super.processMouseEvent(e);
   }
}
//--------------------------------------------------------------------------------------------------------------------
