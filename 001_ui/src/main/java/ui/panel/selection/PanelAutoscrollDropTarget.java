/*
 * Drop target tied to a CellRenderContext owner that clears earlier autoscroll state whenever
 * autoscrolling starts again.
 */
package ui.panel.selection;

import java.awt.Component;
import java.awt.Point;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetListener;

class PanelAutoscrollDropTarget extends DropTarget {
    final CellRenderContext owner;

    PanelAutoscrollDropTarget(CellRenderContext owner, Component c, int ops, DropTargetListener dtl) {
        super(c, ops, dtl);
        this.owner = owner;
    }

    protected void initializeAutoscrolling(Point p) {
        clearAutoscroll();
        super.initializeAutoscrolling(p);
    }
}
