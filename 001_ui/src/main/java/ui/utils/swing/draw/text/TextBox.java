package ui.utils.swing.draw.text;

import java.awt.Font;

/**
 * Where a text goes in a box, as a TextRenderer laid it out: the font that makes it fit (null
 * when even the smallest font does not) and the start of its baseline.
 */
public class TextBox {

	/** The font to draw the text in; null when the text does not fit and is not drawn. */
	public Font font;

	/** The start of the text's baseline. */
	public int textX;
	/**
	 * A baseline point, not the top left corner of the text.
	 */
	public int textY;

	/** The size of the text in that font. */
	public int width;
	public int height;

	public TextBox(Font font, int textX, int textY, int width, int height) {
		this.font = font;
		this.textX = textX;
		this.textY = textY;
		this.width = width;
		this.height = height;
	}

	/**
	 * False for null or empty text, an empty box, or text needing less than MIN_SIZE.
	 */
	public boolean fits() {
		return font != null;
	}
}
