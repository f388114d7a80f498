package ui.utils.swing.color;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JMenuItem;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

import org.jdesktop.swingx.painter.MattePainter;
import org.jdesktop.swingx.painter.Painter;

/**
 * The colors of the program's theme: panels, borders and separators, selections, links, charts
 * and states (warning, stale, locked, read-only), taken from the look and feel where it defines
 * them; and helpers that derive, parse and format colors.
 */
public class Colors {

	// ---------------------------------------------------------------------------------------------
	// Fixed colors

	/** The secondary line color: light gray lines between sections. */
	public static final Color sec = new Color(0xC8, 0xC8, 0xC8);
	public static final Color borderColor = new Color(0xA0, 0xA0, 0xA0);
	/**
	 * The same instance as borderColor.
	 */
	public static final Color lineBorderColor = borderColor;
	public static final Color separator = new Color(0xD0, 0xD0, 0xD0);
	/**
	 * The same instance as separator.
	 */
	public static final Color separatorColor = separator;
	public static final Color controlShadow = new Color(0x9A, 0x9A, 0x9A);
	public static final Color PLACEHOLDER_COLOR = new Color(0x99, 0x99, 0x99);
	public static final Color DEFAULT_FILL = new Color(0xFF, 0xFF, 0xFF);
	public static final Color FOCUSED_FILL = new Color(0xE8, 0xF0, 0xFB);
	public static final Color HIGHLIGHTED_FILL = new Color(0xCF, 0xE0, 0xF7);
	/**
	 * One border instance is shared by every component that uses it.
	 */
	public static final Border scrollPaneBorder = new LineBorder(borderColor, 1);

	private static final Color ACCENT = new Color(0x1E, 0x6F, 0xC8);
	private static final Color LINK = new Color(0x1A, 0x5F, 0xB4);
	private static final Color WARNING = new Color(0xE0, 0x8A, 0x00);
	private static final Color WARNING_BACKGROUND = new Color(0xFF, 0xF4, 0xD6);
	private static final Color STALE = new Color(0xB4, 0x6E, 0x00);
	private static final Color OVER_LIMIT = new Color(0xD9, 0x35, 0x2C);
	private static final Color WITHIN_LIMIT = new Color(0x2E, 0x9A, 0x45);
	private static final Color CHART_PRIMARY = new Color(0x2F, 0x7E, 0xD8);
	private static final Color CHART_SECONDARY = new Color(0xF2, 0x9D, 0x38);
	private static final Color CHART_TERTIARY = new Color(0x5B, 0xB5, 0x5B);
	private static final Color HOVER = new Color(0xDD, 0xEA, 0xF8);
	private static final Color HEADER = new Color(0xEE, 0xEE, 0xEE);
	private static final Color ALTERNATE_ROW = new Color(0xF5, 0xF7, 0xFA);
	private static final Color BANNER = new Color(0xF0, 0xF4, 0xFA);
	private static final Color INFO_BACKGROUND = new Color(0xFF, 0xFF, 0xE1);

	private Colors() {
	}

	/**
	 * A color the look and feel defines always wins; the fallback is used only when the key gives
	 * null.
	 */
	private static Color ui(String key, Color fallback) {
		Color color = UIManager.getColor(key);
		return color != null ? color : fallback;
	}

	// ---------------------------------------------------------------------------------------------
	// Panels and text

	public static Color getPanelBackground() {
		return ui("Panel.background", new Color(0xF0, 0xF0, 0xF0));
	}

	public static Color getBackground() {
		return getPanelBackground();
	}

	public static Color background() {
		return getPanelBackground();
	}

	public static Color getBackgroundColor() {
		return getPanelBackground();
	}

	public static Color getDefaultBackground() {
		return getPanelBackground();
	}

	public static Color getNormalBackground() {
		return getPanelBackground();
	}

	public static Color getPaneBackground() {
		return getPanelBackground();
	}

