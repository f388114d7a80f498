package ui.utils.setup;

import java.awt.Color;

import com.jidesoft.swing.JideTabbedPane;

import ui.utils.swing.color.Colors;

/**
 * The colors of the tabs of a tabbed pane: the selected tab in the tab color of the look (or one
 * given), the other tabs in the pane's own colors (or those given), with a gradient from a
 * lighter top.
 */
public class TabColorProvider implements JideTabbedPane.GradientColorProvider {

	/** The pane whose tabs are colored. */
	protected final JideTabbedPane tabbedPane;

	private final Color background;
	private final Color foreground;
	private final Color topBackground;
	private final Color selectedBackground;
	private final float gradientRatio;

	/** The tab color of the look for the selected tab, the pane's colors for the others. */
	public TabColorProvider(JideTabbedPane tabbedPane) {
		// The other tabs take the pane's own colors, and the gradient reaches half way down the
		// tab.
		this(tabbedPane, null, null, null, Colors.getTabColor(), 0.5F);
	}

	/**
	 * @param background
	 *            the background of the tabs that are not selected; null for the pane's
	 * @param foreground
	 *            the text color of the tabs; null for the pane's
	 * @param topBackground
	 *            the color at the top of a tab's gradient; null for a lighter background
	 * @param selectedBackground
	 *            the background of the selected tab; null for that of the others
	 * @param gradientRatio
	 *            how far down the tab the gradient goes, from 0 to 1
	 */
	public TabColorProvider(JideTabbedPane tabbedPane, Color background, Color foreground, Color topBackground,
			Color selectedBackground, float gradientRatio) {
		this.tabbedPane = tabbedPane;
		this.background = background;
		this.foreground = foreground;
		this.topBackground = topBackground;
		this.selectedBackground = selectedBackground;
		this.gradientRatio = gradientRatio;
	}

	@Override
	public Color getBackgroundAt(int tabIndex) {
		// The selected tab has a color of its own only when one is given. Otherwise it shares the
		// background of the others.
		if (tabIndex == tabbedPane.getSelectedIndex() && selectedBackground != null) {
			return selectedBackground;
		}
		return background != null ? background : tabbedPane.getBackground();
	}

	@Override
	public Color getForegroundAt(int tabIndex) {
		return foreground != null ? foreground : tabbedPane.getForeground();
	}

	@Override
	public float getGradientRatio(int tabIndex) {
		return gradientRatio;
	}

	@Override
	public Color getTopBackgroundAt(int tabIndex) {
		if (topBackground != null) {
			return topBackground;
		}
		// The top is lightened from the tab's own bottom color, so a selected tab lightens its
		// selected color.
		Color bottom = getBackgroundAt(tabIndex);
		// This blends half way to white. A bottom of (100, 150, 200) gives a top of (177, 202,
		// 227).
		return bottom == null ? null : blend(bottom, Color.WHITE);
	}

	/** Half way between the two colors. */
	private static Color blend(Color first, Color second) {
		// Integer halves round down, and the result is opaque whatever the alpha of the inputs.
		return new Color((first.getRed() + second.getRed()) / 2, (first.getGreen() + second.getGreen()) / 2,
				(first.getBlue() + second.getBlue()) / 2);
	}
}
