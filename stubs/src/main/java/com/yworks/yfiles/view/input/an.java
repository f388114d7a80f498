package com.yworks.yfiles.view.input;

import com.yworks.yfiles.utils.F;
import com.yworks.yfiles.view.CanvasComponent;
import com.yworks.yfiles.view.cS;

/**
 * Stand-in for yFiles (graph drawing library, not served): the editor's mode that hands clicks of
 * the left button to the editor.
 */
public class an extends a {

    GraphEditorInputMode editor;
    private F<cS> listener;

    @Override
    public void a(dM context, ai controller) {
        super.a(context, controller);
        CanvasComponent canvas = canvas();
        if (canvas == null) {
            return;
        }
        listener = F.of((sender, event) -> {
            if (isActive() && editor != null && javax.swing.SwingUtilities.isLeftMouseButton(event.anu())) {
                editor.click(event);
            }
        });
        canvas.addMouse2DClickedListener(listener);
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
