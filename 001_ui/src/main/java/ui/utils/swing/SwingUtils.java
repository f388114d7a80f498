package ui.utils.swing;

import javax.swing.JToolTip;
import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.JViewport;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.RootPaneContainer;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.MatteBorder;
import javax.swing.border.TitledBorder;

import com.jidesoft.pane.CollapsiblePane;
import ui.boards.widgets.FormBuilder;
import ui.boards.widgets.HelpTitled;
import ui.frmwork.resources.Resource;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.collapsible.CollapsiblePanel;
import ui.utils.swing.panels.collapsible.CollapsibleSection;
import ui.icons.IconSet;
import ui.utils.swing.panels.LayoutPanel;

/**
 * Swing helpers shared by the views: scaling of sizes to the UI scale factor, borders, cursors,
 * key and mouse event tests, popups, menus, windows, component lookup and names, and the common
 * message dialogs.
 */
public class SwingUtils {

	// ---------------------------------------------------------------------------------------------
	// Cursors

	public static final Cursor DEFAULT_CURSOR = Cursor.getDefaultCursor();
	/**
	 * The aliases below are the same Cursor objects, so comparing by identity finds them equal.
	 */
	public static final Cursor WAIT_CURSOR = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
	public static final Cursor BUSY_CURSOR = WAIT_CURSOR;
	public static final Cursor HAND_CURSOR = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
	public static final Cursor LINK_CURSOR = HAND_CURSOR;
	public static final Cursor CLICK_CURSOR = HAND_CURSOR;
	public static final Cursor ROLLOVER_CURSOR = HAND_CURSOR;
	/**
	 * The open hand is the platform's move cursor.
	 */
	public static final Cursor OPEN_HAND_CURSOR = Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);
	public static final Cursor busyCursor = BUSY_CURSOR;
	public static final Cursor waitCursor = WAIT_CURSOR;
	public static final Cursor handCursor = HAND_CURSOR;
	public static final Cursor linkCursor = LINK_CURSOR;

	/** The key under which the look and feel keeps the UI scale, in percent (100 = unscaled). */
	private static final String SCALE_FACTOR_KEY = "Synthetica.scaleFactor";
	/** The screen resolution at which the UI is unscaled. */
	private static final int BASE_SCREEN_RESOLUTION = 96;
	/** The widest a tooltip or popup is laid out, as a share of the screen width. */
	private static final double SCREEN_WIDTH_LIMIT_SHARE = 0.5;

	private SwingUtils() {
	}

	// ---------------------------------------------------------------------------------------------
	// Scaling

	/** The UI scale in percent: 100 when the look and feel has not scaled the UI. */
	public static float getScaleFactor() {
		Object value = UIManager.get(SCALE_FACTOR_KEY);
		// A missing, non-numeric or non-positive value counts as unscaled, so scale never
		// multiplies by zero.
		if (value instanceof Number && ((Number) value).intValue() > 0) {
			return ((Number) value).floatValue();
		}
		return 100.0F;
	}

	/** The scale, in percent, that the screen resolution calls for: 100 at 96 dpi, never less. */
	public static int getAutoScaleFactor() {
		// Without a display the toolkit's screen resolution would throw a HeadlessException.
		if (GraphicsEnvironment.isHeadless()) {
			return 100;
		}
		int resolution = Toolkit.getDefaultToolkit().getScreenResolution();
		// Rounded to steps of 25 percent, the steps that the operating systems offer.
		int percent = Math.round(resolution * 100.0F / BASE_SCREEN_RESOLUTION / 25.0F) * 25;
		return Math.max(100, percent);
	}

	/** The scale that the operating system applies to the default screen, in percent. */
	public static int getOsScalePercent() {
		if (GraphicsEnvironment.isHeadless()) {
			return 100;
		}
		GraphicsConfiguration configuration = GraphicsEnvironment.getLocalGraphicsEnvironment()
				.getDefaultScreenDevice().getDefaultConfiguration();
		// This is the operating system's own scale of the default screen (a transform of 1.5 gives
		// 150). It can differ from the UI scale used by scale.
		return (int) Math.round(configuration.getDefaultTransform().getScaleX() * 100.0);
	}

	public static int scale(int value) {
		// The factor is read again on each call, so a new UI scale applies only to sizes computed
		// after it. At 150 percent, 16 becomes 24 and 3 becomes 5 (4.5 rounds up); at 125 percent,
		// 1 stays 1.
		return Math.round(value * getScaleFactor() / 100.0F);
	}

	public static int scale(float value) {
		return Math.round(value * getScaleFactor() / 100.0F);
	}

	public static Dimension scale(Dimension size) {
		return new Dimension(scale(size.width), scale(size.height));
	}

	public static int scaled(float value) {
		return scale(value);
	}

	public static int scaled(int value) {
		return scale(value);
	}

	public static int scaleValue(float value) {
		return scale(value);
	}

	public static int scaleValue(int value) {
		return scale(value);
	}

	public static int scaleForDpi(float value) {
		return scale(value);
	}

	public static int scaleWidth(float value) {
		return scale(value);
	}

	public static int scaledWidth(float value) {
		return scale(value);
	}

	public static int scaledWidth(int value) {
		return scale(value);
	}

	public static int preferredWidth(float value) {
		return scale(value);
	}

	public static int widthOf(float value) {
		return scale(value);
	}

	public static int fixedWidth(float value) {
		return scale(value);
	}

	public static int W(float value) {
		return scale(value);
	}

	/** The given percentage times the UI scale: 100 at 150 percent UI scale gives 150. */
	public static int scalePercent(int percent) {
		return scale(percent);
	}

	public static Dimension scaleDimension(Dimension size) {
		return scale(size);
	}

	public static Dimension scaleDimension(int width, int height) {
		return new Dimension(scale(width), scale(height));
	}

	public static Dimension scaledDimension(Dimension size) {
		return scale(size);
	}

	public static Dimension scaledDimension(int width, int height) {
		return scaleDimension(width, height);
	}

	public static Dimension scaledSize(Dimension size) {
		return scale(size);
	}

	public static Dimension scaledSize(int width, int height) {
		return scaleDimension(width, height);
	}

	public static Dimension scaleSize(Dimension size) {
		return scale(size);
	}

	public static Dimension createDimension(int width, int height) {
		return scaleDimension(width, height);
	}

	public static Dimension createSize(int width, int height) {
		return scaleDimension(width, height);
	}

	public static Dimension dimension(int width, int height) {
		return scaleDimension(width, height);
	}

	public static Dimension dimensionOf(int width, int height) {
		return scaleDimension(width, height);
	}

	public static Dimension sizeFor(int width, int height) {
		return scaleDimension(width, height);
	}

	public static Dimension sizeOf(int width, int height) {
		return scaleDimension(width, height);
	}

	public static Dimension preferredSize(int width, int height) {
		return scaleDimension(width, height);
	}

	/** A size with room for the default insets on every side. */
	public static Dimension paddedSize(int width, int height) {
		Insets insets = getDefaultInsets();
		// The given size is taken as it is; only the insets added to it are scaled.
		return new Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom);
	}

	public static Insets scaleInsets(Insets insets) {
		return new Insets(scale(insets.top), scale(insets.left), scale(insets.bottom), scale(insets.right));
	}

	public static Insets toScaledInsets(Insets insets) {
		return scaleInsets(insets);
	}

	/** The insets grown by one scaled pixel on each side, for buttons drawn with a focus ring. */
	public static Insets adjustInsets(Insets insets) {
		// At 150 percent one pixel scales to 2 (1.5 rounds up), at 125 percent to 1.
		int extra = scale(1);
		return new Insets(insets.top + extra, insets.left + extra, insets.bottom + extra, insets.right + extra);
	}

	public static Rectangle scaleBounds(Rectangle bounds) {
		// Only the size is scaled; the position is kept as given.
		return new Rectangle(bounds.x, bounds.y, scale(bounds.width), scale(bounds.height));
	}

	// ---------------------------------------------------------------------------------------------
	// Insets and spacing

	public static Insets emptyInsets() {
		return new Insets(0, 0, 0, 0);
	}

	/** The padding of a view's content. */
	public static Insets getDefaultInsets() {
		return scaleInsets(new Insets(4, 4, 4, 4));
	}

	public static Insets defaultInsets() {
		return getDefaultInsets();
	}

	/** The padding of a page (a start page or a wizard page). */
	public static Insets getPageInsets() {
		return scaleInsets(new Insets(10, 10, 10, 10));
	}

	/** The spacing around each cell of a form. */
	public static Insets getDefaultSpacing() {
		return scaleInsets(new Insets(2, 3, 2, 3));
	}

	public static Insets defaultSpacing() {
		return getDefaultSpacing();
	}

	public static Insets defaultFormStyle() {
		return getDefaultSpacing();
	}

	// ---------------------------------------------------------------------------------------------
	// Borders

	public static Border createEmptyBorder() {
		return new EmptyBorder(0, 0, 0, 0);
	}

	/** An empty border of the given sizes, scaled. */
	public static Border createEmptyBorder(int top, int left, int bottom, int right) {
		return new EmptyBorder(scale(top), scale(left), scale(bottom), scale(right));
	}

	public static Border createMatteBorder(int top, int left, int bottom, int right, Color color) {
		return new MatteBorder(scale(top), scale(left), scale(bottom), scale(right), color);
	}

	public static Border createLineBorder(Color color) {
		// Always one pixel thick, unscaled, unlike the overload that takes a thickness.
		return new LineBorder(color, 1);
	}

	public static Border createLineBorder(Color color, int thickness) {
		return new LineBorder(color, scale(thickness));
	}

	/** The color that panel and separator borders are drawn in. */
	private static Color getBorderColor() {
		Color color = UIManager.getColor("Separator.foreground");
		return color != null ? color : Color.GRAY;
	}

	public static ui.utils.swing.borders.PanelBorder createTitledBorder(String title) {
		return createTitledBorder(title, true, true);
	}

	/**
	 * A titled border: the title above a line, framed on all sides when {@code framed}, with
	 * padding inside when {@code padded}.
	 */
	public static ui.utils.swing.borders.PanelBorder createTitledBorder(String title, boolean framed, boolean padded) {
		return new ui.utils.swing.borders.PanelBorder(title, framed, padded);
	}

	/** A titled border, framed on all sides when {@code framed}, with padding inside. */
	public static ui.utils.swing.borders.PanelBorder createTitledBorder(String title, boolean framed) {
		return createTitledBorder(title, framed, true);
	}

	public static Border titledBorder(String title) {
		return createTitledBorder(title);
	}

	public static Border titledBorder(String title, boolean framed) {
		return createTitledBorder(title, framed, true);
	}

	public static Border createSectionBorder(String title) {
		return createTitledBorder(title, false, true);
	}

	/** A thin line around a panel. */
	public static Border createPanelBorder() {
		return new LineBorder(getBorderColor(), 1);
	}

	public static Border createPanelBorder(String title) {
		return createTitledBorder(title, true, true);
	}

	public static Border getPanelBorder() {
		return createPanelBorder();
	}

	/** The border around a scrolled view's content: a thin line. */
	public static Border defaultBorder() {
		return createPanelBorder();
	}

	public static Border getDefaultBorder() {
		return createPanelBorder();
	}

	public static Border createDefaultBorder() {
		return createEmptyBorder(7, 10, 10, 10);
	}

	public static Border createDefaultContentBorder() {
		return createEmptyBorder(5, 5, 5, 5);
	}

	/** The border with padding outside it, so neighbors keep their distance. */
	public static Border createPaddedBorder(Border border) {
		return new CompoundBorder(createEmptyBorder(4, 4, 4, 4), border);
	}

	public static Border wrapBorder(Border border) {
		return createPaddedBorder(border);
	}

	public static void removeBorder(JScrollPane scrollPane) {
		scrollPane.setBorder(createEmptyBorder());
		// The viewport's border is cleared too, or it would still draw inside the border-less
		// pane.
		scrollPane.setViewportBorder(null);
	}

	// ---------------------------------------------------------------------------------------------
	// Fonts

	public static Font getDefaultFont() {
		Font font = UIManager.getFont("Label.font");
		// The fallback is sized by the UI scale here, since it does not come from the look and
		// feel.
		return font != null ? font : new Font(Font.DIALOG, Font.PLAIN, scale(12));
	}

	public static Font getTableFont() {
		Font font = UIManager.getFont("Table.font");
		return font != null ? font : getDefaultFont();
	}

	public static Font getFixedFont() {
		// The same size as the label font, so fixed-width text lines up with the labels around it.
		return new Font(Font.MONOSPACED, Font.PLAIN, getDefaultFont().getSize());
	}

	@SuppressWarnings("deprecation")
	public static FontMetrics getDefaultFontMetrics() {
		// Toolkit.getFontMetrics is deprecated but needs no component.
		return Toolkit.getDefaultToolkit().getFontMetrics(getDefaultFont());
	}

	/** The metrics of the component's font, or null when it has none yet. */
	public static FontMetrics getFontMetrics(Component component) {
		Font font = component.getFont();
		return font == null ? null : component.getFontMetrics(font);
	}

	// ---------------------------------------------------------------------------------------------
	// Renderer styles

	/** The look and feel's label font and colors. */
	public static void applyLabelStyle(JComponent component) {
		component.setFont(getDefaultFont());
		// A look and feel without this key yields null, and a null foreground makes the component
		// take its parent's.
		component.setForeground(UIManager.getColor("Label.foreground"));
	}

	public static void applyLabelStyle(JComponent component, boolean opaque) {
		applyLabelStyle(component);
		setOpaqueRecursively(component, opaque);
	}

	public static void styleLabel(Component component) {
		if (component instanceof JComponent) {
			applyLabelStyle((JComponent) component);
		}
	}

	/** A renderer drawn in the table font, with a little horizontal padding. */
	public static void applyStyle(JComponent renderer) {
		renderer.setFont(getTableFont());
		renderer.setBorder(createEmptyBorder(0, 2, 0, 2));
	}

	public static void applyRendererStyle(JComponent renderer) {
		applyStyle(renderer);
	}

	public static void styleRenderer(JComponent renderer) {
		applyStyle(renderer);
	}

	public static void decorate(JComponent renderer) {
		applyStyle(renderer);
	}

	public static void applyDefaults(JComponent renderer) {
		applyStyle(renderer);
	}

	/** The table colors: foreground and background of unselected cells. */
	public static void applyDefaultColors(JComponent renderer) {
		renderer.setForeground(UIManager.getColor("Table.foreground"));
		renderer.setBackground(UIManager.getColor("Table.background"));
	}

	public static void applyDefaultStyle(JComponent panel) {
		panel.setBorder(createDefaultContentBorder());
		panel.setOpaque(false);
	}

	/** Back to the plain font: no bold or italic left from an earlier cell. */
	public static void clearStyles(JComponent renderer) {
		Font font = renderer.getFont();
		// The font is replaced only when it is styled, so a plain renderer is not given a new font
		// on every cell.
		if (font != null && font.getStyle() != Font.PLAIN) {
			renderer.setFont(font.deriveFont(Font.PLAIN));
		}
	}

	public static void refreshLabel(JComponent renderer) {
		clearStyles(renderer);
		renderer.invalidate();
	}

	public static void makeBold(JComponent renderer) {
		Font font = renderer.getFont();
		if (font != null) {
			renderer.setFont(font.deriveFont(Font.BOLD));
		}
	}

	public static void emphasize(JComponent renderer) {
		makeBold(renderer);
	}

	/** Indents a renderer's content by one level of tree indentation. */
	public static void indent(JComponent renderer) {
		Object indent = UIManager.get("Tree.leftChildIndent");
		// Seven pixels when the look and feel gives no tree indent. The two extra pixels match the
		// left padding of applyStyle.
		int width = indent instanceof Number ? ((Number) indent).intValue() : 7;
		renderer.setBorder(createEmptyBorder(0, width + 2, 0, 2));
	}

	public static void setOpaqueRecursively(JComponent component, boolean opaque) {
		component.setOpaque(opaque);
		// Only Swing children are descended into; AWT children and everything below them keep
		// their opacity.
		for (Component child : component.getComponents()) {
			if (child instanceof JComponent) {
				setOpaqueRecursively((JComponent) child, opaque);
			}
		}
	}

	public static void setOpaqueRecursive(JComponent component, boolean opaque) {
		setOpaqueRecursively(component, opaque);
	}

	// ---------------------------------------------------------------------------------------------
	// Scroll panes

	/** Scroll panes of the views: no border, and wheel steps of one text line. */
	public static void styleScrollPane(JScrollPane scrollPane) {
		scrollPane.setBorder(createEmptyBorder());
		// Sixteen pixels a wheel step, scaled: 20 at 125 percent.
		scrollPane.getVerticalScrollBar().setUnitIncrement(scale(16));
		scrollPane.getHorizontalScrollBar().setUnitIncrement(scale(16));
	}

	public static void configureScrollPane(JScrollPane scrollPane) {
		styleScrollPane(scrollPane);
	}

	public static void installScrollPane(JScrollPane scrollPane) {
		styleScrollPane(scrollPane);
	}

	public static void setupScrollPane(JScrollPane scrollPane) {
		styleScrollPane(scrollPane);
	}

	public static void applyScrollBarStyle(JScrollPane scrollPane) {
		scrollPane.getVerticalScrollBar().setUnitIncrement(scale(16));
		scrollPane.getHorizontalScrollBar().setUnitIncrement(scale(16));
	}

	/** Scrolling that repaints the whole view, for content that paints outside its clip. */
	public static void applyScrollFix(JScrollPane scrollPane) {
		// The simple mode repaints the whole view on each scroll instead of copying the pixels
		// already shown.
		scrollPane.getViewport().setScrollMode(JViewport.SIMPLE_SCROLL_MODE);
	}

	/** The panel scrolls inside its enclosing scroll pane in steps of one text line. */
	public static void setupScrollPanel(JComponent panel) {
		panel.setOpaque(false);
		JViewport viewport = getEnclosingViewport(panel);
		// The panel must already sit in a scroll pane; called earlier, only its opacity is set.
		if (viewport != null && viewport.getParent() instanceof JScrollPane) {
			applyScrollBarStyle((JScrollPane) viewport.getParent());
		}
	}

	/** A settings page's content: padded, transparent, and scrolled in steps of a text line. */
	public static void configureScroll(JComponent panel) {
		applyDefaultStyle(panel);
		setupScrollPanel(panel);
	}

	public static JViewport getEnclosingViewport(Component component) {
		Container parent = component.getParent();
		// The parent is tried first. Otherwise the nearest viewport above is taken, which may
		// belong to an outer scroll pane.
		return parent instanceof JViewport ? (JViewport) parent
				: (JViewport) SwingUtilities.getAncestorOfClass(JViewport.class, component);
	}

	// ---------------------------------------------------------------------------------------------
	// Sizes

	public static void setPreferredWidth(Component component, int width) {
		// Once a preferred size is set, the layout no longer asks the component for it, so the
		// height stays what it was at this call.
		component.setPreferredSize(new Dimension(width, component.getPreferredSize().height));
	}

	public static void setPreferredHeight(Component component, int height) {
		component.setPreferredSize(new Dimension(component.getPreferredSize().width, height));
	}

	/** Sets the preferred width; the height stays what the layout asks. */
	public static void setPreferredSize(Component component, int width) {
		setPreferredWidth(component, width);
	}

	public static void setWidth(Component component, int width) {
		setPreferredWidth(component, width);
	}

	public static void applyWidth(Component component, int width) {
		setPreferredWidth(component, width);
	}

	public static void setContentWidth(Component component, int width) {
		setPreferredWidth(component, width);
	}

	/** A dialog (or window) as wide as given, as high as its content asks. */
	public static void setDialogSize(Window window, int width) {
		// Packing first gives the height the content asks for; the width then overrides the packed
		// one and is used unscaled.
		window.pack();
		window.setSize(width, window.getHeight());
	}

	/** A component of fixed width: preferred, minimum and maximum width all the given one. */
	public static void setFixedSize(Component component, int width) {
		setFixedWidth(component, width);
	}

	/** Sets the preferred width of a dialog's content, scaled. */
	public static void setDialogWidth(Component component, int width) {
		setPreferredWidth(component, scale(width));
	}

	public static void setHeight(Component component, int height) {
		setPreferredHeight(component, height);
	}

	/** Fixes the width: preferred, minimum and maximum widths all become the given one. */
	public static void setFixedWidth(Component component, int width) {
		setPreferredWidth(component, width);
		// The minimum and maximum heights are read from the current ones and kept.
		component.setMinimumSize(new Dimension(width, component.getMinimumSize().height));
		component.setMaximumSize(new Dimension(width, component.getMaximumSize().height));
	}

	public static void setFixedHeight(Component component, int height) {
		setPreferredHeight(component, height);
		component.setMinimumSize(new Dimension(component.getMinimumSize().width, height));
		component.setMaximumSize(new Dimension(component.getMaximumSize().width, height));
	}

	public static void setMaximumHeight(Component component, int height) {
		component.setMaximumSize(new Dimension(component.getMaximumSize().width, height));
	}

	public static void setMinimumHeight(Component component, int height) {
		component.setMinimumSize(new Dimension(component.getMinimumSize().width, height));
		// The preferred height is raised only when it would be below the new minimum; it is never
		// lowered.
		if (component.getPreferredSize().height < height) {
			setPreferredHeight(component, height);
		}
	}

	public static void setButtonWidth(AbstractButton button, int width) {
		// The minimum width is set too, so a crowded layout does not shrink the button below it.
		// The maximum is left alone.
		Dimension size = new Dimension(width, button.getPreferredSize().height);
		button.setPreferredSize(size);
		button.setMinimumSize(size);
	}

	/** Gives every button the width of the widest one. */
	public static void makeSameSize(Collection<? extends AbstractButton> buttons) {
		int width = 0;
		for (AbstractButton button : buttons) {
			// Clearing the size set by an earlier call makes the button report its natural width
			// again, so buttons can also become narrower. An empty collection changes nothing.
			button.setPreferredSize(null);
			width = Math.max(width, button.getPreferredSize().width);
		}
		for (AbstractButton button : buttons) {
			setButtonWidth(button, width);
		}
	}

	public static void equalizeButtons(Collection<? extends AbstractButton> buttons) {
		makeSameSize(buttons);
	}

	/** A component's grid width in a GridBagLayout parent. */
	public static void setSpan(Component component, int columns) {
		Container parent = component.getParent();
		// Without a parent, or in another layout, nothing changes, so this must follow the add.
		if (parent != null && parent.getLayout() instanceof java.awt.GridBagLayout) {
			java.awt.GridBagLayout layout = (java.awt.GridBagLayout) parent.getLayout();
			// GridBagLayout hands out a copy of the constraints, so the changed copy has to be set
			// back.
			GridBagConstraints constraints = layout.getConstraints(component);
			constraints.gridwidth = columns;
			layout.setConstraints(component, constraints);
			parent.revalidate();
		}
	}

	/** Packs the window around the component, so that it fits its new content. */
	public static void packWindowOf(Component component) {
		Window window = component == null ? null : SwingUtilities.getWindowAncestor(component);
		if (window != null) {
			window.pack();
		}
	}

	/** Grows the window so that the component is shown at its preferred size; never shrinks. */
	public static void fitToContent(Component component) {
		Window window = component == null ? null : SwingUtilities.getWindowAncestor(component);
		if (window == null) {
			return;
		}
		Dimension preferred = window.getPreferredSize();
		Dimension current = window.getSize();
		// Each side takes the larger of the current and the preferred size, so the window never
		// shrinks.
		window.setSize(Math.max(current.width, preferred.width), Math.max(current.height, preferred.height));
		window.validate();
	}

	/** Relays out a finished form panel: keeps its content at the top and validates it. */
	public static void finishLayout(JComponent panel) {
		panel.setAlignmentY(Component.TOP_ALIGNMENT);
		panel.revalidate();
		panel.repaint();
	}

	// ---------------------------------------------------------------------------------------------
	// GridBag constraints

	/** Sets the cell, span, anchor and fill; weights follow the fill. */
	public static void setConstraints(GridBagConstraints constraints, int x, int y, int width, int height,
			int anchor, int fill) {
		constraints.gridx = x;
		constraints.gridy = y;
		constraints.gridwidth = width;
		constraints.gridheight = height;
		constraints.anchor = anchor;
		constraints.fill = fill;
		// The weights follow the fill: HORIZONTAL gives weightx 1 and weighty 0, BOTH gives 1 and
		// 1, NONE gives 0 and 0. Insets are left untouched.
		constraints.weightx = (fill == GridBagConstraints.HORIZONTAL || fill == GridBagConstraints.BOTH) ? 1.0 : 0.0;
		constraints.weighty = (fill == GridBagConstraints.VERTICAL || fill == GridBagConstraints.BOTH) ? 1.0 : 0.0;
	}

	public static void setGrid(GridBagConstraints constraints, int x, int y, int width, int height, int anchor,
			int fill) {
		setConstraints(constraints, x, y, width, height, anchor, fill);
	}

	/** Starts from the default spacing, then sets the cell, span, anchor and fill. */
	public static void initConstraints(GridBagConstraints constraints, int x, int y, int width, int height,
			int anchor, int fill) {
		// The order matters: setConstraints overrides the anchor, fill, weights and spans of the
		// defaults, while the spacing insets stay.
		applyDefaults(constraints);
		setConstraints(constraints, x, y, width, height, anchor, fill);
	}

	public static void setGridPosition(GridBagConstraints constraints, int x, int y, int width, int height) {
		constraints.gridx = x;
		constraints.gridy = y;
		constraints.gridwidth = width;
		constraints.gridheight = height;
	}

	/** The default cell: spacing insets, left aligned, not filling, no weight. */
	public static void applyDefaults(GridBagConstraints constraints) {
		constraints.insets = getDefaultSpacing();
		// The cell position is not reset; callers set gridx and gridy themselves.
		constraints.anchor = GridBagConstraints.LINE_START;
		constraints.fill = GridBagConstraints.NONE;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
	}

	/** Fills the rest of the panel below the given row, so the rows above keep to the top. */
	public static void addFiller(JComponent panel, GridBagConstraints constraints, int row) {
		// A clone, so the caller's constraints keep their values for the rows that follow.
		GridBagConstraints filler = (GridBagConstraints) constraints.clone();
		filler.gridx = 0;
		filler.gridy = row;
		// REMAINDER spans to the end of the row, and the full weights take all spare room. The row
		// must lie below the last one in use.
		filler.gridwidth = GridBagConstraints.REMAINDER;
		filler.gridheight = 1;
		filler.weightx = 1.0;
		filler.weighty = 1.0;
		filler.fill = GridBagConstraints.BOTH;
		panel.add(Box.createGlue(), filler);
	}

	/** An empty row of the given number of columns, a text line high. */
	public static void addSpacer(JComponent panel, GridBagConstraints constraints, int columns, int row) {
		GridBagConstraints spacer = (GridBagConstraints) constraints.clone();
		spacer.gridx = 0;
		spacer.gridy = row;
		spacer.gridwidth = columns;
		spacer.gridheight = 1;
		spacer.weightx = 0.0;
		spacer.weighty = 0.0;
		spacer.fill = GridBagConstraints.NONE;
		// Eight pixels at 100 percent, scaled with the UI.
		panel.add(Box.createVerticalStrut(scale(8)), spacer);
	}

	// ---------------------------------------------------------------------------------------------
	// Panels

	/** A panel with the given title above its content. */
	public static LayoutPanel createTitledPanel(String title) {
		return createTitledPanel(title, true, true);
	}

	public static LayoutPanel createTitledPanel(String title, boolean framed) {
		return createTitledPanel(title, framed, true);
	}

	public static LayoutPanel createTitledPanel(String title, boolean framed, boolean padded) {
		LayoutPanel panel = new LayoutPanel(new java.awt.BorderLayout());
		panel.setBorder(createTitledBorder(title, framed, padded));
		return panel;
	}

	/** The toolbar above the content. */
	public static JPanel withToolbar(Component toolbar, Component content) {
		return withToolbar(toolbar, content, true);
	}

	/** The toolbar above the content, or below it when {@code onTop} is false. */
	public static JPanel withToolbar(Component toolbar, Component content, boolean onTop) {
		LayoutPanel panel = new LayoutPanel(new java.awt.BorderLayout());
		// BorderLayout gives the content everything the toolbar leaves.
		panel.add(toolbar, onTop ? java.awt.BorderLayout.NORTH : java.awt.BorderLayout.SOUTH);
		panel.add(content, java.awt.BorderLayout.CENTER);
		return panel;
	}

	public static JPanel createToolbarPanel(Component toolbar, Component content) {
		return withToolbar(toolbar, content, true);
	}

	public static JPanel createToolbarPanel(Component toolbar, Component content, boolean onTop) {
		return withToolbar(toolbar, content, onTop);
	}

	public static JPanel createPanelWithToolbar(Component toolbar, Component content, boolean onTop) {
		return withToolbar(toolbar, content, onTop);
	}

	public static JPanel wrapWithToolbar(Component toolbar, Component content) {
		return withToolbar(toolbar, content, true);
	}

	public static JPanel wrapWithToolbar(Component toolbar, Component content, boolean onTop) {
		return withToolbar(toolbar, content, onTop);
	}

	public static JPanel wrapWithToolBar(Component toolbar, Component content) {
		return withToolbar(toolbar, content, true);
	}

	public static JPanel wrapPanel(Component toolbar, Component content) {
		return withToolbar(toolbar, content, true);
	}

	/** One bar with the toolbar on the left and the filter field filling the rest. */
	public static JPanel buildFilterBar(Component toolbar, Component filterField) {
		LayoutPanel panel = new LayoutPanel(new java.awt.BorderLayout());
		panel.add(toolbar, java.awt.BorderLayout.WEST);
		panel.add(filterField, java.awt.BorderLayout.CENTER);
		return panel;
	}

	/** The bars of the main window: not floatable, no border, buttons without focus painting. */
	public static void configureBar(JToolBar bar) {
		bar.setFloatable(false);
		bar.setRollover(true);
		bar.setBorder(createEmptyBorder(1, 2, 1, 2));
		bar.setOpaque(false);
	}

	/** Glue that pushes the menus added after it to the right end of the menu bar. */
	public static Component createMenuBarSpacer() {
		return Box.createHorizontalGlue();
	}

	/** Shows or hides the header component (and relays out its parent). */
	public static void setHeaderVisible(Component header, boolean visible) {
		if (header == null) {
			return;
		}
		header.setVisible(visible);
		if (header.getParent() != null) {
			header.getParent().revalidate();
		}
	}

	// ---------------------------------------------------------------------------------------------
	// Range and parameter text

	public static String formatRange(String min, String max) {
		return "[" + min + " - " + max + "]";
	}

	public static String formatIntRange(long min, long max) {
		return formatRange(Long.toString(min), Long.toString(max));
	}

	public static String formatFloatRange(double min, double max) {
		return formatRange(formatNumber(min), formatNumber(max));
	}

	public static String formatContinuousRange(double min, double max) {
		return formatRange(formatNumber(min), formatNumber(max));
	}

	/** The parameter name with its unit in parentheses, when it has one. */
	public static String formatParamLabel(String name, String unit) {
		return (unit == null || unit.trim().isEmpty()) ? name : name + " (" + unit.trim() + ")";
	}

	private static String formatNumber(double value) {
		// Whole values print without ".0": 3.0 gives "3" and 2.5 gives "2.5". The limit keeps well
		// inside the range where a double holds every integer exactly; 1e20 prints as "1.0E20".
		// NaN and infinities fail the test and print through Double.toString.
		if (value == Math.rint(value) && Math.abs(value) < 1e15) {
			return Long.toString((long) value);
		}
		return Double.toString(value);
	}

	/** The text as HTML (special characters escaped), or null for no text or text already HTML. */
	public static String toHtmlText(String text) {
		// The prefix test ignores case; six is the length of "<html>". Callers must handle the
		// null. Empty text gives "<html></html>".
		if (text == null || text.regionMatches(true, 0, "<html>", 0, 6)) {
			return null;
		}
		StringBuilder html = new StringBuilder("<html>");
		for (char c : text.toCharArray()) {
			switch (c) {
			// Only these characters are escaped; quotes are kept, which is fine in element text.
			case '<': html.append("&lt;"); break;
			case '>': html.append("&gt;"); break;
			case '&': html.append("&amp;"); break;
			case '\n': html.append("<br>"); break;
			default: html.append(c);
			}
		}
		return html.append("</html>").toString();
	}

	/** The image files of the icons that texts show, by icon. */
	private static final Map<IconSet, String> iconFiles = new EnumMap<IconSet, String>(IconSet.class);

	/**
	 * The location of an image file of the icon, for an HTML text to show it; the image is written
	 * to a temporary file once. Null when it can not be written.
	 */
	private static synchronized String getIconFile(IconSet icon) {
		String location = iconFiles.get(icon);
		if (location == null) {
			try {
				BufferedImage image = icon.getBufferedImage();
				// One temporary file per icon for the life of the program; the lock keeps two
				// threads from writing one each.
				File file = File.createTempFile("icon-" + icon.name() + "-", ".png");
				// Marked for deletion before the write, so even a half-written file is removed at
				// exit.
				file.deleteOnExit();
				ImageIO.write(image, "png", file);
				location = file.toURI().toString();
				// Stored only after the write succeeded, so a failed icon is tried again on the
				// next call.
				iconFiles.put(icon, location);
			} catch (IOException e) {
				return null;
			}
		}
		return location;
	}

	/** The text as HTML with the icon in front of it (the text unchanged when the icon can't show). */
	public static String withIcon(String text, IconSet icon) {
		String location = icon == null ? null : getIconFile(icon);
		if (location == null) {
			return text;
		}
		String body = text == null ? "" : text;
		// An HTML text loses its wrapper so the image can go inside one. Six and seven are the
		// lengths of "<html>" and "</html>". Too short a text makes the end test fail rather than
		// throw. Plain "a<b" gives "<html><img src=\"...\">&nbsp;a&lt;b</html>".
		if (body.regionMatches(true, 0, "<html>", 0, 6)) {
			body = body.substring(6);
			if (body.regionMatches(true, body.length() - 7, "</html>", 0, 7)) {
				body = body.substring(0, body.length() - 7);
			}
		} else {
			String html = toHtmlText(body);
			body = html == null ? "" : html.substring(6, html.length() - 7);
		}
		return "<html><img src=\"" + location + "\">&nbsp;" + body + "</html>";
	}

	public static String withIconText(String text, IconSet icon) {
		return withIcon(text, icon);
	}

	/**
	 * The translation of a text for the default locale, from the bundle ui/utils/swing/Localization,
	 * or null when there is none.
	 */
	public static String localize(String text) {
		if (text == null) {
			return null;
		}
		try {
			ResourceBundle bundle = ResourceBundle.getBundle("ui.utils.swing.Localization", Locale.getDefault());
			// Testing for the key first avoids the exception that getString throws for a missing
			// one.
			return bundle.containsKey(text) ? bundle.getString(text) : null;
		} catch (MissingResourceException e) {
			return null;
		}
	}

	// ---------------------------------------------------------------------------------------------
	// Key events

	private static boolean isPressed(KeyEvent e) {
		return e.getID() == KeyEvent.KEY_PRESSED;
	}

	private static boolean hasNoModifiers(KeyEvent e) {
		return (e.getModifiersEx() & (InputEvent.CTRL_DOWN_MASK | InputEvent.ALT_DOWN_MASK
				| InputEvent.META_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK)) == 0;
	}

	public static boolean isEnterKey(KeyEvent e) {
		// The event type is not checked, so press and release both match. Typed events carry
		// VK_UNDEFINED and never do.
		return e.getKeyCode() == KeyEvent.VK_ENTER;
	}

	public static boolean isEnterPressed(KeyEvent e) {
		return isPressed(e) && isEnterKey(e);
	}

	public static boolean isEscapeKey(KeyEvent e) {
		return e.getKeyCode() == KeyEvent.VK_ESCAPE;
	}

	public static boolean isCancelKey(KeyEvent e) {
		return isEscapeKey(e);
	}

	public static boolean isCloseKey(KeyEvent e) {
		return isEscapeKey(e);
	}

	public static boolean isTabKey(KeyEvent e) {
		return e.getKeyCode() == KeyEvent.VK_TAB;
	}

	/** Enter, the key that accepts a dialog or an edit. */
	public static boolean isAcceptKey(KeyEvent e) {
		return isEnterKey(e);
	}

	public static boolean isConfirmKey(KeyEvent e) {
		return isEnterKey(e);
	}

	/** Enter or Tab: the keys that commit an edit and move on. */
	public static boolean isCommitKey(KeyEvent e) {
		return isEnterKey(e) || isTabKey(e);
	}

	/** Ctrl+Enter: commits even an edit that would otherwise wait for more input. */
	public static boolean isForceCommitKey(KeyEvent e) {
		return isEnterKey(e) && isControlDown(e);
	}

	/** Enter or Space without modifiers: the keys that press the focused button. */
	public static boolean isActivationKey(KeyEvent e) {
		// Any modifier, Shift included, keeps Enter or Space from counting.
		return (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_SPACE) && hasNoModifiers(e);
	}

	public static boolean isActionKey(KeyEvent e) {
		return e.isActionKey();
	}

	/** Enter or Space pressed: the keys that run the focused command. */
	public static boolean isCommandKey(KeyEvent e) {
		return isPressed(e) && (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_SPACE);
	}

	/** Space or Enter: select the item under the cursor. */
	public static boolean isSelectionKey(KeyEvent e) {
		return e.getKeyCode() == KeyEvent.VK_SPACE || e.getKeyCode() == KeyEvent.VK_ENTER;
	}

	public static boolean isControlDown(KeyEvent e) {
		return (e.getModifiersEx() & InputEvent.CTRL_DOWN_MASK) != 0;
	}

	public static boolean isCtrlKey(KeyEvent e) {
		// The key code catches the release of Ctrl itself, when the Ctrl mask is already gone.
		return isControlDown(e) || e.getKeyCode() == KeyEvent.VK_CONTROL;
	}

	public static boolean isCtrlPressed(KeyEvent e) {
		return isControlDown(e);
	}

	public static boolean isShiftKey(KeyEvent e) {
		return e.isShiftDown() || e.getKeyCode() == KeyEvent.VK_SHIFT;
	}

	/** The platform's menu shortcut modifier is down (Ctrl, or Command on a Mac). */
	public static boolean isShortcut(KeyEvent e) {
		// Without a display the toolkit's shortcut mask would throw, so Ctrl is assumed.
		int mask = GraphicsEnvironment.isHeadless() ? InputEvent.CTRL_DOWN_MASK
				: Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx();
		return (e.getModifiersEx() & mask) != 0;
	}

	public static boolean isFindShortcut(KeyEvent e) {
		return isShortcut(e) && e.getKeyCode() == KeyEvent.VK_F;
	}

	/** A typed character without Ctrl, Alt or Meta. */
	public static boolean isPlainKey(KeyEvent e) {
		// Shift is allowed, so capitals and shifted symbols count as plain. Keys without a
		// character report CHAR_UNDEFINED.
		return (e.getModifiersEx() & (InputEvent.CTRL_DOWN_MASK | InputEvent.ALT_DOWN_MASK
				| InputEvent.META_DOWN_MASK)) == 0 && !e.isActionKey()
				&& e.getKeyChar() != KeyEvent.CHAR_UNDEFINED;
	}

	/**
	 * The completion key of the Tcl command input: Tab accepts the hint shown, Shift+Tab moves the
	 * focus back to the console's log.
	 */
	public static boolean isKeyPress(KeyEvent e) {
		return e.getKeyCode() == KeyEvent.VK_TAB;
	}

	/** Keys that move the caret or the selection. */
	public static boolean isNavigationKey(KeyEvent e) {
		switch (e.getKeyCode()) {
		case KeyEvent.VK_LEFT:
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN:
		case KeyEvent.VK_HOME:
		case KeyEvent.VK_END:
		case KeyEvent.VK_PAGE_UP:
		case KeyEvent.VK_PAGE_DOWN:
		case KeyEvent.VK_KP_LEFT:
		case KeyEvent.VK_KP_RIGHT:
		case KeyEvent.VK_KP_UP:
		case KeyEvent.VK_KP_DOWN:
			return true;
		default:
			return false;
		}
	}

	/** Keys that change nothing in an editor: modifiers, navigation and function keys. */
	public static boolean isIgnorableKey(KeyEvent e) {
		return isModifierKey(e) || isNavigationKey(e) || isTabKey(e) || isEscapeKey(e)
				|| (e.getKeyCode() >= KeyEvent.VK_F1 && e.getKeyCode() <= KeyEvent.VK_F24);
	}

	/** A bare modifier key. */
	private static boolean isModifierKey(KeyEvent e) {
		switch (e.getKeyCode()) {
		case KeyEvent.VK_SHIFT:
		case KeyEvent.VK_CONTROL:
		case KeyEvent.VK_ALT:
		case KeyEvent.VK_META:
		case KeyEvent.VK_ALT_GRAPH:
		case KeyEvent.VK_CAPS_LOCK:
			return true;
		default:
			return false;
		}
	}

	// ---------------------------------------------------------------------------------------------
	// Mouse events

	public static boolean isDoubleClick(MouseEvent e) {
		// Exactly two clicks: the third click of a triple click does not match.
		return SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 2;
	}

	/** The platform's popup trigger, or a right button press or release. */
	public static boolean isPopupTrigger(MouseEvent e) {
		// The platform trigger comes on the press on some systems and on the release on others.
		// The right button matches on both, so a listener for both events sees true twice.
		return e.isPopupTrigger() || (SwingUtilities.isRightMouseButton(e)
				&& (e.getID() == MouseEvent.MOUSE_PRESSED || e.getID() == MouseEvent.MOUSE_RELEASED));
	}

	public static boolean isLeftClick(MouseEvent e) {
		return SwingUtilities.isLeftMouseButton(e);
	}

	public static boolean isPrimaryClick(MouseEvent e) {
		// Where a Ctrl-click is the popup trigger, it is not a primary click.
		return SwingUtilities.isLeftMouseButton(e) && !e.isPopupTrigger();
	}

	/** A single left click without modifiers. */
	public static boolean isPlainClick(MouseEvent e) {
		return SwingUtilities.isLeftMouseButton(e) && e.getClickCount() == 1
				&& (e.getModifiersEx() & (InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK
						| InputEvent.ALT_DOWN_MASK | InputEvent.META_DOWN_MASK)) == 0;
	}

	public static boolean isSelectClick(MouseEvent e) {
		return isPlainClick(e);
	}

	/** A left click, with or without Ctrl, Shift or Meta: the report navigator opens its row on it. */
	public static boolean isModifiedClick(MouseEvent e) {
		return SwingUtilities.isLeftMouseButton(e);
	}

	/** A real user event on a showing component: one that a script recorder keeps. */
	public static boolean isRecordable(MouseEvent e) {
		return !e.isConsumed() && e.getComponent() != null && e.getComponent().isShowing();
	}

	/** A popup trigger on an enabled component that is showing. */
	public static boolean isValidPopup(MouseEvent e) {
		Component component = e.getComponent();
		return component != null && component.isEnabled() && component.isShowing();
	}

	// ---------------------------------------------------------------------------------------------
	// Popups and menus

	/** Shows the popup where the mouse event happened. */
	public static void showPopup(JPopupMenu menu, MouseEvent e) {
		showPopup(menu, e.getComponent(), e.getX(), e.getY());
	}

	/** Shows the popup over the component, at the mouse event's point in it. */
	public static void showPopup(JPopupMenu menu, Component invoker, MouseEvent e) {
		// The event's point is turned into the invoker's coordinates before the popup is placed
		// there.
		Point point = SwingUtilities.convertPoint(e.getComponent(), e.getPoint(), invoker);
		showPopup(menu, invoker, point.x, point.y);
	}

	public static void showPopup(JPopupMenu menu, Component invoker, Point point) {
		showPopup(menu, invoker, point.x, point.y);
	}

	public static void showPopup(JPopupMenu menu, Component invoker, int x, int y) {
		prepareMenu(menu);
		// The separators are tidied before the count is taken. The popup shows only over a showing
		// invoker, since it is placed by the invoker's screen location.
		if (menu.getComponentCount() > 0 && invoker != null && invoker.isShowing()) {
			menu.show(invoker, x, y);
		}
	}

	public static void showPopupAt(JPopupMenu menu, Component invoker, int x, int y) {
		showPopup(menu, invoker, x, y);
	}

	public static void showPopupAt(JPopupMenu menu, MouseEvent e) {
		showPopup(menu, e);
	}

	public static void showPopupMenu(JPopupMenu menu, MouseEvent e) {
		showPopup(menu, e);
	}

	public static void showPopupMenu(JPopupMenu menu, Component invoker, MouseEvent e) {
		showPopup(menu, invoker, e);
	}

	public static void show(JPopupMenu menu, MouseEvent e) {
		showPopup(menu, e);
	}

	public static void showMenu(JPopupMenu menu, MouseEvent e) {
		showPopup(menu, e);
	}

	public static void showMenu(JPopupMenu menu, Component invoker, MouseEvent e) {
		showPopup(menu, invoker, e);
	}

	/** Hides the separators that would show first, last or next to another one. */
	public static void prepareMenu(JPopupMenu menu) {
		cleanupSeparators(menu.getComponents());
		// Packed again after the visibility changes, so the popup fits the items left showing.
		menu.pack();
	}

	public static void preparePopup(JPopupMenu menu) {
		prepareMenu(menu);
	}

	/** Does nothing for a menu that was not built (null). */
	public static void cleanupSeparators(JMenu menu) {
		if (menu == null) {
			return;
		}
		cleanupSeparators(menu.getMenuComponents());
	}

	/**
	 * The first pass shows a separator only after a visible item that is not a separator. Then the
	 * trailing ones are hidden: [Sep, A, Sep, Sep, B, Sep] ends as A, Sep, B. Separators hidden
	 * earlier can show again, so it may run again after items change.
	 */
	private static void cleanupSeparators(Component[] items) {
		Component lastVisible = null;
		for (Component item : items) {
			if (item instanceof JSeparator || item instanceof JPopupMenu.Separator) {
				boolean show = lastVisible != null && !(lastVisible instanceof JSeparator);
				item.setVisible(show);
				if (show) {
					lastVisible = item;
				}
			} else if (item.isVisible()) {
				lastVisible = item;
			}
		}
		// A separator left at the end has nothing below it.
		for (int i = items.length - 1; i >= 0; i--) {
			Component item = items[i];
			if (!item.isVisible()) {
				continue;
			}
			if (item instanceof JSeparator) {
				item.setVisible(false);
				continue;
			}
			break;
		}
	}

	public static boolean hasVisibleItems(JMenu menu) {
		for (Component item : menu.getMenuComponents()) {
			if (item.isVisible() && !(item instanceof JSeparator)) {
				return true;
			}
		}
		return false;
	}

	/** Tidies a menu or menu bar after its items changed, and lays it out again; nothing for a menu that was not built (null). */
	public static void refreshMenu(JComponent menu) {
		if (menu == null) {
			return;
		}
		// A menu bar is not tidied here, only laid out again; refreshMenuLayout tidies the menus
		// of a bar.
		if (menu instanceof JMenu) {
			cleanupSeparators((JMenu) menu);
		} else if (menu instanceof JPopupMenu) {
			cleanupSeparators(menu.getComponents());
		}
		menu.revalidate();
		menu.repaint();
	}

	public static void updateMenu(JComponent menu) {
		refreshMenu(menu);
	}

	public static void refreshMenuLayout(JComponent menu) {
		if (menu instanceof JMenuBar) {
			for (Component item : menu.getComponents()) {
				if (item instanceof JMenu) {
					cleanupSeparators((JMenu) item);
				}
			}
		}
		refreshMenu(menu);
	}

	/** A menu item can be enabled when it shows and its action, if it has one, is enabled. */
	public static boolean canEnable(AbstractButton item) {
		Action action = item.getAction();
		return item.isVisible() && (action == null || action.isEnabled());
	}

	public static boolean computeEnabled(AbstractButton item) {
		return canEnable(item);
	}

	/** Brings the menu's items in line with their actions: an item with a disabled action is disabled. */
	public static void disablePreferences(JComponent menu) {
		// A JMenu keeps its items in its popup, so getComponents would not return them.
		Component[] items = menu instanceof JMenu ? ((JMenu) menu).getMenuComponents() : menu.getComponents();
		for (Component item : items) {
			if (item instanceof JMenuItem && ((JMenuItem) item).getAction() != null) {
				// Both ways: an item whose action is enabled is enabled again. Items without an
				// action keep their state.
				item.setEnabled(((JMenuItem) item).getAction().isEnabled());
			}
		}
	}

	/** True while a popup menu is showing. */
	public static boolean isPopupMenuVisible() {
		for (MenuElement element : MenuSelectionManager.defaultManager().getSelectedPath()) {
			if (element instanceof JPopupMenu && ((JPopupMenu) element).isVisible()) {
				return true;
			}
		}
		return false;
	}

	/** Adds a Print item that prints the component the menu was opened on. */
	public static void addPrintItems(JPopupMenu menu) {
		JMenuItem print = new JMenuItem("Print...");
		// The invoker is read when the item is chosen, so a menu shown over several components
		// prints the current one.
		print.addActionListener(e -> printComponent(menu.getInvoker()));
		menu.addSeparator();
		menu.add(print);
	}

	/** Adds a Refresh item that lays out and repaints the component the menu was opened on. */
	public static void addDisplayItems(JPopupMenu menu) {
		JMenuItem refresh = new JMenuItem("Refresh");
		refresh.addActionListener(e -> refreshComponent(menu.getInvoker()));
		menu.add(refresh);
	}

	/** Prints the component at its size on one page, after the print dialog. */
	public static void printComponent(Component component) {
		if (component == null) {
			return;
		}
		PrinterJob job = PrinterJob.getPrinterJob();
		job.setPrintable(new Printable() {
			@Override
			public int print(java.awt.Graphics graphics, PageFormat format, int page) {
				if (page > 0) {
					return NO_SUCH_PAGE;
				}
				Graphics2D g2 = (Graphics2D) graphics;
				// The origin moves to the printable area first, so the margins stay clear.
				g2.translate(format.getImageableX(), format.getImageableY());
				// Scaled down only, never up: a 1200-point-wide component on a 468-point printable
				// width prints at 0.39. Math.max keeps a component without a size from dividing by
				// zero.
				double scale = Math.min(1.0, Math.min(format.getImageableWidth() / Math.max(1, component.getWidth()),
						format.getImageableHeight() / Math.max(1, component.getHeight())));
				g2.scale(scale, scale);
				component.printAll(g2);
				return PAGE_EXISTS;
			}
		});
		// A cancelled print dialog returns false and nothing is printed.
		if (job.printDialog()) {
			try {
				job.print();
			} catch (PrinterException e) {
				JOptionPane.showMessageDialog(component, "Printing failed: " + e.getMessage(), "Print",
						JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	// ---------------------------------------------------------------------------------------------
	// Windows and screens

	public static List<Window> getAllWindows() {
		List<Window> windows = new ArrayList<>();
		// A copy, so callers may change the list. Windows that are hidden or disposed are in it
		// too.
		Collections.addAll(windows, Window.getWindows());
		return windows;
	}

	/** The dialogs that the window owns that are open (shown). */
	public static List<Dialog> getOwnedDialogs(Window window) {
		List<Dialog> dialogs = new ArrayList<>();
		if (window != null) {
			// Only the window's own dialogs; dialogs owned by those dialogs are not included.
			for (Window owned : window.getOwnedWindows()) {
				if (owned instanceof Dialog && owned.isShowing()) {
					dialogs.add((Dialog) owned);
				}
			}
		}
		return dialogs;
	}

	public static List<Dialog> getChildDialogs(Window window) {
		return getOwnedDialogs(window);
	}

	public static Window getWindowAncestor(Component component) {
		// A window is returned as itself, where SwingUtilities would return the window above it.
		return component instanceof Window ? (Window) component : SwingUtilities.getWindowAncestor(component);
	}

	public static Window getWindowOf(Component component) {
		return getWindowAncestor(component);
	}

	public static Window getWindowFor(Component component) {
		return getWindowAncestor(component);
	}

	public static Window getParentWindow(Component component) {
		return getWindowAncestor(component);
	}

	/** The window that owns the given one's window, or the window itself when it has no owner. */
	public static Window getOwnerWindow(Component component) {
		Window window = getWindowAncestor(component);
		if (window != null && window.getOwner() != null) {
			return window.getOwner();
		}
		return window;
	}

	public static Frame findFrame(Component component) {
		Window window = getWindowAncestor(component);
		// Climbs the owners to the first frame, so a dialog gives its frame. A chain that ends
		// without a frame gives null.
		while (window != null && !(window instanceof Frame)) {
			window = window.getOwner();
		}
		return (Frame) window;
	}

	public static Frame getFrameOf(Component component) {
		return findFrame(component);
	}

	public static Container getTopContainer(Component component) {
		Container top = component instanceof Container ? (Container) component : component.getParent();
		// Stops at a window, or at the topmost container of a tree not yet added to one. A
		// component that is not a container starts at its parent.
		while (top != null && !(top instanceof Window) && top.getParent() != null) {
			top = top.getParent();
		}
		return top;
	}

	public static <T> T getAncestor(Component component, Class<T> type) {
		// The component itself counts as its own ancestor when it is of the type.
		for (Component c = component; c != null; c = c.getParent()) {
			if (type.isInstance(c)) {
				return type.cast(c);
			}
		}
		return null;
	}

	/** The ancestors of the component, nearest first. */
	public static List<Container> getAncestors(Component component) {
		List<Container> ancestors = new ArrayList<>();
		for (Container c = component.getParent(); c != null; c = c.getParent()) {
			ancestors.add(c);
		}
		return ancestors;
	}

	/** The tabbed pane that holds the component. */
	public static JTabbedPane findTabbedPane(Component component) {
		return getAncestor(component, JTabbedPane.class);
	}

	public static JTable getTableAncestor(Component component) {
		return getAncestor(component, JTable.class);
	}

	public static boolean isInTable(Component component) {
		return getTableAncestor(component) != null;
	}

	/** The component that holds the tabbed pane (its parent), or the pane itself at the top. */
	public static Component getOwnerComponent(JTabbedPane tabbedPane) {
		return tabbedPane.getParent() != null ? tabbedPane.getParent() : tabbedPane;
	}

	/** The toolbar above the component: its own, or the one in the nearest ancestor holding one. */
	public static Component findToolbar(Component component) {
		for (Container c = component instanceof Container ? (Container) component : component.getParent(); c != null;
				c = c.getParent()) {
			if (c instanceof JToolBar) {
				return c;
			}
			// At each level the level itself is checked, then only its direct children, in
			// component order.
			for (Component child : c.getComponents()) {
				if (child instanceof JToolBar) {
					return child;
				}
			}
		}
		return null;
	}

	/**
	 * The component that should own a dialog opened for the given one: its nearest ancestor of the
	 * given type, else its window; without a component, the active window, or the shared frame of
	 * JOptionPane when {@code shared} is true.
	 */
	public static Component resolveOwner(Class<?> type, Component component, boolean shared) {
		if (component != null) {
			// The component itself is tried before its ancestors.
			for (Component c = component; c != null; c = c.getParent()) {
				if (type.isInstance(c)) {
					return c;
				}
			}
			Window window = getWindowAncestor(component);
			if (window != null) {
				return window;
			}
		}
		Window active = java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
		if (active != null) {
			return active;
		}
		// With no component and shared false this is null, so the dialog gets no owner.
		return shared ? JOptionPane.getRootFrame() : component;
	}

	public static Component findAncestor(Class<?> type, Component component, boolean shared) {
		return resolveOwner(type, component, shared);
	}

	public static boolean isInFocusedWindow(Component component) {
		Window window = getWindowAncestor(component);
		return window != null && window.isFocused();
	}

	/** The component shows and at least part of it lies on a screen. */
	public static boolean isShowingOnScreen(Component component) {
		if (!component.isShowing()) {
			return false;
		}
		// The showing test must come first, since getLocationOnScreen throws for a component that
		// isn't showing. Without a display no screen lies under it.
		Rectangle bounds = new Rectangle(component.getLocationOnScreen(), component.getSize());
		for (GraphicsDevice device : getScreenDevices()) {
			if (device.getDefaultConfiguration().getBounds().intersects(bounds)) {
				return true;
			}
		}
		return false;
	}

	private static GraphicsDevice[] getScreenDevices() {
		if (GraphicsEnvironment.isHeadless()) {
			return new GraphicsDevice[0];
		}
		return GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
	}

	/** The size of the default screen (800 by 600 when there is no display). */
	public static Dimension getScreenSize() {
		// Without a display a fixed size is given, so sizes derived from it stay positive.
		if (GraphicsEnvironment.isHeadless()) {
			return new Dimension(800, 600);
		}
		return Toolkit.getDefaultToolkit().getScreenSize();
	}

	public static int getScreenWidth() {
		return getScreenSize().width;
	}

	/** The widest that popups and tooltips are laid out. */
	public static int getScreenWidthLimit() {
		// Truncated to whole pixels: a 1366-pixel screen gives 683.
		return (int) (getScreenSize().width * SCREEN_WIDTH_LIMIT_SHARE);
	}

	/** The screen that holds most of the given bounds (the default screen when none does). */
	public static GraphicsDevice getScreenDevice(Rectangle bounds) {
		GraphicsDevice best = null;
		// Starting below zero takes the first screen even without overlap; the default screen
		// replaces it when there is none.
		long bestArea = -1;
		for (GraphicsDevice device : getScreenDevices()) {
			Rectangle common = device.getDefaultConfiguration().getBounds().intersection(bounds);
			// Areas are multiplied as longs, so large bounds can't overflow int.
			long area = common.isEmpty() ? 0 : (long) common.width * common.height;
			if (area > bestArea) {
				best = device;
				bestArea = area;
			}
		}
		// Callers check for a display first, since the default screen lookup throws without one.
		if (best == null || bestArea == 0) {
			best = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
		}
		return best;
	}

	/** The screen's bounds less its task bars and docks. */
	public static Rectangle getUsableBounds(GraphicsDevice device) {
		GraphicsConfiguration configuration = device.getDefaultConfiguration();
		Rectangle bounds = configuration.getBounds();
		Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(configuration);
		// A 1920 by 1080 screen with a 40-pixel task bar at the bottom gives 1920 by 1040.
		return new Rectangle(bounds.x + insets.left, bounds.y + insets.top,
				bounds.width - insets.left - insets.right, bounds.height - insets.top - insets.bottom);
	}

	/** The usable bounds of the screen that holds the given bounds. */
	public static Rectangle getUsableBounds(Rectangle bounds) {
		if (GraphicsEnvironment.isHeadless()) {
			return new Rectangle(new Point(0, 0), getScreenSize());
		}
		return getUsableBounds(getScreenDevice(bounds));
	}

	/** The point relative to the origin of the screen it lies on. */
	public static Point toScreenRelative(Point point) {
		if (GraphicsEnvironment.isHeadless()) {
			return new Point(point);
		}
		Rectangle screen = getScreenDevice(new Rectangle(point.x, point.y, 1, 1)).getDefaultConfiguration().getBounds();
		// On a second screen placed at x 1920, the point (2000, 100) becomes (80, 100).
		return new Point(point.x - screen.x, point.y - screen.y);
	}

	/** Where the component's top left corner lies in its root pane. */
	public static Point getRootOffset(Component component) {
		JRootPane root = SwingUtilities.getRootPane(component);
		return root == null ? new Point(0, 0) : SwingUtilities.convertPoint(component, 0, 0, root);
	}

	/** Shows the window, brings it to the front, and gives it the focus if asked. */
	public static void activateWindow(Window window, boolean toFront, boolean requestFocus) {
		if (!window.isVisible()) {
			window.setVisible(true);
		}
		// Only the iconified bit is cleared, so a maximized frame comes back maximized.
		if (window instanceof Frame && (((Frame) window).getExtendedState() & Frame.ICONIFIED) != 0) {
			((Frame) window).setExtendedState(((Frame) window).getExtendedState() & ~Frame.ICONIFIED);
		}
		if (toFront) {
			window.toFront();
		}
		if (requestFocus) {
			// A request only: the platform may keep the focus elsewhere.
			window.requestFocus();
		}
	}

	/** Raises the window of the component (a file chooser's dialog, for example). */
	public static void raiseWindow(Component component) {
		Window window = component == null ? null : getWindowAncestor(component);
		if (window != null && window.isShowing()) {
			activateWindow(window, true, true);
		}
	}

	/** Keeps a frame's size within the usable bounds of its screen and its place on that screen. */
	public static void applyFrameSize(Window frame, boolean keepOnScreen) {
		if (GraphicsEnvironment.isHeadless()) {
			return;
		}
		Rectangle usable = getUsableBounds(frame.getBounds());
		Rectangle bounds = frame.getBounds();
		bounds.width = Math.min(bounds.width, usable.width);
		bounds.height = Math.min(bounds.height, usable.height);
		if (keepOnScreen) {
			// The size is reduced first, so the position is clamped with the new size. With usable
			// width 1920, a frame 2000 wide at x 300 ends 1920 wide at x 0.
			bounds.x = Math.max(usable.x, Math.min(bounds.x, usable.x + usable.width - bounds.width));
			bounds.y = Math.max(usable.y, Math.min(bounds.y, usable.y + usable.height - bounds.height));
		}
		frame.setBounds(bounds);
		frame.validate();
	}

	/** Places the window centered on its screen, or at the right edge of it when {@code right}. */
	public static void positionWindow(Window window, boolean right) {
		if (GraphicsEnvironment.isHeadless()) {
			return;
		}
		Rectangle usable = getUsableBounds(window.getBounds());
		Dimension size = window.getSize();
		// The right edge puts the window's right side on the screen's right side.
		int x = right ? usable.x + usable.width - size.width : usable.x + (usable.width - size.width) / 2;
		int y = usable.y + (usable.height - size.height) / 2;
		// A window larger than the screen keeps its top left corner on the screen.
		window.setLocation(Math.max(usable.x, x), Math.max(usable.y, y));
	}

	/** Positions the window, then shows it and brings it to the front when {@code show}. */
	public static void placeWindow(Window window, boolean right, boolean show) {
		positionWindow(window, right);
		if (show) {
			activateWindow(window, true, false);
		}
	}

	/** Packs a window, centers it over its owner, and sets whether it is modal (a dialog). */
	public static void prepareWindow(Window window, boolean modal) {
		// Packed before it is placed, so the centering uses the final size. With no owner it is
		// centered on the screen. Modality is set while still hidden, since it must be set before
		// showing.
		window.pack();
		window.setLocationRelativeTo(window.getOwner());
		if (window instanceof Dialog) {
			((Dialog) window).setModal(modal);
		}
	}

	/** Repaints the window; with {@code layout} it is also laid out again. */
	public static void refreshWindow(Window window, boolean repaint, boolean layout) {
		if (window == null) {
			return;
		}
		if (layout) {
			// Laid out before the repaint, so the repaint shows the new layout.
			window.validate();
		}
		if (repaint) {
			window.repaint();
		}
	}

	public static void refreshComponent(Component component) {
		if (component == null) {
			return;
		}
		// Swing components are revalidated, which is deferred up to their validate root; other
		// components are validated at once.
		if (component instanceof JComponent) {
			((JComponent) component).revalidate();
		} else {
			component.validate();
		}
		component.repaint();
	}

	/** True when the named tab shows in a tabbed pane of the window. */
	public static boolean tabExists(Window window, String title) {
		if (window == null) {
			return false;
		}
		for (JTabbedPane pane : findComponentList(JTabbedPane.class, window)) {
			// The title must match exactly. Tabbed panes at any depth count, also inside menus.
			if (pane.indexOfTab(title) >= 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Whether windows can be shown: false without a display. With {@code report} the reason is
	 * printed to the error stream.
	 */
	public static boolean checkDisplay(boolean report) {
		if (GraphicsEnvironment.isHeadless()) {
			if (report) {
				// DISPLAY is read only for the message.
				System.err.println("ERROR: No display is available (DISPLAY is "
						+ (System.getenv("DISPLAY") == null ? "not set" : System.getenv("DISPLAY")) + ").");
			}
			return false;
		}
		return true;
	}

	/** Installs the system look and feel, for windows shown before the application's own is set. */
	public static void initLookAndFeel() {
		// Only the cross-platform look and feel is replaced; any other one already installed is
		// kept.
		if (UIManager.getLookAndFeel() != null
				&& !UIManager.getLookAndFeel().getClass().getName().equals(UIManager.getCrossPlatformLookAndFeelClassName())) {
			return;
		}
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (ReflectiveOperationException | javax.swing.UnsupportedLookAndFeelException e) {
			// The cross-platform look and feel stays.
		}
	}

	/** Waits until the event queue has run everything posted before this call. */
	public static void sync() {
		if (SwingUtilities.isEventDispatchThread()) {
			// On the event thread the queue can't be waited for without blocking it, so only the
			// graphics pipeline is flushed.
			Toolkit.getDefaultToolkit().sync();
			return;
		}
		invokeAndWait(() -> Toolkit.getDefaultToolkit().sync());
	}

	/** Runs the task on the event thread and waits for it; on the event thread it runs at once. */
	public static void invokeAndWait(Runnable task) {
		// On the event thread the task runs directly, since SwingUtilities.invokeAndWait throws an
		// Error when called from it.
		if (SwingUtilities.isEventDispatchThread()) {
			task.run();
			return;
		}
		try {
			SwingUtilities.invokeAndWait(task);
		} catch (InterruptedException e) {
			// The interrupt flag is restored. The task may still run later on the event thread.
			Thread.currentThread().interrupt();
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			// A Runnable can throw no checked exception, so what arrives here is an Error. It is
			// wrapped rather than rethrown as it is.
			throw new IllegalStateException(cause);
		}
	}

	/** Sounds the system beep, the signal for an input that is refused. */
	public static void signalError() {
		if (!GraphicsEnvironment.isHeadless()) {
			Toolkit.getDefaultToolkit().beep();
		}
	}

	// ---------------------------------------------------------------------------------------------
	// Cursors and busy state

	public static void setCursor(Component component, Cursor cursor) {
		if (component != null) {
			component.setCursor(cursor);
		}
	}

	public static void setWaitCursor(Component component) {
		setCursor(component, WAIT_CURSOR);
	}

	/**
	 * Shows the wait cursor on the window (and on its glass pane, so that it stays over every
	 * child) or takes it away again; with {@code blockInput} the glass pane also takes the mouse.
	 */
	public static void setWaitCursor(Window window, boolean wait, boolean blockInput) {
		if (window == null) {
			return;
		}
		// The window's cursor applies where a child sets none of its own.
		window.setCursor(wait ? WAIT_CURSOR : DEFAULT_CURSOR);
		if (window instanceof RootPaneContainer) {
			Component glass = ((RootPaneContainer) window).getGlassPane();
			glass.setCursor(wait ? WAIT_CURSOR : DEFAULT_CURSOR);
			// Input is blocked only when asked. Ending the wait always clears and hides the glass
			// pane, and the listener count keeps repeated calls from stacking blockers.
			if (blockInput || !wait) {
				if (wait && glass.getMouseListeners().length == 0) {
					installGlassPane(glass);
				} else if (!wait) {
					removeGlassPane(glass);
				}
				glass.setVisible(wait);
			}
		}
	}

	public static void showWaitCursor(Component component) {
		Window window = getWindowAncestor(component);
		// Without a window, only the component itself gets the wait cursor.
		if (window != null) {
			setWaitCursor(window, true, false);
		} else {
			setWaitCursor(component);
		}
	}

	/** Marks the window of the component busy: wait cursor, and mouse input held by the glass pane. */
	public static void beginBusy(Component component) {
		// Busy state is not counted: one endBusy undoes any number of beginBusy calls on the same
		// window.
		Window window = getWindowAncestor(component);
		if (window != null) {
			setWaitCursor(window, true, true);
		}
	}

	public static void endBusy(Component component) {
		Window window = getWindowAncestor(component);
		if (window != null) {
			setWaitCursor(window, false, false);
		}
	}

	/** A glass pane that takes all mouse input and shows the wait cursor over the window. */
	public static void installGlassPane(Component glassPane) {
		// An empty adapter is enough: mouse events over a visible glass pane that has listeners
		// stop there and do not reach the components beneath.
		java.awt.event.MouseAdapter blocker = new java.awt.event.MouseAdapter() {
		};
		glassPane.addMouseListener(blocker);
		glassPane.addMouseMotionListener(blocker);
		glassPane.setCursor(WAIT_CURSOR);
		glassPane.setVisible(true);
	}

	public static void removeGlassPane(Component glassPane) {
		// Every mouse listener on the glass pane goes, not only the blocker installed above.
		for (java.awt.event.MouseListener listener : glassPane.getMouseListeners()) {
			glassPane.removeMouseListener(listener);
		}
		for (java.awt.event.MouseMotionListener listener : glassPane.getMouseMotionListeners()) {
			glassPane.removeMouseMotionListener(listener);
		}
		glassPane.setCursor(DEFAULT_CURSOR);
		glassPane.setVisible(false);
	}

	// ---------------------------------------------------------------------------------------------
	// Focus

	/** Gives the focus to the first focusable component in the container. */
	public static void focusFirstComponent(Component component) {
		if (component == null) {
			return;
		}
		if (component instanceof Container) {
			Container container = (Container) component;
			java.awt.FocusTraversalPolicy policy = container.isFocusCycleRoot() ? container.getFocusTraversalPolicy()
					: null;
			// A focus cycle root's own policy is used; otherwise the component tree is searched.
			// Without a candidate the component itself asks for the focus.
			Component first = policy != null ? policy.getFirstComponent(container) : findFirstFocusable(container);
			if (first != null) {
				first.requestFocusInWindow();
				return;
			}
		}
		component.requestFocusInWindow();
	}

	private static Component findFirstFocusable(Container container) {
		for (Component child : container.getComponents()) {
			// Containers with children are searched into instead of taken, except text components.
			// Disabled containers are still searched, depth first in component order.
			if (child.isFocusable() && child.isEnabled() && child.isVisible() && !(child instanceof Container
					&& ((Container) child).getComponentCount() > 0 && !(child instanceof javax.swing.text.JTextComponent))) {
				return child;
			}
			if (child instanceof Container && child.isVisible()) {
				Component found = findFirstFocusable((Container) child);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	// ---------------------------------------------------------------------------------------------
	// Component lookup

	/** The components of the given type inside the container (the container included). */
	public static <T> Enumeration<T> findComponents(Class<T> type, Container container) {
		return Collections.enumeration(findComponentList(type, container));
	}

	public static <T> Enumeration<T> descendantsOfType(Class<T> type, Container container) {
		return findComponents(type, container);
	}

	private static <T> List<T> findComponentList(Class<T> type, Container container) {
		List<T> found = new ArrayList<>();
		// The list is made at the call, so later changes to the tree are not in it.
		collect(type, container, found);
		return found;
	}

	private static <T> void collect(Class<T> type, Component component, List<T> found) {
		if (type.isInstance(component)) {
			found.add(type.cast(component));
		}
		// A JMenu's items sit in its popup, so they are reached through getMenuComponents.
		Component[] children = component instanceof JMenu ? ((JMenu) component).getMenuComponents()
				: component instanceof Container ? ((Container) component).getComponents() : new Component[0];
		for (Component child : children) {
			collect(type, child, found);
		}
	}

	/** Calls the visitor on the container and on every component inside it. */
	public static void visitComponents(Container container, ComponentVisitor visitor) {
		// The container first, then its children, depth first. JMenu items in a popup are not
		// visited.
		visitor.apply(container);
		for (Component child : container.getComponents()) {
			if (child instanceof Container) {
				visitComponents((Container) child, visitor);
			} else {
				visitor.apply(child);
			}
		}
	}

	// ---------------------------------------------------------------------------------------------
	// Names and descriptions

	/** The title of a frame or dialog, the title of a titled border, else the component's name. */
	public static String getComponentTitle(Component component) {
		if (component instanceof Frame) {
			return ((Frame) component).getTitle();
		}
		if (component instanceof Dialog) {
			return ((Dialog) component).getTitle();
		}
		if (component instanceof JComponent && ((JComponent) component).getBorder() instanceof TitledBorder) {
			// Only a border that is itself titled counts; a title inside a compound border is not
			// found.
			return ((TitledBorder) ((JComponent) component).getBorder()).getTitle();
		}
		return getDisplayName(component, false);
	}

	/** The component's text when it shows one, else the text of the label that labels it. */
	public static String getComponentLabel(Component component) {
		if (component instanceof JLabel) {
			return ((JLabel) component).getText();
		}
		if (component instanceof AbstractButton) {
			return ((AbstractButton) component).getText();
		}
		// Only siblings are searched for the label that names the component. The accessible name
		// comes last.
		if (component != null && component.getParent() != null) {
			for (Component sibling : component.getParent().getComponents()) {
				if (sibling instanceof JLabel && ((JLabel) sibling).getLabelFor() == component) {
					return ((JLabel) sibling).getText();
				}
			}
		}
		if (component != null && component.getAccessibleContext() != null) {
			return component.getAccessibleContext().getAccessibleName();
		}
		return null;
	}

	/**
	 * A name for the component: its own name, else its class name; with {@code withWindow} the
	 * title of its window comes first.
	 */
	public static String getDisplayName(Component component, boolean withWindow) {
		// An anonymous class has an empty simple name, so an unnamed instance gets an empty name.
		String name = component.getName() != null ? component.getName() : component.getClass().getSimpleName();
		if (withWindow) {
			Window window = getWindowAncestor(component);
			// The window is not put in front of its own name.
			if (window != null && window != component) {
				String title = getComponentTitle(window);
				if (title != null && !title.isEmpty()) {
					return title + ": " + name;
				}
			}
		}
		return name;
	}

	public static String getComponentName(Component component, boolean withWindow) {
		return getDisplayName(component, withWindow);
	}

	public static String getTitleFor(Component component, boolean withWindow) {
		return getDisplayName(component, withWindow);
	}

	public static String getWindowTitle(Component component, boolean withWindow) {
		return getDisplayName(component, withWindow);
	}

	public static String titleFor(Component component, boolean withWindow) {
		return getDisplayName(component, withWindow);
	}

	/**
	 * The path of names from the top container down to the component, separated by slashes; with
	 * {@code namedOnly} unnamed containers are left out, with {@code withWindow} the window title
	 * starts it.
	 */
	public static String getComponentPath(Component component, boolean namedOnly, boolean withWindow) {
		List<String> names = new ArrayList<>();
		for (Component c = component; c != null; c = c.getParent()) {
			if (c instanceof Window) {
				if (withWindow) {
					String title = getComponentTitle(c);
					names.add(0, title != null ? title : c.getClass().getSimpleName());
				}
				break;
			}
			// The path stops at the first window. Even with namedOnly the component itself always
			// appears, by class when it has no name.
			if (c.getName() != null) {
				names.add(0, c.getName());
			} else if (!namedOnly || c == component) {
				names.add(0, c.getClass().getSimpleName());
			}
		}
		return String.join("/", names);
	}

	/** A one-line description: class, name, and optionally its text and bounds. */
	public static String describeComponent(Component component, boolean withText, boolean withBounds) {
		if (component == null) {
			return "null";
		}
		StringBuilder text = new StringBuilder(component.getClass().getName());
		if (component.getName() != null) {
			text.append(" name=\"").append(component.getName()).append('"');
		}
		if (withText) {
			String label = getComponentLabel(component);
			if (label != null) {
				text.append(" text=\"").append(label).append('"');
			}
		}
		if (withBounds) {
			Rectangle bounds = component.getBounds();
			// Gives, for example, javax.swing.JButton name="ok" text="OK" bounds=10,20 80x24.
			text.append(" bounds=").append(bounds.x).append(',').append(bounds.y).append(' ')
					.append(bounds.width).append('x').append(bounds.height);
		}
		return text.toString();
	}

	// ---------------------------------------------------------------------------------------------
	// Cleanup

	/** Takes the component off the tooltip manager, so that it can be let go. */
	public static void unregister(Component component) {
		if (component instanceof JComponent) {
			ToolTipManager.sharedInstance().unregisterComponent((JComponent) component);
		}
	}

	/**
	 * Lets a component go: it and everything inside it leave the tooltip manager and lose their
	 * mouse, key and focus listeners, and the container's children are removed.
	 */
	public static void releaseComponent(Component component) {
		if (component == null) {
			return;
		}
		if (component instanceof Container) {
			// Children are released first, the list being taken before removeAll.
			for (Component child : ((Container) component).getComponents()) {
				releaseComponent(child);
			}
		}
		unregister(component);
		// All listeners go, the look and feel's own included, so the component is not meant to be
		// used again. JMenu items in a popup are not reached.
		for (java.awt.event.MouseListener listener : component.getMouseListeners()) {
			component.removeMouseListener(listener);
		}
		for (java.awt.event.MouseMotionListener listener : component.getMouseMotionListeners()) {
			component.removeMouseMotionListener(listener);
		}
		for (java.awt.event.KeyListener listener : component.getKeyListeners()) {
			component.removeKeyListener(listener);
		}
		for (java.awt.event.FocusListener listener : component.getFocusListeners()) {
			component.removeFocusListener(listener);
		}
		if (component instanceof Container) {
			((Container) component).removeAll();
		}
	}

	public static void release(Component component) {
		releaseComponent(component);
	}

	public static void cleanup(Component component) {
		releaseComponent(component);
	}

	public static void cleanupComponent(Component component) {
		releaseComponent(component);
	}

	public static void disposeComponent(Component component) {
		releaseComponent(component);
	}

	// ---------------------------------------------------------------------------------------------
	// File chooser

	/** A folder chooser that picks directories only, one at a time, with hidden files left out. */
	public static void applyChooserDefaults(JFileChooser chooser) {
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		chooser.setMultiSelectionEnabled(false);
		chooser.setFileHidingEnabled(true);
	}

	/** Reads the chooser's folder again, so files made since it opened show. */
	public static void refreshChooser(JFileChooser chooser) {
		if (chooser != null) {
			chooser.rescanCurrentDirectory();
		}
	}

	// ---------------------------------------------------------------------------------------------
	// Screen capture

	private static final java.util.Map<Window, BufferedImage> captures = new java.util.WeakHashMap<>();

	/** Takes a picture of the window now, to be saved by endCapture. */
	public static void beginCapture(Window window) {
		if (window != null && window.isShowing()) {
			// A second begin replaces the first picture. The map holds windows weakly, so a window
			// never ended can still be collected.
			captures.put(window, paintImage(window));
		}
	}

	/**
	 * Saves the picture taken by beginCapture in the working directory, as
	 * capture_[time].png, and returns the file (null without a capture).
	 */
	public static File endCapture(Window window) {
		// Removed at once, so a second end returns null, also after a failed write.
		BufferedImage image = window == null ? null : captures.remove(window);
		if (image == null) {
			return null;
		}
		// Named by the time in milliseconds, in the working directory.
		File file = new File(System.getProperty("user.dir"), "capture_" + System.currentTimeMillis() + ".png");
		try {
			ImageIO.write(image, "png", file);
			return file;
		} catch (IOException e) {
			return null;
		}
	}

	/** Saves a picture of the window in the named PNG file. */
	public static void saveScreenshot(Window window, String fileName) {
		if (window == null) {
			return;
		}
		try {
			// A relative file name is taken from the working directory.
			ImageIO.write(paintImage(window), "png", new File(fileName));
		} catch (IOException e) {
			JOptionPane.showMessageDialog(window, "Could not save the screen capture to " + fileName + ": "
					+ e.getMessage(), "Screen Capture", JOptionPane.ERROR_MESSAGE);
		}
	}

	public static void captureScreen(Window window, String fileName) {
		saveScreenshot(window, fileName);
	}

	private static BufferedImage paintImage(Component component) {
		// At least one pixel each way, since an image can't be empty. The format has no alpha, so
		// unpainted areas come out black.
		BufferedImage image = new BufferedImage(Math.max(1, component.getWidth()), Math.max(1, component.getHeight()),
				BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		try {
			component.paintAll(g);
		} finally {
			g.dispose();
		}
		return image;
	}

	// ---------------------------------------------------------------------------------------------
	// Messages

	private static void showNameMessage(Component parent, String title, String text, int type) {
		// A null title falls back to "Invalid Name".
		JOptionPane.showMessageDialog(parent, text, title == null ? "Invalid Name" : title, type);
	}

	/** What a valid name is made of. */
	private static final String ALLOWED_NAME_TEXT = "Use letters, digits and underscores, starting with a letter.";

	private static String invalidCharactersText(String where) {
		// With where "in the file name" the text reads "The name contains characters that are not
		// allowed in the file name." and then the rule on its own line.
		return "The name contains characters that are not allowed" + (where == null ? "" : " " + where)
				+ ".\n" + ALLOWED_NAME_TEXT;
	}

	public static void showInvalidCharsWarning(Component parent, String where) {
		showNameMessage(parent, "Invalid Characters", invalidCharactersText(where), JOptionPane.WARNING_MESSAGE);
	}

	public static void showInvalidCharactersMessage(Component parent, String where) {
		showNameMessage(parent, "Invalid Characters", invalidCharactersText(where), JOptionPane.ERROR_MESSAGE);
	}

	public static void showInvalidCharactersMessage(Component parent, String title, String where) {
		showNameMessage(parent, title, invalidCharactersText(where), JOptionPane.ERROR_MESSAGE);
	}

	public static void showInvalidCharsDialog(Component parent, String title, String where) {
		showNameMessage(parent, title, invalidCharactersText(where), JOptionPane.ERROR_MESSAGE);
	}

	public static void showInvalidCharsError(Component parent, String title, String where) {
		showNameMessage(parent, title, invalidCharactersText(where), JOptionPane.ERROR_MESSAGE);
	}

	public static void showInvalidMessage(Component parent, String title, String where) {
		showNameMessage(parent, title, invalidCharactersText(where), JOptionPane.ERROR_MESSAGE);
	}

	public static void showInvalidWarning(Component parent, String title, String where) {
		showNameMessage(parent, title, invalidCharactersText(where), JOptionPane.WARNING_MESSAGE);
	}

	public static void showIllegalCharactersError(Component parent, String title, String where) {
		showNameMessage(parent, title, invalidCharactersText(where), JOptionPane.ERROR_MESSAGE);
	}

	public static void showDialogError(Component parent, String title, String where) {
		showNameMessage(parent, title, invalidCharactersText(where), JOptionPane.ERROR_MESSAGE);
	}

	public static void showInvalidNameError(Component parent, String title, String where) {
		showNameMessage(parent, title, invalidCharactersText(where), JOptionPane.ERROR_MESSAGE);
	}

	public static void showInvalidNameMessage(Component parent, String title, String where) {
		showNameMessage(parent, title, invalidCharactersText(where), JOptionPane.ERROR_MESSAGE);
	}

	public static void showNameNotAllowed(Component parent, String title, String where) {
		showNameMessage(parent, title, "The name is not allowed" + (where == null ? "" : " " + where) + ".",
				JOptionPane.ERROR_MESSAGE);
	}

	public static void showNameError(Component parent, String where) {
		showInvalidCharactersMessage(parent, where);
	}

	/** The given name is refused: the message names it, and says what was being named. */
	public static void showNameError(Component parent, String what, String name) {
		// A null name shows as 'null'.
		showNameMessage(parent, "Invalid Name", "'" + name + "' is not a valid name"
				+ (what == null ? "" : " for " + what) + ".\n" + ALLOWED_NAME_TEXT,
				JOptionPane.ERROR_MESSAGE);
	}

	public static void showNonAsciiWarning(Component parent, String where) {
		showNameMessage(parent, "Non-ASCII Characters", "Only ASCII characters are allowed"
				+ (where == null ? "" : " " + where) + ".", JOptionPane.WARNING_MESSAGE);
	}

	/** Lists the problems that stop an action, one a line. */
	public static void showProblems(Component parent, String title, List<String> problems) {
		StringBuilder text = new StringBuilder("Please correct the following:");
		// An empty list still shows the heading alone.
		for (String problem : problems) {
			text.append("\n  - ").append(problem);
		}
		JOptionPane.showMessageDialog(parent, text.toString(), title, JOptionPane.ERROR_MESSAGE);
	}

	// ---------------------------------------------------------------------------------------------
	// Viewports, fonts and tooltips of tables

	/** The scale of the display (see scale(float)), rounded to whole pixels. */
	public static int scaleInt(int value) {
		return scale(value);
	}

	/** Scrolls the viewport so that the rectangle (in the coordinates of its view) shows. */
	public static void scrollToVisible(JViewport viewport, Rectangle rect) {
		if (viewport == null || rect == null) {
			return;
		}
		Component view = viewport.getView();
		if (view instanceof JComponent) {
			((JComponent) view).scrollRectToVisible(rect);
		} else {
			Point position = viewport.getViewPosition();
			Rectangle shown = new Rectangle(position, viewport.getExtentSize());
			if (!shown.contains(rect)) {
				// For a view that is not a Swing component, the rectangle's top left goes to the
				// viewport's origin, never below 0. This happens only when it is not shown whole.
				viewport.setViewPosition(new Point(Math.max(0, rect.x), Math.max(0, rect.y)));
			}
		}
	}

	/** The viewport that shows the component, or null when it is not in a scroll pane. */
	public static JViewport getViewport(Component component) {
		return component == null ? null : getEnclosingViewport(component);
	}

	/**
	 * The viewport that shows the component: its parent when that is one, or (when asked to
	 * search) the nearest viewport above it; null when there is none.
	 */
	public static JViewport findViewport(Component component, boolean searchAncestors) {
		if (component == null) {
			return null;
		}
		// The parent is always tried; ancestors only when asked.
		if (component.getParent() instanceof JViewport) {
			return (JViewport) component.getParent();
		}
		return searchAncestors ? (JViewport) SwingUtilities.getAncestorOfClass(JViewport.class, component) : null;
	}

	/** Makes the component's font larger by the given number of points. */
	public static void increaseFont(Component component, int amount) {
		Font font = component.getFont();
		if (font != null) {
			component.setFont(font.deriveFont(font.getSize2D() + amount));
		}
	}

	/** Makes the component's font smaller by the given number of points, down to 1 point. */
	public static void decreaseFont(Component component, int amount) {
		Font font = component.getFont();
		if (font != null) {
			// At least one point: 9 points less 10 gives 1.
			component.setFont(font.deriveFont(Math.max(1.0F, font.getSize2D() - amount)));
		}
	}

	/** All components inside the container, at any depth, parents before their children. */
	public static List<Component> getDescendants(Container container) {
		return ComponentFinder.collectComponents(container, new ArrayList<Component>());
	}

	/** Gives the tooltip the colours of the component it belongs to. */
	public static JToolTip applyColors(JToolTip tip, Color foreground, Color background) {
		if (tip != null) {
			tip.setForeground(foreground);
			tip.setBackground(background);
		}
		return tip;
	}

	// ---------------------------------------------------------------------------------------------
	// Sections, collapsible panels and labels of forms

	/** A collapsible section around the content, titled and with the resource's tooltip. */
	public static CollapsiblePanel createCollapsiblePanel(String title, Component content, Resource resource) {
		return new CollapsiblePanel(title, content, resource);
	}

	public static CollapsiblePanel createCollapsible(String title, Component content, Resource resource) {
		return createCollapsiblePanel(title, content, resource);
	}

	public static CollapsiblePane createCollapsiblePane(String title, Component content, Resource resource) {
		return createCollapsiblePanel(title, content, resource);
	}

	/** A collapsible section of a details page. */
	public static CollapsibleSection createSection(String title, JComponent content, Resource resource) {
		return new CollapsibleSection(title, content, resource);
	}

	/** A form under a section border with the title, and the insets around it. */
	public static FormBuilder createSection(String title, Insets insets) {
		FormBuilder form = new FormBuilder(createSectionBorder(title), insets);
		form.setOpaque(false);
		return form;
	}

	/** A form of a group of fields, framed by a titled border. */
	public static FormBuilder createGroupForm(String title) {
		return new FormBuilder(createTitledBorder(title));
	}

	/** The collapsible panel the component sits in, or null. */
	public static CollapsiblePanel findCollapsiblePanel(Component component) {
		return (CollapsiblePanel) SwingUtilities.getAncestorOfClass(CollapsiblePanel.class, component);
	}

	/** The dialogs of the window that show a title and a button row, shown or not. */
	public static List<HelpTitled> getTitledComponents(Window window) {
		List<HelpTitled> dialogs = new ArrayList<HelpTitled>();
		if (window == null) {
			return dialogs;
		}
		for (Window owned : window.getOwnedWindows()) {
			if (owned instanceof HelpTitled) {
				dialogs.add((HelpTitled) owned);
			}
			// Owned windows of owned windows are searched too, shown or not.
			dialogs.addAll(getTitledComponents(owned));
		}
		return dialogs;
	}

	/**
	 * An empty label that takes up spare space in a form: it may grow without bound along each axis
	 * whose weight is above zero.
	 */
	public static ResourceLabel createFiller(double weightX, double weightY) {
		// The cast picks the constructor that takes a Resource for the null.
		ResourceLabel filler = new ResourceLabel("", (Resource) null);
		// A zero maximum on an axis keeps it from growing there: createFiller(1, 0) fills only
		// across.
		filler.setMaximumSize(new Dimension(weightX > 0 ? Integer.MAX_VALUE : 0, weightY > 0 ? Integer.MAX_VALUE : 0));
		return filler;
	}

	/** The label of a parameter: its name with its unit in parentheses. */
	public static ResourceLabel createParamLabel(String name, String unit) {
		return new ResourceLabel(formatParamLabel(name, unit), (Resource) null);
	}

	/** A label showing the range of an integer value, as "[min - max]". */
	public static ResourceLabel createRangeLabel(int min, int max) {
		return createIntRangeLabel(min, max);
	}

	public static ResourceLabel createIntRangeLabel(long min, long max) {
		return new ResourceLabel(formatIntRange(min, max), (Resource) null);
	}

	public static ResourceLabel createFloatRangeLabel(double min, double max) {
		return new ResourceLabel(formatFloatRange(min, max), (Resource) null);
	}

	public static ResourceLabel createContinuousRangeLabel(double min, double max) {
		return new ResourceLabel(formatContinuousRange(min, max), (Resource) null);
	}
}
