package ui.views.menu;

import java.awt.Graphics;

/**
 * Draws on top of a schematic canvas, after the canvas has drawn the schematic.
 */
interface Painter
{
   /**
    * This gets the graphics the canvas has just drawn the schematic with, so what it draws lies on
    * top.
    */
   void paint(Graphics g);
}