	/** The background of text fields and lists: white in light themes. */
	public static Color getPlainBackground() {
		return ui("TextField.background", Color.WHITE);
	}

	public static Color lightBackground() {
		return getPlainBackground();
	}

	public static Color darkBackground() {
		// Panel background darkened to 85 percent: the fallback 0xF0 (240) gives 204 (0xCC).
		return deriveColor(getPanelBackground(), 0.85F);
	}

	public static Color getBaseColor() {
		return getPlainBackground();
	}

	public static Color getNormalForeground() {
		return ui("Label.foreground", Color.BLACK);
	}

	public static Color getForegroundColor() {
		return getNormalForeground();
	}

	public static Color getTextColor() {
		return getNormalForeground();
	}

	public static Color getLabelForeground() {
		return getNormalForeground();
	}

	public static Color getTitleForeground() {
		return ui("TitledBorder.titleColor", getNormalForeground());
	}

	public static Color getActiveTitleColor() {
		return ACCENT;
	}

	public static Color getAccentColor() {
		return ACCENT;
	}

	public static Color getAccentTextColor() {
		return ACCENT;
	}

	public static Color getThemeColor() {
		return ACCENT;
	}

	public static Color getLinkForeground() {
		return LINK;
	}

	public static Color linkColor() {
		return LINK;
	}

	public static Color getRolloverForeground() {
		return ACCENT;
	}

	/** The foreground of a menu item in its state: disabled items are grayed. */
	public static Color getForegroundOfState(JMenuItem item) {
		if (!item.isEnabled()) {
			return ui("MenuItem.disabledForeground", Color.GRAY);
		}
		if (item.isArmed() || item.isSelected()) {
			return ui("MenuItem.selectionForeground", getNormalForeground());
		}
		return ui("MenuItem.foreground", getNormalForeground());
	}

	public static Color getReadOnlyLabelColor() {
		return STALE;
	}

	public static Color getReadOnlyTextColor() {
		return ui("TextField.inactiveForeground", Color.GRAY);
	}

	public static Color getLockedBackground() {
		return ui("TextField.inactiveBackground", getPanelBackground());
	}

	public static Color getStaleColor() {
		return STALE;
	}

	public static Color getWarningColor() {
		return WARNING;
	}

	public static Color getWarningAccent() {
		return WARNING;
	}

	public static Color getWarningBackground() {
		return WARNING_BACKGROUND;
	}

	public static Color getInfoBackground() {
		return ui("ToolTip.background", INFO_BACKGROUND);
	}

	public static Color getBannerBackground() {
		return BANNER;
	}

	public static Color headerBackground() {
		return ui("TableHeader.background", HEADER);
	}

	public static Color getHeaderBackground() {
		return headerBackground();
	}

	public static Color getHeaderColor() {
		return headerBackground();
	}

	public static Color getTabColor() {
		return headerBackground();
	}

	public static Color getAlternateRowColor() {
		return ALTERNATE_ROW;
	}

	// ---------------------------------------------------------------------------------------------
	// Lines

	public static Color getBorderColor() {
		return borderColor;
	}

	public static Color lightBorder() {
		return separator;
	}

	public static Color darkBorder() {
		return controlShadow;
	}

	public static Color getSeparatorColor() {
		return ui("Separator.foreground", separator);
	}

	public static Color getMenuBarBorderColor() {
		return getSeparatorColor();
	}

	public static Color getGridColor() {
		return ui("Table.gridColor", separator);
	}

	// ---------------------------------------------------------------------------------------------
	// Selection and highlight

	public static Color getSelectionBackground() {
		return ui("Table.selectionBackground", HIGHLIGHTED_FILL);
	}

	public static Color getSelectionForeground() {
		return ui("Table.selectionForeground", Color.BLACK);
	}

	public static Color getSelectedColor() {
		return getSelectionBackground();
	}

	public static Color getHighlightBackground() {
		return HIGHLIGHTED_FILL;
	}

