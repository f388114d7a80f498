package com.yworks.yfiles.view.input;

import com.yworks.yfiles.geometry.PointD;
import com.yworks.yfiles.geometry.RectD;
import com.yworks.yfiles.utils.F;
import com.yworks.yfiles.view.CanvasComponent;
import com.yworks.yfiles.view.Pen;
import com.yworks.yfiles.view.cC;
import com.yworks.yfiles.view.cH;
import com.yworks.yfiles.view.cI;
import com.yworks.yfiles.view.cS;
import com.yworks.yfiles.view.ct;
import com.yworks.yfiles.view.cu;

import java.awt.Color;
import java.awt.geom.Rectangle2D;

import javax.swing.SwingUtilities;

/**
 * Stand-in for yFiles (graph drawing library, not served): the editor's mode that selects the items
 * in a box dragged from an empty place of the canvas.
 */
public class gu extends a {

    GraphEditorInputMode editor;
    private F<cS> listener;
    private PointD start;
    private PointD end;
    private ct marquee;

    @Override
    public void a(dM context, ai controller) {
        super.a(context, controller);
        CanvasComponent canvas = canvas();
        if (canvas == null) {
            return;
        }
        marquee = canvas.getInputModeGroup().a(new cI() {
            @Override
            public cH a(cC visualContext) {
                return (paintContext, g) -> {
                    if (start != null && end != null) {
                        RectD box = new RectD(start, end);
                        Rectangle2D shape = box.toRectangle2D();
                        g.setPaint(new Color(0, 120, 215, 40));
                        g.fill(shape);
                        Pen pen = new Pen(new Color(0, 120, 215), 1 / paintContext.getZoom());
                        pen.b(g);
                        g.draw(shape);
                    }
                };
            }

            @Override
            public cH a(cC visualContext, cH oldVisual) {
                return oldVisual == null ? a(visualContext) : oldVisual;
            }
        }, cu.cDb);
        marquee.setVisible(false);
        listener = F.of((sender, event) -> {
            if (!isActive() || editor == null || !SwingUtilities.isLeftMouseButton(event.anu())) {
                return;
            }
            if (dF.deK.u(sender, event)) {
                start = editor.itemAt(getInputModeContext(), event.getLocation()) == null ? event.getLocation() : null;
                end = null;
            } else if (dF.deP.u(sender, event)) {
                if (start != null && end != null) {
                    editor.selectInBox(new RectD(start, end));
                }
                start = null;
                end = null;
                marquee.setVisible(false);
            } else if (start != null) {
                end = event.getLocation();
                marquee.setVisible(true);
                canvas.repaint();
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
        if (marquee != null) {
            marquee.setVisible(false);
        }
        listener = null;
        super.uninstall();
    }
}
