package ui.utils.lnf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.MatteBorder;

import ui.utils.swing.SwingUtils;

/**
 * The borders and fonts of the look and feel: separator lines on chosen sides, the borders of
 * panels, sections, tables and scroll panes, and fonts derived from the default font at scaled
 * sizes.
 */
public class BorderProvider {

	/** The height of a toolbar button, a combo box row or a table row, before scaling. */
	private static final int ROW_HEIGHT = 22;

	/** An instance, for callers that hold one; every member is static. */
	public BorderProvider() {
	}

	// ---------------------------------------------------------------------------------------------
	// Borders

	/** The color of separator lines. */
	public static Color getLineColor() {
		Color color = UIManager.getColor("Separator.foreground");
		// Gray is used when the look and feel gives no separator color.
		return color != null ? color : Color.GRAY;
	}

	/** A line on each side that is asked for. */
	public static Border createBorder(boolean top, boolean left, boolean bottom, boolean right) {
		// Each side that is asked for gets a line one pixel wide; the others get none.
		return new MatteBorder(top ? 1 : 0, left ? 1 : 0, bottom ? 1 : 0, right ? 1 : 0, getLineColor());
	}

	/** A line around, or no border at all when {@code lined} is false. */
	public static Border createBorder(boolean lined) {
		// An empty border rather than null, so callers can always set the result.
		return lined ? createBorder(true, true, true, true) : new EmptyBorder(0, 0, 0, 0);
	}

	public static Border createBorder() {
		return createBorder(true);
	}

	public static Border getBorder(boolean lined) {
		return createBorder(lined);
	}

	public static Border createLineBorder(boolean thick) {
		return new LineBorder(getLineColor(), thick ? 2 : 1);
	}

	/** A header's border: a line below, with padding when {@code padded}. */
	public static Border createHeaderBorder(boolean padded) {
		Border line = createBorder(false, false, true, false);
		// With padding, the content sits 4 pixels below and above and 6 pixels from the sides,
		// inside the line.
		return padded ? new CompoundBorder(line, SwingUtils.createEmptyBorder(4, 6, 4, 6)) : line;
	}

	/** A section's border: a line above, with padding when {@code padded}. */
	public static Border createSectionBorder(boolean padded) {
		Border line = createBorder(true, false, false, false);
		// The padding is only at the top, between the line and the section's content.
		return padded ? new CompoundBorder(line, SwingUtils.createEmptyBorder(4, 0, 0, 0)) : line;
	}

	/** The padding around a view's content. */
	public static Border createContentBorder() {
		return SwingUtils.createEmptyBorder(2, 2, 2, 2);
	}

	public static Border getContentBorder() {
		return createContentBorder();
	}

	public static Border defaultBorder() {
		return SwingUtils.createEmptyBorder(5, 5, 5, 5);
	}

	public static Border getPanelBorder() {
		return createBorder(true);
	}

	public static Border getTableBorder() {
		return createBorder(true);
	}

	public static Border getTabBorder() {
		// Lines on the left, bottom and right; the top is left open.
		return createBorder(false, true, true, true);
	}

	public static Border createScrollPaneBorder() {
		return createBorder(true);
	}

	/** Gives the component the look and feel's panel border. */
	public static void applyBorder(JComponent component) {
		component.setBorder(getPanelBorder());
	}

	/** Gives an option pane the padding of the look and feel's dialogs. */
	public static void apply(JComponent pane) {
		pane.setBorder(SwingUtils.createEmptyBorder(10, 10, 5, 10));
		pane.setOpaque(false);
	}

	// ---------------------------------------------------------------------------------------------
	// Sizes

	public static Dimension getButtonSize() {
		// A square button, one row high, e.g. 22 by 22 before scaling.
		return SwingUtils.scaleDimension(ROW_HEIGHT, ROW_HEIGHT);
	}

	public static Dimension getComboSize() {
		// Five rows wide: 110 by 22 before scaling.
		return SwingUtils.scaleDimension(ROW_HEIGHT * 5, ROW_HEIGHT);
	}

	public static Dimension getRowSize() {
		return getComboSize();
	}

	/** The active tab of a tabbed pane shows its title in bold (unless the look and feel says no). */
	public static boolean isBoldActiveTab() {
		Object value = UIManager.get("JideTabbedPane.boldActiveTab");
		// A value that is missing or not a Boolean counts as true.
		return !(value instanceof Boolean) || (Boolean) value;
	}

	// ---------------------------------------------------------------------------------------------
	// Fonts

	public static Font getDefaultFont() {
		return SwingUtils.getDefaultFont();
	}

	/** The default font at the given size (scaled). */
	public static Font getDefaultFont(int size) {
		// The cast to float matters: Font.deriveFont(int) would set the style, not the size.
		return getDefaultFont().deriveFont((float) SwingUtils.scale(size));
	}

	public static Font getFont(float size) {
		return getDefaultFont().deriveFont((float) SwingUtils.scale(size));
	}

	public static Font getFont(int style) {
		// The int here is a style such as Font.BOLD, not a size; the size stays the default's.
		return getDefaultFont().deriveFont(style);
	}

	public static Font getFont(int style, float size) {
		return getDefaultFont().deriveFont(style, (float) SwingUtils.scale(size));
	}

	public static Font createFont(int style, float size) {
		return getFont(style, size);
	}

	public static Font getStyledFont(int style, int size) {
		// The int size widens to float, so it is scaled like the other sizes.
		return getFont(style, size);
	}

	public static Font getPlainFont(float size) {
		return getFont(Font.PLAIN, size);
	}

	/** The named family at the default font's size. */
	public static Font getFont(String family) {
		// The size is taken from the default font as it is, not passed through scale.
		return new Font(family, Font.PLAIN, getDefaultFont().getSize());
	}

	/** The named family at the given size (scaled). */
	public static Font getFont(String family, int size) {
		return new Font(family, Font.PLAIN, SwingUtils.scale(size));
	}

	public static Font getFamilyFont(String family, int size) {
		return getFont(family, size);
	}

	public static Font fontNamed(String family) {
		return getFont(family);
	}

	public static Font getFontByName(String family) {
		return getFont(family);
	}

	public static Font deriveFont(String family) {
		return getFont(family);
	}

	/** The font at the given size (scaled). */
	public static Font deriveFont(Font font, float size) {
		return font.deriveFont((float) SwingUtils.scale(size));
	}

	public static Font deriveFont(Font font, int style, float size) {
		return font.deriveFont(style, (float) SwingUtils.scale(size));
	}

	public static Font deriveSize(Font font, float size) {
		return deriveFont(font, size);
	}

	/** Text and shapes drawn smoothly when {@code antialias}, else as plain pixels. */
	public static void prepareGraphics(Graphics g, boolean antialias) {
		// Only a Graphics2D takes rendering hints; any other Graphics is left as it is.
		if (g instanceof Graphics2D) {
			Graphics2D g2 = (Graphics2D) g;
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
					antialias ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF);
			g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
					antialias ? RenderingHints.VALUE_TEXT_ANTIALIAS_ON : RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
		}
	}
}
