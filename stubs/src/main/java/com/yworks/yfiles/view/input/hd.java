/*
 * Records the mouse location when a left-button event of the first kind it tests hits a selected
 * node, and forgets it on the second kind. On any other left-button event, while a location is
 * recorded, it moves each selected node by the mouse offset and then records the new location.
 * a(...) attaches one shared listener, and uninstall detaches it.
 */
package com.yworks.yfiles.view.input;

import com.yworks.yfiles.geometry.PointD;
import com.yworks.yfiles.geometry.RectD;
import com.yworks.yfiles.graph.IGraph;
import com.yworks.yfiles.graph.INode;
import com.yworks.yfiles.graph.fO;
import com.yworks.yfiles.utils.F;
import com.yworks.yfiles.view.CanvasComponent;
import com.yworks.yfiles.view.cS;
import com.yworks.yfiles.view.cz;

import javax.swing.SwingUtilities;

/**
 * Stand-in for yFiles (graph drawing library, not served): the editor's mode that moves the
 * selected nodes while one of them is dragged.
 */
public class hd extends a {

    GraphEditorInputMode editor;
    private F<cS> listener;
    private PointD last;

    @Override
    public void a(dM context, ai controller) {
        super.a(context, controller);
        CanvasComponent canvas = canvas();
        if (canvas == null) {
            return;
        }
        listener = F.of((sender, event) -> {
            if (!isActive() || editor == null || !SwingUtilities.isLeftMouseButton(event.anu())) {
                return;
            }
            cz selection = editor.asF();
            if (dF.deK.u(sender, event)) {
                fO item = editor.itemAt(getInputModeContext(), event.getLocation());
                last = item instanceof INode && selection != null && selection.isSelected(item) ? event.getLocation() : null;
            } else if (dF.deP.u(sender, event)) {
                last = null;
            } else if (last != null && selection != null) {
                PointD now = event.getLocation();
                IGraph graph = editor.graph();
                for (fO item : selection.amI()) {
                    if (item instanceof INode) {
                        RectD layout = ((INode) item).getLayout();
                        graph.setNodeLayout((INode) item,
                                new RectD(layout.x + now.x - last.x, layout.y + now.y - last.y, layout.width, layout.height));
                    }
                }
                last = now;
            }
        });
        canvas.addMouse2DPressedListener(listener);
        canvas.addMouse2DDraggedListener(listener);
        canvas.addMouse2DReleasedListener(listener);
    }

    @Override
    public void uninstall() {
        if (canvas() != null && listener != null) {
            canvas().removeMouse2DListener(listener);
        }
        listener = null;
        super.uninstall();
    }
}
