package ui.utils.swing.borders;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;

import ui.utils.swing.SwingUtils;

/**
 * A section title: the title at the top left, and a line from its end to the right edge at the
 * middle of the text. The content sits below, indented unless told otherwise.
 */
public class TitledLineBorder extends AbstractBorder {

	/** The gap between the title and its line, and below the title, before scaling. */
	private static final int GAP = 4;
	/** The indent of the content under the title, before scaling. */
	private static final int INDENT = 12;

	/**
	 * setTitle neither repaints nor revalidates, so the caller must do both after a change.
	 */
	private String title;
	private final boolean indent;
	private final boolean bold;
	private Color titleColor;

	public TitledLineBorder(String title) {
		this(title, true, false);
	}

	/** With {@code indent} false the content starts at the left edge, under the title's start. */
	public TitledLineBorder(String title, boolean indent) {
		this(title, indent, false);
	}

	/** With {@code bold}, the title is drawn in bold. */
	public TitledLineBorder(String title, boolean indent, boolean bold) {
		this.title = title;
		this.indent = indent;
		this.bold = bold;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/** The title's color; null for the look and feel's title color. */
	public void setTitleColor(Color color) {
		this.titleColor = color;
	}

	public Color getTitleColor() {
		if (titleColor != null) {
			return titleColor;
		}
		Color color = UIManager.getColor("TitledBorder.titleColor");
		return color != null ? color : Color.BLACK;
	}

	private Font titleFont(Component c) {
		Font font = UIManager.getFont("TitledBorder.font");
		if (font == null) {
			// Without a look-and-feel title font, the component's own font is used, then the
			// default font.
			font = c.getFont() != null ? c.getFont() : SwingUtils.getDefaultFont();
		}
		return bold ? font.deriveFont(Font.BOLD) : font;
	}

	@Override
	public Insets getBorderInsets(Component c, Insets insets) {
		FontMetrics metrics = c.getFontMetrics(titleFont(c));
		// For a font 16 pixels high at scale 1, the top inset is 16 + 4 = 20.
		insets.top = metrics.getHeight() + SwingUtils.scale(GAP);
		insets.left = indent ? SwingUtils.scale(INDENT) : 0;
		insets.bottom = SwingUtils.scale(GAP);
		insets.right = 0;
		return insets;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		// A copy is drawn on so that the hint, font and colour set here never reach the caller's
		// Graphics; it is disposed even on failure.
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			Font font = titleFont(c);
			FontMetrics metrics = c.getFontMetrics(font);
			int textWidth = 0;
			if (title != null && !title.isEmpty()) {
				g2.setFont(font);
				g2.setColor(getTitleColor());
				g2.drawString(title, x, y + metrics.getAscent());
				// The gap is included so that the line starts a gap after the text. Without a
				// title the line starts at x.
				textWidth = metrics.stringWidth(title) + SwingUtils.scale(GAP);
			}
			// Half the text height puts the line through the middle of the title.
			int lineY = y + metrics.getHeight() / 2;
			Color line = UIManager.getColor("Separator.foreground");
			g2.setColor(line != null ? line : Color.GRAY);
			// Ending at width - 1 keeps the line's last pixel inside the border.
			g2.drawLine(x + textWidth, lineY, x + width - 1, lineY);
		} finally {
			g2.dispose();
		}
	}
}
