/*
 * Repaints the navigator rows under the current and previous rollover points across the full tree
 * width, so a whole-row rollover highlight is both drawn and cleared.
 */
package ui.views.flow.navigator;

import java.awt.Point;
import java.awt.Rectangle;

import org.jdesktop.swingx.JXTree;
import org.jdesktop.swingx.rollover.TreeRolloverController;

class NavigatorRolloverController extends TreeRolloverController<JXTree> {
    final FlowNavigatorTree tree;

    NavigatorRolloverController(FlowNavigatorTree tree) {
        super();
        this.tree = tree;
    }

    /**
     * Repaints the rows closest to both points over the full tree width.
     *
     * @param rollover
     *            the current rollover point
     * @param retractedRollover
     *            the previous rollover point
     */
    protected void rollover(Point rollover, Point retractedRollover) {
        // The points are pixel locations stored by NavigatorRolloverProducer, so the row is found
        // by position. With no rows the row is -1, getRowBounds returns null, and nothing is
        // repainted.
        if (rollover != null) {
            int rolloverRow = component.getClosestRowForLocation(rollover.x, rollover.y);
            Rectangle rect = component.getRowBounds(rolloverRow);
            if (rect != null) {
                // Setting x to 0 and the width to the tree width widens the repaint from the row
                // bounds to the whole row, including its indentation.
                rect.x = 0;
                rect.width = component.getWidth();
                component.repaint(rect);
            }
        }
        if (retractedRollover != null) {
            int retractedRow = component.getClosestRowForLocation(retractedRollover.x, retractedRollover.y);
            Rectangle rect = component.getRowBounds(retractedRow);
            if (rect != null) {
                rect.x = 0;
                rect.width = component.getWidth();
                component.repaint(rect);
            }
        }
    }
}
