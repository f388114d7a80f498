package ui.utils;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Locale;

import javax.imageio.ImageIO;

import org.apache.batik.bridge.BridgeContext;
import org.apache.batik.bridge.GVTBuilder;
import org.apache.batik.bridge.UserAgentAdapter;
import org.apache.batik.dom.svg.SAXSVGDocumentFactory;
import org.apache.batik.gvt.GraphicsNode;
import org.apache.batik.util.XMLResourceDescriptor;
import org.w3c.dom.svg.SVGDocument;
import org.w3c.dom.svg.SVGSVGElement;

/**
 * Images: scaling, compatible images, named images from the class path drawn into a box, and
 * SVG icons (loaded, built into a graphics tree, and mapped onto a box).
 */
public class ImageUtils {

	/** Where named images and icons lie on the class path. */
	private static final String IMAGE_FOLDER = "images/";
	private static final String ICON_FOLDER = "icons/";

	private ImageUtils() {
	}

	/** An image of the given size that draws fast on the screen (with transparency). */
	public static BufferedImage createCompatibleImage(int width, int height) {
		// A headless environment has no screen device to ask, so a plain ARGB image is used
		// instead.
		if (GraphicsEnvironment.isHeadless()) {
			return new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		}
		return GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration()
				.createCompatibleImage(width, height, Transparency.TRANSLUCENT);
	}

