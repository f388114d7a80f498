package ui.utils.swing.draw.text;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Lays text out in boxes of a drawing. The renderer starts from the font the graphics had when it
 * was made; text that is too long for its box is drawn in smaller sizes of that font, down to a
 * smallest size below which it is left out.
 */
public class TextRenderer {

	/** The smallest point size text is shrunk to. */
	public static final float MIN_SIZE = 6.0F;

	private final Font baseFont;

	public TextRenderer(Graphics2D g) {
		// Read once; later font changes on g do not reach this renderer.
		this.baseFont = g.getFont();
	}

	public TextRenderer(Font font) {
		this.baseFont = font;
	}

	public Font getFont() {
		return baseFont;
	}

	/**
	 * Fits the text in the box. Horizontal text is placed along the box by the alignment and
	 * against its top (LEADING) or bottom (TRAILING) side; vertical text is measured along the
	 * box's height (it is drawn turned, so the caller rotates the graphics about the baseline
	 * start). The font of the result is null when the text does not fit even at the smallest size.
	 */
	public TextBox layout(Graphics2D g, Rectangle bounds, String text, Orientation orientation, TextSide side,
			Alignment alignment) {
		boolean vertical = orientation == Orientation.VERTICAL;
		int length = vertical ? bounds.height : bounds.width;
		int thickness = vertical ? bounds.width : bounds.height;
		// Nothing to measure: gives an unfit result with the box's corner and zero size.
		if (text == null || text.isEmpty() || length <= 0 || thickness <= 0) {
			return new TextBox(null, bounds.x, bounds.y, 0, 0);
		}
		Font font = baseFont;
		FontMetrics metrics = g.getFontMetrics(font);
		// Shrinks one point at a time until both the width and the line height fit: 12pt tries 11,
		// 10 and so on.
		while (metrics.stringWidth(text) > length || metrics.getAscent() + metrics.getDescent() > thickness) {
			float size = font.getSize2D() - 1.0F;
			// Gives up rather than go below MIN_SIZE: from 6.5 the next try, 5.5, is too small.
			if (size < MIN_SIZE) {
				return new TextBox(null, bounds.x, bounds.y, 0, 0);
			}
			font = font.deriveFont(size);
			metrics = g.getFontMetrics(font);
		}
		int textWidth = metrics.stringWidth(text);
		int textHeight = metrics.getAscent() + metrics.getDescent();
		int along;
		if (alignment == Alignment.CENTER) {
			// Integer halving: text 40 wide along a length of 100 starts at 30.
			along = (length - textWidth) / 2;
		} else if (alignment == Alignment.TRAILING) {
			along = length - textWidth;
		} else {
			along = 0;
		}
		// The baseline lies one ascent inside the leading side, or one descent inside the trailing
		// side.
		int across = side == TextSide.TRAILING ? thickness - metrics.getDescent()
				: metrics.getAscent();
		if (vertical) {
			// Turned text runs upwards from the bottom of the box.
			return new TextBox(font, bounds.x + across, bounds.y + bounds.height - along, textWidth, textHeight);
		}
		return new TextBox(font, bounds.x + along, bounds.y + across, textWidth, textHeight);
	}
}
