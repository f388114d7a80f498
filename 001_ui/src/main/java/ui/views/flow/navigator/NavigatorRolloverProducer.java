/*
 * Gives the rollover controller raw mouse coordinates instead of cell coordinates, and replaces
 * the inherited press handling with nothing.
 */
package ui.views.flow.navigator;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

import org.jdesktop.swingx.rollover.TreeRolloverProducer;

class NavigatorRolloverProducer extends TreeRolloverProducer {
    final FlowNavigatorTree tree;

    NavigatorRolloverProducer(FlowNavigatorTree tree) {
        super();
        this.tree = tree;
    }

    public void mousePressed(MouseEvent e) {
        // intentionally does nothing
    }

    /**
     * Pixel coordinates are what NavigatorRolloverController passes to getClosestRowForLocation.
     */
    protected void updateRolloverPoint(JComponent comp, Point mousePoint) {
        // the rollover point is the mouse point itself
        this.rollover.x = mousePoint.x;
        this.rollover.y = mousePoint.y;
    }
}