	public static Color getHighlightColor() {
		return ACCENT;
	}

	public static Color getHoverColor() {
		return HOVER;
	}

	public static Color hoverColor() {
		return HOVER;
	}

	// ---------------------------------------------------------------------------------------------
	// Buttons

	public static Color getButtonBackground() {
		return ui("Button.background", getPanelBackground());
	}

	public static Color buttonFill() {
		return getButtonBackground();
	}

	public static Color buttonForeground() {
		return ui("Button.foreground", getNormalForeground());
	}

	public static Color buttonShadow() {
		return ui("Button.shadow", controlShadow);
	}

	// ---------------------------------------------------------------------------------------------
	// Charts

	public static Color colorPrimary() {
		return CHART_PRIMARY;
	}

	public static Color colorSecondary() {
		return CHART_SECONDARY;
	}

	public static Color colorTertiary() {
		return CHART_TERTIARY;
	}

	public static Color getChartColor() {
		return CHART_PRIMARY;
	}

	public static Color getBarColor() {
		return CHART_PRIMARY;
	}

	public static Color getChartBackground() {
		return getPlainBackground();
	}

	public static Color overLimitColor() {
		return OVER_LIMIT;
	}

	public static Color withinLimitColor() {
		return WITHIN_LIMIT;
	}

	// ---------------------------------------------------------------------------------------------
	// Painters

	/** Paints a panel in the panel background. */
	public static Painter<Object> createBackgroundPainter() {
		return new MattePainter(getPanelBackground());
	}

	public static Painter<Object> getBackgroundPainter() {
		return createBackgroundPainter();
	}

	public static Painter<Object> panelBackgroundPainter() {
		return createBackgroundPainter();
	}

	/** Paints a title bar in a gradient from the header color down to the panel background. */
	public static Painter<Object> createTitlePainter() {
		// The gradient runs from y 0 to y 1 and is painted stretched, so it is scaled to the
		// height of whatever is painted: header color at the top, panel background at the bottom.
		return new MattePainter(new GradientPaint(0, 0, headerBackground(), 0, 1, getPanelBackground()), true);
	}

	/** Fills the rectangle with a vertical gradient and draws its outline in a second gradient. */
	public static void fillGradient(Graphics g, Rectangle rect, Color top, Color bottom, Color borderTop,
			Color borderBottom) {
		// Needs a Graphics2D; any other Graphics throws ClassCastException.
		Graphics2D g2 = (Graphics2D) g;
		// The caller's paint is put back at the end, so drawing after this call is unaffected.
		java.awt.Paint saved = g2.getPaint();
		g2.setPaint(new GradientPaint(rect.x, rect.y, top, rect.x, rect.y + rect.height, bottom));
		g2.fillRect(rect.x, rect.y, rect.width, rect.height);
		g2.setPaint(new GradientPaint(rect.x, rect.y, borderTop, rect.x, rect.y + rect.height, borderBottom));
		// drawRect covers width plus one pixels, so the outline is drawn one smaller to stay
		// inside the rectangle.
		g2.drawRect(rect.x, rect.y, rect.width - 1, rect.height - 1);
		g2.setPaint(saved);
	}

	/** Drawing at the given opacity, in tenths: 4 draws at 40 percent. */
	public static AlphaComposite alphaComposite(int tenths) {
		// The clamp keeps alpha within 0 to 1, which getInstance requires. -3 draws nothing and 12
		// draws fully opaque.
		return AlphaComposite.getInstance(AlphaComposite.SRC_OVER, Math.max(0, Math.min(10, tenths)) / 10.0F);
	}

	// ---------------------------------------------------------------------------------------------
	// Deriving

	/** The color with its red, green and blue multiplied by the factor (below 1 darker, above lighter). */
	public static Color deriveColor(Color color, float factor) {
		// Each channel is clamped and alpha is kept: 200 with factor 1.5 gives 300, then 255.
		return new Color(clamp(color.getRed() * factor), clamp(color.getGreen() * factor),
				clamp(color.getBlue() * factor), color.getAlpha());
	}

