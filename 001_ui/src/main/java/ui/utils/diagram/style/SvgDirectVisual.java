package ui.utils.diagram.style;

import com.yworks.yfiles.geometry.IRectangle;
import com.yworks.yfiles.view.IRenderContext;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

import org.apache.batik.gvt.GraphicsNode;

/**
 * Painter for an <code>GraphicsNode</code> image.
 *
 * @see GraphicsNode
 */
public class SvgDirectVisual extends BasePainter {
    /**
     * Taken once at construction; later changes to the graphics node's bounds do not alter the
     * mapping.
     */
    final Rectangle2D originalBounds;

    /**
     * Initializes a new instance of {@link SvgDirectVisual} with the specified parameters.
     *
     * @param graphicsNode The GraphicsNode instance to render on paint
     * @param layout       The new layout specifying the layout of the painter.
     */
    public SvgDirectVisual(GraphicsNode graphicsNode, IRectangle layout) {
        super(graphicsNode, layout);
        // save the bounds of the graphics node to map it onto the layout
        this.originalBounds = graphicsNode == null ? null : graphicsNode.getBounds();
    }

    /**
     * Renders this painter into the specified graphics context for viewing.
     */
    public void paint(IRenderContext context, Graphics2D g) {
        // Without a graphics node, falls back to painting the layout bounds.
        if (graphicsNode == null) {
            paintLayoutBounds(context, g);
            return;
        }

        // Get the bounds of the layout.
        IRectangle layout = this.getLayout();
        if (layout != null) {
            final double x = layout.getX();
            final double y = layout.getY();
            final double width = layout.getWidth();
            final double height = layout.getHeight();

            // Empty layouts paint nothing, which also avoids a zero scale.
            if (width > 0 && height > 0) {
                // Translate the top left corner of the layout to the origin.
                AffineTransform oldTransform = g.getTransform();
                g.translate(x, y);

                // Scale the graphics to the layout bounds
                double w = width / originalBounds.getWidth();
                double h = height / originalBounds.getHeight();
                g.scale(w, h);

                // Translate to compensate for the relation between originalBounds and the
                // dynamic x,y,width,height
                g.translate(-originalBounds.getX(), -originalBounds.getY());

                // Paint it
                graphicsNode.paint(g);

                // Restore graphics context
                g.setTransform(oldTransform);
            }
        }
    }
}
