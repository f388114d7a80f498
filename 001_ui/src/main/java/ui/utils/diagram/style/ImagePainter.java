package ui.utils.diagram.style;

import com.yworks.yfiles.view.cC;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.util.Map;

import org.apache.batik.gvt.GraphicsNode;

/**
 * Visual that paints an image at the position of its layout.
 */
public class ImagePainter extends BasePainter {
    final Image image;

    /**
     * Creates a new instance of <code>ImagePainter</code>.
     *
     * @param path      the graphics node to hold
     * @param image     the image to paint
     * @param rectangle the layout to paint in
     */
    public ImagePainter(GraphicsNode path, Image image, com.yworks.yfiles.geometry.l rectangle) {
        super(path, rectangle);
        this.image = image;
    }

    /**
     * Paints the custom image onto the given <code>g</code>.
     *
     * @param ctx the context of the painting
     * @param g the Graphics instance use for the painting
     */
    public void a(cC ctx, Graphics2D g) {
        // store current render context
        AffineTransform oldTransform = g.getTransform();
        // The outer method restores paint, font, stroke and transform, so a painter may change any
        // of them.
        Paint oldPaint = g.getPaint();
        Font oldFont = g.getFont();
        Stroke oldStroke = g.getStroke();

        try {
            // apply position translation
            g.translate(layout.getX(), layout.getY());

            getLayout();
            paintImageContent(ctx, g);
        } finally {
            // restore old render context
            g.setTransform(oldTransform);
            g.setPaint(oldPaint);
            g.setFont(oldFont);
            g.setStroke(oldStroke);
        }
    }

    /**
     * Each level saves and restores what it changes, so this method can also be called on its own.
     */
    public void paintImageContent(cC ctx, Graphics2D g) {
        AffineTransform oldTransform = g.getTransform();
        Paint oldPaint = g.getPaint();
        Font oldFont = g.getFont();

        try {
            drawImage(g);
        } finally {
            g.setTransform(oldTransform);
            g.setPaint(oldPaint);
            g.setFont(oldFont);
        }
    }

    private void drawImage(Graphics2D g) {
        AffineTransform oldTransform = g.getTransform();
        // Copies the hints so that setting interpolation below cannot alter the saved snapshot.
        RenderingHints oldRenderingHints = new RenderingHints((Map) g.getRenderingHints());
        try {
            // The image sits at a fixed offset of (5, 15) from the layout origin. It is stretched
            // to 57x67 whatever the layout size or the image's aspect ratio.
            int x = 5;
            int y = 15;
            g.translate(x, y);

            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            // With a null observer, an image that is not fully loaded is drawn only as far as it
            // is available.
            g.drawImage(getImage(), 0, 0, 57, 67, null);
        } finally {
            g.setTransform(oldTransform);
            g.setRenderingHints(oldRenderingHints);
        }
    }

    public Image getImage() {
        return image;
    }
}
