/*
 * Draws the outline of a ZoomSelectMouseHandler's drag, plus an optional tip box, into a
 * Graphics2D. On every paint it reads the handler's anchor, end point, mode and colour. Both
 * corners are brought into world coordinates and truncated to integer points before the handler
 * builds the shape and the tip text from them.
 */
package ui.utils.selection.view;

import com.yworks.yfiles.geometry.PointD;
import com.yworks.yfiles.view.cC;
import com.yworks.yfiles.view.cH;

import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;

import ui.frmwork.canvas.CanvasTool;
import ui.utils.swing.graphics.AntialiasingHelper;
import ui.utils.swing.graphics.RectangleUtils;

class ZoomAreaRenderer implements cH {
    final ZoomSelectMouseHandler owner;

    ZoomAreaRenderer(ZoomSelectMouseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void a(cC ctx, Graphics2D g) {
        // Paint, stroke and transform are saved here and put back in the finally block, so the
        // setColor and stroke changes below never reach later drawing, even if drawing throws.
        Paint backup = g.getPaint();
        Stroke strokeBackup = g.getStroke();
        AffineTransform tBackup = g.getTransform();
        try {
            //Set up anchor and moving points
            PointD anchor = owner.anchorPoint;
            // owner.endPoint must be set before painting, since its x and y are read without a
            // null check; it holds view coordinates, while anchorPoint is already in world
            // coordinates.
            PointD dragged = ((StateTreeView) owner.target).viewToWorld(new PointD(owner.endPoint.x, owner.endPoint.y));

            //Inverse of the zoom (capped at 2) for stroke widths
            double zoom = 1.0d / Math.min(ctx.getZoom(), 2);
            g.setColor(owner.color);

            Point p1 = owner.toPoint(anchor);
            Point p2 = owner.toPoint(dragged);
            Shape selectionShape = owner.getShape(owner.mode, p1, p2);
            // getShape may return null; then no outline is drawn, but the tip text is still tried.
            if (selectionShape != null) {
                Stroke tempStroke = g.getStroke();
                // Zoom 1 gives a factor of 1.0 and a 2-pixel stroke. Zoom 4 is capped to 2, giving
                // 0.5 and round(1.0) = 1 pixel. Zoom 0.5 gives 2.0 and a 4-pixel stroke.
                g.setStroke(AntialiasingHelper.createStroke((int) Math.round(2 * zoom)));
                g.draw(selectionShape);
                g.setStroke(tempStroke);
            }


            //--- Finally draw the tip text ---
            String message = owner.buildTipText(p1,p2);
            if (message != null) {
                CanvasTool.drawTipBox(g, message, RectangleUtils.fromCorners(p1, p2), p2, true, ctx.getZoom(), owner.target.getSelectionBounds(), ZoomSelectMouseHandler.isWideHandles());
            }

            if (owner.mode == 3) {
                g.setPaintMode();
            }
        }
        finally {
            g.setPaint(backup);
            g.setStroke(strokeBackup);
            g.setTransform(tBackup);
        }
    }
}
