package ui.utils.diagram.style;

import com.yworks.yfiles.geometry.RectD;
import com.yworks.yfiles.view.IRenderContext;
import com.yworks.yfiles.view.IVisual;
import com.yworks.yfiles.view.Pen;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/**
 * Visual that fills and outlines a rectangle.
 */
class RectangleRenderer implements IVisual {
    /**
     * Reused for every paint so painting allocates no rectangle; it is reset from rect on each
     * call.
     */
    private Rectangle2D.Double shapeBounds = new Rectangle2D.Double();

    RectD rect;

    /**
     * The fill color.
     */
    private Color fillColor;

    /**
     * The outline.
     */
    private Pen outline;

    /**
     * A copy of the outline pen used for painting; its thickness is adjusted by {@link #scaleStroke(double)}.
     */
    private Pen strokePen;

    /**
     * Initializes a new <code>RectangleRenderer</code> for <code>rect</code> with fill color <code>fillColor</code>
     * and outline <code>outline</code>.
     *
     * @param rect      the rectangle to be rendered
     * @param fillColor the paint used to fill the shape
     * @param outline   the pen used to draw the shape's stroke
     */
    public RectangleRenderer(RectD rect, Color fillColor, Pen outline) {
        this.rect = rect;
        this.fillColor = fillColor;
        this.outline = outline;
        if (outline != null)
            this.strokePen = outline.anB();
    }

    /**
     * Fills and outlines the rectangle in the specified graphics context. Note that this method changes the paint
     * and the stroke of the graphics context.
     */
    public void paint(IRenderContext context, Graphics2D g) {
        // Copied from rect on every paint, so assigning a new rect takes effect on the next paint.
        shapeBounds.setRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());

        if (fillColor != null) {
            g.setPaint(fillColor);
            g.fill(shapeBounds);
        }
        // Painting uses strokePen rather than outline; it is only set when outline was non-null at
        // construction.
        if (strokePen != null) {
            strokePen.b(g);
            g.draw(shapeBounds);
        }
    }

    /**
     * Scales the thickness of the pen used to paint the outline by multiplying the outline's thickness with
     * <code>factor</code>. Note that scaling the stroke will not be done if the outline is <code>null</code>.
     *
     * @param factor the factor by which to scale
     */
    final void scaleStroke(double factor) {
        // Always scales from the unscaled outline thickness, so calls do not compound: thickness
        // 1.5 with factor 2 gives 3.0, and a later factor 3 gives 4.5, not 9.0.
        if (this.outline != null) {
            double thickness = this.outline.getThickness();
            thickness *= factor; // scale thickness
            this.strokePen.setThickness(thickness); // update render pen, too
        }
    }
}