	private static int clamp(float value) {
		return Math.max(0, Math.min(255, Math.round(value)));
	}

	/** A dark color: its perceived brightness is below the middle. */
	public static boolean isDark(Color color) {
		// The weights sum to 1, so the value lies between 0 and 255. Pure green (149.7) is not
		// dark; pure blue (29.1) is.
		return (0.299 * color.getRed() + 0.587 * color.getGreen() + 0.114 * color.getBlue()) < 128;
	}

	/** Black or white, whichever reads on the color. */
	public static Color contrastColor(Color color) {
		return isDark(color) ? Color.WHITE : Color.BLACK;
	}

	/** A related color that can still be told apart: the hue turned by a tenth of the circle. */
	public static Color variant(Color color) {
		float[] hsb = Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), null);
		// The hue wraps around the circle: 0.95 becomes 0.05.
		float hue = (hsb[0] + 0.1F) % 1.0F;
		// Near-black colors are brightened by 0.3 and grays get a saturation of at least 0.3, so
		// the hue turn stays visible. Black gives hue 0.1, saturation 0.3 and brightness 0.3. The
		// result is always opaque.
		float brightness = hsb[2] < 0.3F ? hsb[2] + 0.3F : hsb[2];
		return Color.getHSBColor(hue, Math.max(hsb[1], 0.3F), brightness);
	}

	// ---------------------------------------------------------------------------------------------
	// Parsing and formatting

	/** A color from its RGB value (0xRRGGBB). */
	public static Color fromInt(int rgb) {
		return new Color(rgb);
	}

	/** "#RRGGBB" (or 0x..., or a plain hexadecimal number), or "r,g,b"; black when unreadable. */
	public static Color stringToColor(String text) {
		Color color = parseColor(text, false);
		// Null and unreadable text both give black, so a caller cannot tell them from a real
		// black.
		return color != null ? color : Color.BLACK;
	}

	/**
	 * A color written as "#RRGGBB", "0xRRGGBB", "RRGGBB" or "r,g,b[,a]"; with {@code hasAlpha},
	 * eight hexadecimal digits are read as AARRGGBB. Null when the text is no color.
	 */
	public static Color parseColor(String text, boolean hasAlpha) {
		if (text == null) {
			return null;
		}
		String t = text.trim();
		try {
			// The "r,g,b[,a]" form: fewer than three parts end in ArrayIndexOutOfBoundsException
			// and values outside 0 to 255 in IllegalArgumentException, both giving null. Parts
			// after the fourth are ignored.
			if (t.contains(",")) {
				String[] parts = t.split("\\s*,\\s*");
				int r = Integer.parseInt(parts[0]);
				int g = Integer.parseInt(parts[1]);
				int b = Integer.parseInt(parts[2]);
				int a = parts.length > 3 ? Integer.parseInt(parts[3]) : 255;
				return new Color(r, g, b, a);
			}
			if (t.startsWith("#")) {
				t = t.substring(1);
			} else if (t.startsWith("0x") || t.startsWith("0X")) {
				t = t.substring(2);
			}
			// Parsed as a long so that eight digits such as FF336699 still read; as an int they
			// would overflow. An empty or non-hexadecimal rest throws NumberFormatException, which
			// is caught below.
			long value = Long.parseLong(t, 16);
			// Only eight digits with hasAlpha keep the alpha: 80FF0000 gives red at alpha 128. In
			// every other case the low 24 bits are used and the color is opaque, so 80FF0000
			// without hasAlpha gives opaque red.
			return hasAlpha && t.length() == 8 ? new Color((int) value, true) : new Color((int) (value & 0xFFFFFF));
		} catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
			return null;
		}
	}

	/** "#RRGGBB". */
	public static String toHex(Color color) {
		// Alpha is not written; parsing the text back gives an opaque color.
		return String.format("#%02X%02X%02X", color.getRed(), color.getGreen(), color.getBlue());
	}

	// ---------------------------------------------------------------------------------------------
	// The colors that menus offer to choose from

	/** The colors of the color menus, by name, in menu order (groups end with dark gray, dark blue, olive and brown). */
	private static final Object[][] MENU_COLORS = {
			{ "black", new Color(0x000000) }, { "white", new Color(0xFFFFFF) }, { "light gray", new Color(0xC0C0C0) },
			{ "gray", new Color(0x808080) }, { "dark gray", new Color(0x404040) },
			{ "light blue", new Color(0xADD8E6) }, { "cyan", new Color(0x00FFFF) }, { "blue", new Color(0x0000FF) },
			{ "dark blue", new Color(0x00008B) },
			{ "light green", new Color(0x90EE90) }, { "green", new Color(0x00FF00) }, { "dark green", new Color(0x006400) },
			{ "olive", new Color(0x808000) },
			{ "yellow", new Color(0xFFFF00) }, { "orange", new Color(0xFFA500) }, { "red", new Color(0xFF0000) },
			{ "pink", new Color(0xFFC0CB) }, { "magenta", new Color(0xFF00FF) }, { "purple", new Color(0x800080) },
			{ "brown", new Color(0xA52A2A) },
			{ "maroon", new Color(0x800000) }, { "navy", new Color(0x000080) }, { "teal", new Color(0x008080) } };

	/**
	 * The items of a color menu, one for each color, named by the color. Each item's user object is
	 * a preference entry of the color's name, its value as "0xRRGGBB" and the color; the item of
	 * the current color is checked.
	 *
	 * @param withIcons whether each item shows a swatch of its color
	 * @param current the color chosen now; may be null
	 * @param withDefault whether a "default" item (no color of its own) comes first
	 */
	public static java.util.ArrayList<JMenuItem> createColorItems(boolean withIcons, Color current, boolean withDefault) {
		java.util.ArrayList<JMenuItem> items = new java.util.ArrayList<JMenuItem>();
		if (withDefault) {
			// The "default" item is checked exactly when no color is chosen. Its entry has no
			// value and no color.
			ui.actions3.ActionMenuItem item = new ui.actions3.ActionMenuItem("default", current == null, null);
			item.setUserObject(new ui.utils.collections.tuples.PreferenceEntry<String, String, Color>("default", null, null));
			items.add(item);
		}
		for (Object[] entry : MENU_COLORS) {
			String name = (String) entry[0];
			Color color = (Color) entry[1];
			// Only red, green and blue are compared, so a translucent red still checks the "red"
			// item.
			boolean selected = current != null && (current.getRGB() & 0xFFFFFF) == (color.getRGB() & 0xFFFFFF);
			ui.actions3.ActionMenuItem item = new ui.actions3.ActionMenuItem(name, selected, null);
			item.setUserObject(new ui.utils.collections.tuples.PreferenceEntry<String, String, Color>(name,
					String.format("0x%06X", color.getRGB() & 0xFFFFFF), color));
			if (withIcons) {
				item.setIcon(new ColorSwatch(color));
			}
			items.add(item);
		}
		return items;
	}

	/** A small square of a color with a thin border, for menu items. */
	private static final class ColorSwatch implements javax.swing.Icon {
		private final Color color;

		ColorSwatch(Color color) {
			this.color = color;
		}

		@Override
		public void paintIcon(java.awt.Component c, Graphics g, int x, int y) {
			g.setColor(color);
			g.fillRect(x, y, getIconWidth(), getIconHeight());
			g.setColor(Color.GRAY);
			// Outline drawn inside the 12 by 12 square, for the same reason as in fillGradient.
			g.drawRect(x, y, getIconWidth() - 1, getIconHeight() - 1);
		}

		@Override
		public int getIconWidth() {
			return 12;
		}

		@Override
		public int getIconHeight() {
			return 12;
		}
	}
}
