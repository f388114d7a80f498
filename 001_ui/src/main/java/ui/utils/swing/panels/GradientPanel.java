/*
 * Paints an opaque panel's whole area as a gradient from a start color to an end color, vertical
 * or horizontal, through a JIDE utility. A non-opaque panel is painted by JPanel as usual. The
 * colors can be changed later with setColors.
 */
package ui.utils.swing.panels;

import com.jidesoft.plaf.UIDefaultsLookup;
import com.jidesoft.plaf.basic.ThemePainter;
import com.jidesoft.swing.JideSwingUtilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.plaf.UIResource;

/**
 * Panel painting its background as a gradient when opaque.
 */

public class GradientPanel extends JPanel implements UIResource{

	private Color _startColor;
	private Color _endColor;
	/**
	 * Boxed from the boolean passed to setColors; every constructor calls setColors, so it is set
	 * before painting.
	 */
	private Boolean _vertical;

	public GradientPanel() {
		this(true);
	}

	public GradientPanel(final boolean isVertical_) {
		// Starts at white and ends at the dark background of the "Theme.painter" UI default, which
		// must be a JIDE ThemePainter.
		this(new BorderLayout(), Color.white, ((ThemePainter) UIDefaultsLookup.get("Theme.painter")).getBackgroundDk(), isVertical_);
	}

	public GradientPanel(final Color endColor_) {
		this(new BorderLayout(), Color.white, endColor_, true);
	}

	public GradientPanel(final LayoutManager layout_,
			final Color startColor_, final Color endColor_,
			final boolean vertical_) {
		super(layout_);
		setColors(startColor_, endColor_, vertical_);
	}

	public void setColors(final Color startColor_, final Color endColor_,
			final boolean vertical_) {
		_startColor = startColor_;
		_endColor = endColor_;
		_vertical = vertical_;
	}

	@Override
	protected void paintComponent(final Graphics g_) {
		// When opaque, the gradient covers the full width and height in place of the normal
		// background fill.
		if (isOpaque())
		{
			final Rectangle rect = new Rectangle(0, 0, getWidth(), getHeight());
			JideSwingUtilities.fillGradient((Graphics2D) g_, rect, _startColor,
					_endColor, _vertical.booleanValue());

		} else {
			super.paintComponent(g_);
		}
	}

}
