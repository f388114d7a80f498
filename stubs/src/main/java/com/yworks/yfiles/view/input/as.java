package com.yworks.yfiles.view.input;

import com.yworks.yfiles.graph.INode;
import com.yworks.yfiles.graph.fO;
import com.yworks.yfiles.utils.F;
import com.yworks.yfiles.view.CanvasComponent;
import com.yworks.yfiles.view.cS;
import com.yworks.yfiles.view.cz;

import javax.swing.SwingUtilities;

/**
 * Stand-in for yFiles (graph drawing library, not served): the editor's mode that makes an edge
 * when the mouse is dragged from an unselected node to another node.
 */
public class as extends a {

    GraphEditorInputMode editor;
    private F<cS> listener;
    private INode source;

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
            fO item = editor.itemAt(getInputModeContext(), event.getLocation());
            cz selection = editor.asF();
            if (dF.deK.u(sender, event)) {
                source = item instanceof INode && selection != null && !selection.isSelected(item) ? (INode) item : null;
            } else if (dF.deP.u(sender, event)) {
                if (source != null && item instanceof INode && item != source) {
                    editor.edgeDragged(source, (INode) item);
                }
                source = null;
            }
        });
        canvas.addMouse2DPressedListener(listener);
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
