package ui.utils.swing.icons;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

import javax.swing.Icon;

import ui.utils.swing.SwingUtils;

/**
 * Small icons drawn in code: a filled square in a paint (a legend entry), or a shape scaled into
 * the icon, filled and outlined.
 */
public class IconFactory {

	/** The paint of legend entries that have none of their own. */
	public static final Paint DEFAULT_PAINT = Color.LIGHT_GRAY;

	/** The size of the icons before scaling. */
	private static final int SIZE = 12;

	private IconFactory() {
	}

	/** A square filled with the paint, with a thin dark outline. */
	public static Icon createIcon(Paint paint) {
		return createShapeIcon(new Rectangle2D.Double(0, 0, 1, 1), paint, Color.DARK_GRAY);
	}

	/** The shape scaled to fit the icon (keeping its proportions), filled and outlined. */
	public static Icon createShapeIcon(Shape shape, Paint fill, Paint outline) {
		// The size is scaled once, when the icon is made, not at each paint.
		int size = SwingUtils.scale(SIZE);
		return new Icon() {
			@Override
			public void paintIcon(Component c, Graphics g, int x, int y) {
				// A null shape paints nothing but still takes the icon's room.
				if (shape == null) {
					return;
				}
				// A copy of the graphics, so the hints, paint and stroke set here stay off the
				// caller's; it is disposed in finally.
				Graphics2D g2 = (Graphics2D) g.create();
				try {
					g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
					Rectangle2D bounds = shape.getBounds2D();
					// The longer side sets the scale, so proportions are kept, and one pixel less
					// leaves room for the outline. Example: size 12 and a 1 by 1 square give scale
					// 11.
					double scale = (size - 1) / Math.max(bounds.getWidth(), bounds.getHeight());
					AffineTransform transform = new AffineTransform();
					// The transforms apply to the shape last first: its corner moves to the
					// origin, it is scaled, then it is centred at x, y.
					transform.translate(x + (size - bounds.getWidth() * scale) / 2, y + (size - bounds.getHeight() * scale) / 2);
					transform.scale(scale, scale);
					transform.translate(-bounds.getX(), -bounds.getY());
					Shape drawn = transform.createTransformedShape(shape);
					if (fill != null) {
						g2.setPaint(fill);
						g2.fill(drawn);
					}
					if (outline != null) {
						g2.setPaint(outline);
						g2.setStroke(new BasicStroke(1));
						g2.draw(drawn);
					}
				} finally {
					g2.dispose();
				}
			}

			@Override
			public int getIconWidth() {
				return size;
			}

			@Override
			public int getIconHeight() {
				return size;
			}
		};
	}
}
