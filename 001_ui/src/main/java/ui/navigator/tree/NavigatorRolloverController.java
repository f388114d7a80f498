/*
 * Repaints rows as the mouse moves across the navigator. For both the old and the new rollover
 * point, it repaints the row closest to that point across the full tree width, so the old row
 * loses its rollover look and the new one gains it.
 */
package ui.navigator.tree;

import java.awt.Point;
import java.awt.Rectangle;

import org.jdesktop.swingx.JXTree;
import org.jdesktop.swingx.rollover.TreeRolloverController;

class NavigatorRolloverController extends TreeRolloverController<JXTree> {
    final NavigatorTreeBase tree;
  NavigatorRolloverController(NavigatorTreeBase nav) {
	  tree=nav;
  }
  protected void rollover(Point oldPoint, Point newPoint) {
	     if(oldPoint!=null) {
    	 int row=component.getClosestRowForLocation(oldPoint.x, oldPoint.y);
		 Rectangle rect=component.getRowBounds(row);
		 if(rect!=null) {
			 rect.x=0; rect.width= component.getWidth();
			 component.repaint(rect);
		 }
     }
     if(newPoint!=null) {
    	 int row=component.getClosestRowForLocation(newPoint.x, newPoint.y);
		 Rectangle rect=component.getRowBounds(row);
		 if(rect!=null) {
			 rect.x=0; rect.width= component.getWidth();
			 component.repaint(rect);
		 }
     }
  }
}
