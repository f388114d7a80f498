package ui.utils.swing.graphics;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.image.BufferedImage;
import java.util.List;

import ui.utils.swing.SwingUtils;

/**
 * Drawing with antialiasing: strokes of scaled widths, lines and rectangles, text and raw images
 * drawn on a zoomed canvas at a constant size on screen.
 */
public class AntialiasingHelper {

	private AntialiasingHelper() {
	}

	public static void setAntialiasing(Graphics g, boolean on) {
		if (g instanceof Graphics2D) {
			Graphics2D g2 = (Graphics2D) g;
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
					on ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF);
			g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
					on ? RenderingHints.VALUE_TEXT_ANTIALIAS_ON : RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
		}
	}

	/** A one pixel line (scaled). */
	public static BasicStroke createStroke() {
		return createStroke(1);
	}

	/** A line of the given width, scaled, with round ends and joins. */
	public static BasicStroke createStroke(int width) {
		return new BasicStroke(SwingUtils.scale(width), BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
	}

	/** A line of exactly the given width (for a canvas whose transform does the scaling). */
	public static BasicStroke createStrokeScaled(float width) {
		return new BasicStroke(width, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
	}

	public static Stroke stroke(int width) {
		return createStroke(width);
	}

	public static void drawLine(Graphics g, int x1, int y1, int x2, int y2) {
		// Draws on a copy, so the hint change does not reach the caller's graphics; dispose in
		// finally frees the copy even if drawing throws.
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			setAntialiasing(g2, true);
			g2.drawLine(x1, y1, x2, y2);
		} finally {
			g2.dispose();
		}
	}

	public static void drawRect(Graphics2D g, Rectangle r) {
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			setAntialiasing(g2, true);
			g2.drawRect(r.x, r.y, r.width, r.height);
		} finally {
			g2.dispose();
		}
	}

	public static void fillRect(Graphics2D g, Rectangle r) {
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			setAntialiasing(g2, true);
			g2.fillRect(r.x, r.y, r.width, r.height);
		} finally {
			g2.dispose();
		}
	}

	/** Fills the area (given in the parent's coordinates, as getBounds() is) in the current color. */
	public static void fillArea(Graphics2D g, Rectangle bounds) {
		// A component paints in its own coordinates, while getBounds() is in the parent's, so only
		// the size is used and the area starts at 0, 0.
		fillRect(g, new Rectangle(0, 0, bounds.width, bounds.height));
	}

	public static void apply(Graphics2D g, Rectangle bounds) {
		fillArea(g, bounds);
	}

	/** Draws text on a canvas zoomed by {@code scale} at the size the font has on screen. */
	public static void drawText(Graphics2D g, double scale, String text, int x, int y) {
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			setAntialiasing(g2, true);
			Font font = g2.getFont();
			if (scale > 0) {
				// The canvas transform multiplies the size by the zoom again. Example: a 12 point
				// font at scale 2 is set to 6 and shows at 12. A scale of 0 or less keeps the
				// font.
				g2.setFont(font.deriveFont((float) (font.getSize2D() / scale)));
			}
			g2.drawString(text, x, y);
		} finally {
			g2.dispose();
		}
	}

	/**
	 * Draws pixels given as red, green and blue bytes, row by row, into the rectangle (the canvas
	 * transform does the zoom; smoothing is on when zoomed out below 1).
	 */
	public static void drawRaw(Graphics2D g, double scale, byte[] rgb, int x, int y, int width, int height) {
		// Three bytes per pixel: 4 by 2 pixels need at least 24 bytes. An empty size or a shorter
		// array draws nothing.
		if (width <= 0 || height <= 0 || rgb.length < width * height * 3) {
			return;
		}
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		int i = 0;
		for (int row = 0; row < height; row++) {
			for (int col = 0; col < width; col++) {
				// Java bytes are signed, so the mask makes byte -1 into 255 instead of -1.
				int r = rgb[i++] & 0xFF;
				int gr = rgb[i++] & 0xFF;
				int b = rgb[i++] & 0xFF;
				image.setRGB(col, row, (r << 16) | (gr << 8) | b);
			}
		}
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			// Below a zoom of 1, bilinear smooths the shrunk pixels. At 1 or more, nearest
			// neighbour keeps each pixel a sharp block.
			g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, scale < 1
					? RenderingHints.VALUE_INTERPOLATION_BILINEAR : RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
			g2.drawImage(image, x, y, null);
		} finally {
			g2.dispose();
		}
	}

	/**
	 * Draws the shapes of the list: filled (when a fill is given) and outlined, with lines one
	 * pixel wide on screen whatever the zoom {@code scale}; a highlight color draws a second,
	 * wider outline under the first. With {@code fitted}, the canvas fits its view and the lines
	 * are drawn at half width so that small shapes stay readable.
	 */
	public static void paintList(Graphics2D g, List<?> shapes, Color outline, Color fill, Color highlight,
			double scale, boolean fitted) {
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			setAntialiasing(g2, true);
			// One screen pixel in canvas units. Example: scale 4 gives 0.25, or 0.125 when fitted.
			// A scale of 0 or less counts as 1.
			float width = (float) (1.0 / (scale > 0 ? scale : 1.0));
			if (fitted) {
				width /= 2;
			}
			for (Object item : shapes) {
				// Items that are not shapes are skipped without error.
				if (!(item instanceof Shape)) {
					continue;
				}
				Shape shape = (Shape) item;
				if (fill != null) {
					g2.setColor(fill);
					g2.fill(shape);
				}
				// The highlight is three times as wide and drawn before the outline, so it shows
				// as a rim around the outline.
				if (highlight != null) {
					g2.setColor(highlight);
					g2.setStroke(new BasicStroke(width * 3));
					g2.draw(shape);
				}
				if (outline != null) {
					g2.setColor(outline);
					g2.setStroke(new BasicStroke(width));
					g2.draw(shape);
				}
			}
		} finally {
			g2.dispose();
		}
	}

	/**
	 * The stroke for graphics that are zoomed by that factor: its width (and dash pattern) divided
	 * by the zoom, so that lines keep their width on the screen. A zoom of 0 or less leaves the
	 * stroke as it is.
	 */
	public static BasicStroke scaleStroke(BasicStroke stroke, double zoom) {
		// A null stroke, or a zoom of 1, gives back the same object.
		if (stroke == null || zoom <= 0 || zoom == 1.0) {
			return stroke;
		}
		// Example: width 2 with dash {4, 2} at zoom 2 gives width 1 and dash {2, 1}. Caps, joins
		// and the miter limit are kept.
		float[] dash = stroke.getDashArray();
		float[] scaledDash = null;
		if (dash != null) {
			scaledDash = new float[dash.length];
			for (int i = 0; i < dash.length; i++) {
				scaledDash[i] = (float) (dash[i] / zoom);
			}
		}
		return new BasicStroke((float) (stroke.getLineWidth() / zoom), stroke.getEndCap(), stroke.getLineJoin(),
				stroke.getMiterLimit(), scaledDash, (float) (stroke.getDashPhase() / zoom));
	}
}
