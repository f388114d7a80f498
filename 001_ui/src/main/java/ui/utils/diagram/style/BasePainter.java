package ui.utils.diagram.style;

import com.yworks.yfiles.view.cC;
import com.yworks.yfiles.view.IRenderContext;
import com.yworks.yfiles.view.IVisual;
import com.yworks.yfiles.view.cH;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import org.apache.batik.gvt.GraphicsNode;

/**
 * Base visual holding a graphics node and the layout it is painted in.
 */
public abstract class BasePainter implements IVisual {
    /**
     * The graphics node is fixed at construction; the layout can be replaced through setLayout.
     */
    final GraphicsNode graphicsNode;
    com.yworks.yfiles.geometry.l layout;

    /**
     * Creates a new instance of <code>BasePainter</code>.
     *
     * @param graphicsNode the graphics node to hold
     * @param rectangle    the layout to paint in
     */
    public BasePainter(GraphicsNode graphicsNode, com.yworks.yfiles.geometry.l rectangle) {
        this.graphicsNode = graphicsNode;
        layout = rectangle;
    }

    /**
     * Draws the layout bounds as a red rectangle with both diagonals.
     *
     * @param canvas the render context
     * @param g2d    the graphics to draw on
     */
    protected void paintLayoutBounds(cC canvas, Graphics2D g2d) {
        com.yworks.yfiles.geometry.l b = getLayout();

        // Nothing is drawn while no layout is set.
        if (b != null) {
            double x = b.getX();
            double y = b.getY();
            double w = b.getWidth();
            double h = b.getHeight();
            Line2D.Double line = new Line2D.Double();

            // Paint and stroke are restored afterwards so the red 1px overlay does not carry over
            // to later painting. setColor replaces the paint, so restoring the paint also undoes
            // it.
            Paint oldPaint = g2d.getPaint();
            Stroke oldStroke = g2d.getStroke();
            g2d.setColor(Color.RED);
            g2d.setStroke(new BasicStroke(1.0f));
            g2d.draw(new Rectangle2D.Double(x, y, w, h));

            // For a layout (10, 20, 100, 50) the diagonals run (10,20)-(110,70) and
            // (110,20)-(10,70).
            line.setLine(x, y, x + w, y + h);
            g2d.draw(line);

            line.setLine(x + w, y, x, y + h);
            g2d.draw(line);

            g2d.setStroke(oldStroke);
            g2d.setPaint(oldPaint);
        }
    }

    public GraphicsNode getGraphicsNode() {
        return graphicsNode;
    }

    /** The layout as a rectangle of the graph (the one given, or a copy of its bounds). */
    public com.yworks.yfiles.geometry.IRectangle getLayout() {
        if (layout == null || layout instanceof com.yworks.yfiles.geometry.IRectangle) {
            return (com.yworks.yfiles.geometry.IRectangle) layout;
        }
        return new com.yworks.yfiles.geometry.RectD(layout.getX(), layout.getY(), layout.getWidth(), layout.getHeight());
    }

    /** Paints through the painter's own drawing (a), which subclasses implement or inherit. */
    @Override
    public void paint(IRenderContext context, Graphics2D g) {
        a(context, g);
    }

    public void setLayout(com.yworks.yfiles.geometry.l layout) {
        this.layout = layout;
    }
}
