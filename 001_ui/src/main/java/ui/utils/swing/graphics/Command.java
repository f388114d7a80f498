package ui.utils.swing.graphics;

import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Transparency;
import java.awt.image.BufferedImage;

import ui.frmwork.resources.Resource;

/**
 * The offscreen canvas of a graphical view: an image of the view's pixel area (its selection
 * bounds) that the view draws its data area (its view bounds) into, through a graphics whose
 * transform maps data units to the image's pixels. The view redraws the parts that changed and
 * copies the image to the screen.
 */
public class Command {

	private final Rectangle selectionBounds;
	private final Rectangle viewBounds;
	private final Resource resource;
	private final BufferedImage image;
	private final Graphics2D graphics;

	/**
	 * @param gc the graphics configuration of the screen the view is on; null for a plain image
	 * @param selectionBounds the pixel area the image covers
	 * @param viewBounds the data area drawn into it
	 * @param resource names the canvas
	 */
	public Command(GraphicsConfiguration gc, Rectangle selectionBounds, Rectangle viewBounds, Resource resource) {
		// Copied, so later changes to the caller's rectangles do not move the canvas; the getters
		// hand out copies for the same reason.
		this.selectionBounds = new Rectangle(selectionBounds);
		this.viewBounds = new Rectangle(viewBounds);
		this.resource = resource;
		// BufferedImage throws IllegalArgumentException for a width or height of 0, so the image
		// is at least 1 by 1.
		int width = Math.max(1, selectionBounds.width);
		int height = Math.max(1, selectionBounds.height);
		// An opaque image in the screen's own format when a configuration is given.
		image = gc != null ? gc.createCompatibleImage(width, height, Transparency.OPAQUE)
				: new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		graphics = image.createGraphics();
		if (viewBounds.width > 0 && viewBounds.height > 0) {
			// Example: a view area 200 wide drawn into 100 pixels scales by 0.5. An empty view
			// area leaves the scale at 1.
			graphics.scale((double) width / viewBounds.width, (double) height / viewBounds.height);
		}
		// The translation comes after the scale, so a data point p lands at (p - view origin) *
		// scale, and the view's origin lands at pixel 0, 0.
		graphics.translate(-viewBounds.x, -viewBounds.y);
	}

	/** The pixel area the image was made for. */
	public Rectangle getSelectionBounds() {
		return new Rectangle(selectionBounds);
	}

	/** The data area the image shows. */
	public Rectangle getViewBounds() {
		return new Rectangle(viewBounds);
	}

	/** The graphics to draw into the image, in data units. */
	public Graphics2D getOffscreenGraphics() {
		return graphics;
	}

	public Image getOffscreenImage() {
		return image;
	}

	public Resource getResource() {
		return resource;
	}

	/** Frees the graphics of the image; the canvas is not drawn into afterwards. */
	public void dispose() {
		graphics.dispose();
	}
}