	/** The image drawn smoothly at the given size. */
	public static Image scale(Image image, Dimension size) {
		// The image is at least 1×1, since BufferedImage rejects zero or negative sizes; the
		// drawing still uses the given size.
		BufferedImage scaled = new BufferedImage(Math.max(1, size.width), Math.max(1, size.height),
				BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = scaled.createGraphics();
		try {
			g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
			g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
			g.drawImage(image, 0, 0, size.width, size.height, null);
		} finally {
			g.dispose();
		}
		return scaled;
	}

	/** The image of the given name (with or without .png) from the images on the class path, or null. */
	public static BufferedImage loadImage(String name) {
		// The test ignores case, and only .png or .gif names are kept as given: "logo" becomes
		// "logo.png", "logo.GIF" stays, "logo.jpg" becomes "logo.jpg.png".
		String file = name.toLowerCase(Locale.ROOT).endsWith(".png") || name.toLowerCase(Locale.ROOT).endsWith(".gif")
				? name : name + ".png";
		// The path is resolved by the class loader, so it is relative to the class-path root,
		// without a leading slash.
		URL url = ImageUtils.class.getClassLoader().getResource(IMAGE_FOLDER + file);
		if (url == null) {
			return null;
		}
		try {
			// ImageIO.read also gives null when no reader takes the data, so null covers missing,
			// unreadable and undecodable images alike.
			return ImageIO.read(url);
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Draws the named image centered in the box, scaled down to fit with its proportions kept;
	 * when there is no such image, the name is drawn in its place.
	 */
	public static void drawImage(Graphics g, String name, Rectangle box) {
		BufferedImage image = loadImage(name);
		if (image == null) {
			g.setColor(java.awt.Color.DARK_GRAY);
			java.awt.FontMetrics metrics = g.getFontMetrics();
			// The name is centered, but starts at the left edge when it is wider than the box; the
			// baseline puts the ascent mid-box.
			g.drawString(name, box.x + Math.max(0, (box.width - metrics.stringWidth(name)) / 2),
					box.y + (box.height + metrics.getAscent()) / 2);
			return;
		}
		// The scale is capped at 1 so images are never enlarged: a 200×100 image in a 50×50 box
		// scales by 0.25 to 50×25.
		double scale = Math.min(1.0, Math.min((double) box.width / image.getWidth(), (double) box.height / image.getHeight()));
		int width = (int) (image.getWidth() * scale);
		int height = (int) (image.getHeight() * scale);
		// A copy of the graphics, so the interpolation hint does not stay on the caller's g.
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
			g2.drawImage(image, box.x + (box.width - width) / 2, box.y + (box.height - height) / 2, width, height, null);
		} finally {
			g2.dispose();
		}
	}

	// ---------------------------------------------------------------------------------------------
	// SVG

	/** The URI of an existing file. */
	public static URI toUri(String path) throws FileNotFoundException, URISyntaxException {
		File file = new File(path);
		if (!file.exists()) {
			throw new FileNotFoundException("File not found: " + path);
		}
		// The path is made absolute first, so a relative path gives a full file: URI against the
		// working directory.
		return file.getAbsoluteFile().toURI();
	}

	/** The URI of the SVG of an icon, icons/[code in lower case].svg on the class path. */
	public static URI getIconUri(Object iconCode) throws URISyntaxException {
		// Locale.ROOT keeps the lower-casing free of locale-specific letter rules.
		String name = ICON_FOLDER + iconCode.toString().toLowerCase(Locale.ROOT) + ".svg";
		URL url = ImageUtils.class.getClassLoader().getResource(name);
		if (url == null) {
			// Unlike toUri, a missing icon raises an unchecked exception.
			throw new IllegalArgumentException("No icon " + name + " on the class path");
		}
		return url.toURI();
	}

	public static SVGDocument loadSvgDocument(UserAgentAdapter userAgent, String uri) throws IOException {
		SAXSVGDocumentFactory factory = new SAXSVGDocumentFactory(XMLResourceDescriptor.getXMLParserClassName());
		return factory.createSVGDocument(uri);
	}

	/** The drawing of the document as a graphics tree. */
	public static GraphicsNode buildGraphicsNode(UserAgentAdapter userAgent, SVGDocument document) {
		BridgeContext context = new BridgeContext(userAgent);
		// STATIC builds the tree once for drawing, without live DOM updates or scripting.
		context.setDynamicState(BridgeContext.STATIC);
		return new GVTBuilder().build(context, document);
	}

	/**
	 * The box the drawing takes: the document's view box when it has one, else the bounds of
	 * what it draws.
	 */
	public static Rectangle2D getBounds(SVGDocument document, GraphicsNode node) {
		SVGSVGElement root = document.getRootElement();
		// A view box of zero width counts as none.
		if (root.getViewBox() != null && root.getViewBox().getBaseVal() != null
				&& root.getViewBox().getBaseVal().getWidth() > 0) {
			org.w3c.dom.svg.SVGRect box = root.getViewBox().getBaseVal();
			return new Rectangle2D.Double(box.getX(), box.getY(), box.getWidth(), box.getHeight());
		}
		Rectangle2D bounds = node.getPrimitiveBounds();
		// An empty drawing has no bounds; the 1×1 box at the origin keeps the scale finite.
		return bounds != null ? bounds : new Rectangle2D.Double(0, 0, 1, 1);
	}

	/**
	 * The transform that maps the drawing's bounds onto the target box; with {@code keepAspect}
	 * the drawing keeps its proportions and is centered in the box.
	 */
	public static AffineTransform computeTransform(SVGDocument document, GraphicsNode node, Rectangle2D target,
			Rectangle2D bounds, boolean keepAspect) {
		double sx = target.getWidth() / bounds.getWidth();
		double sy = target.getHeight() / bounds.getHeight();
		AffineTransform transform = new AffineTransform();
		if (keepAspect) {
			// Example: bounds of 100×50 in a 40×40 target give s = 0.4, a 40×20 drawing, dx = 0
			// and dy = 10.
			double s = Math.min(sx, sy);
			double dx = (target.getWidth() - bounds.getWidth() * s) / 2;
			double dy = (target.getHeight() - bounds.getHeight() * s) / 2;
			transform.translate(target.getX() + dx, target.getY() + dy);
			transform.scale(s, s);
		} else {
			transform.translate(target.getX(), target.getY());
			transform.scale(sx, sy);
		}
		// This translate applies to each point first: it moves the bounds' corner to the origin,
		// then the scale, then the move into the target apply.
		transform.translate(-bounds.getX(), -bounds.getY());
		return transform;
	}
}
