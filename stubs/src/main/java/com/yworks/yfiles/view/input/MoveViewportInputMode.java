package com.yworks.yfiles.view.input;

import com.yworks.yfiles.geometry.PointD;
import com.yworks.yfiles.utils.F;
import com.yworks.yfiles.view.CanvasComponent;
import com.yworks.yfiles.view.cS;

/**
 * Stand-in for yFiles (graph drawing library, not served): pans the view while the mouse is dragged
 * after a press that the pressed recognizer accepts.
 */
public class MoveViewportInputMode extends a {

    private dF pressedRecognizer = dF.deK;
    private F<cS> listener;
    private java.awt.Point last;

    public dF getPressedRecognizer() {
        return pressedRecognizer;
    }

    public void setPressedRecognizer(dF pressedRecognizer) {
        this.pressedRecognizer = pressedRecognizer;
    }

    @Override
    public void a(dM context, ai controller) {
        super.a(context, controller);
        CanvasComponent canvas = canvas();
        if (canvas == null) {
            return;
        }
        listener = F.of((sender, event) -> {
            if (!isActive()) {
                return;
            }
            if (pressedRecognizer.u(sender, event)) {
                last = event.anu().getPoint();
            } else if (dF.deP.u(sender, event)) {
                last = null;
            } else if (last != null && event.anu().getID() == java.awt.event.MouseEvent.MOUSE_DRAGGED) {
                java.awt.Point now = event.anu().getPoint();
                PointD view = canvas.getViewPoint();
                double zoom = canvas.getZoom();
                canvas.setViewPoint(new PointD(view.x - (now.x - last.x) / zoom, view.y - (now.y - last.y) / zoom));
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
