/*
 * A UI delegate, installed by CompactButton.updateUI, that fills a gradient chosen by the button
 * state, outlines it with a path open on the left and rounded on the right, and draws rotated text
 * for one orientation. The pressed, rollover and control colors are read once per instance from
 * the JIDE ThemePainter, with fallbacks when the painter lacks a pair. createUI returns a new
 * delegate per component, so each button reads the theme when its UI is installed.
 */
package ui.utils.swing.button;

import com.jidesoft.plaf.UIDefaultsLookup;
import com.jidesoft.plaf.basic.BasicJideButtonUI;
import com.jidesoft.plaf.basic.ThemePainter;
import com.jidesoft.swing.ComponentStateSupport;
import com.jidesoft.swing.JideSwingUtilities;
import com.jidesoft.utils.ColorUtils;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.GeneralPath;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;

import ui.utils.swing.color.Colors;

class RoundedButtonUI extends BasicJideButtonUI
{
	/**
	 * Ignores the component and makes a new instance each time, so no state is shared between
	 * buttons.
	 */
	public static ComponentUI createUI(JComponent c)
	{
		return new RoundedButtonUI();
	}

	/* ThemePainter colors resolved once at construction */
	private Color pressedLight, pressedDark;
	private Color rolloverLight, rolloverDark;
	private Color controlLight, controlDark;

	private RoundedButtonUI()
	{
		initColors();
	}

	private void initColors()
	{
		// The painter must be registered under this key; a pair falls back to one UIDefaults color
		// for both ends, giving a flat fill, whenever either end is missing.
		ThemePainter p = (ThemePainter) UIDefaultsLookup.get("Theme.painter");
		pressedDark = p.getColor("selection.PressedDk");
		pressedLight = p.getColor("selection.PressedLt");
		if (pressedDark == null || pressedLight == null)
		{
			pressedDark = UIDefaultsLookup.getColor("JideButton.selectedAndFocusedBackground");
			pressedLight = pressedDark;
		}

		rolloverDark = p.getColor("selection.RolloverDk");
		rolloverLight = p.getColor("selection.RolloverLt");
		if (rolloverDark == null || rolloverLight == null)
		{
			rolloverDark = UIDefaultsLookup.getColor("JideButton.focusedBackground");
			rolloverLight = rolloverDark;
		}

		controlLight = p.getColor("controlLt");
		controlDark = p.getColor("controlDk");
		if (controlLight == null || controlDark == null)
		{
			controlLight = Color.white;
			// Both control colors are replaced together so the pair stays consistent.
			controlDark = new Color(220, 220, 220);
		}
	}

    protected void paintBackground(Graphics g, AbstractButton b)
    {
		// State codes are mapped to colors: 1 uses the pressed pair, 2 and 3 the rollover pair, 5
		// a grayscale rollover pair, and 0 the button background; any other code leaves both
		// colors null, so only the border is drawn.
		Rectangle rc = new Rectangle(0, 0, b.getWidth(), b.getHeight());
		int state = JideSwingUtilities.getButtonState(b);
		Color c1 = null, c2 = null;
		Color baseColor = null;
		// state codes as returned by JideSwingUtilities.getButtonState
		switch (state)
		{
			case 0:
			{
				Color background = b.getBackground();
				c1 = background;
				c2 = background;
				break;
			}
			case 1:
			{
				if (b instanceof ComponentStateSupport)
				{
					baseColor = ((ComponentStateSupport)b).getBackgroundOfState(state);
				}
				// A background set on the button itself, not a UIResource default, overrides the
				// theme colors; code 1 derives 0.4 then 0.6, codes 2 and 3 the reverse, so the
				// gradient runs the other way.
				if (baseColor != null && !(baseColor instanceof UIResource))
				{
					c1 = ColorUtils.getDerivedColor(baseColor, 0.4f);
					c2 = ColorUtils.getDerivedColor(baseColor, 0.6f);
				}
				else
				{
					c1 = pressedDark;
					c2 = pressedLight;
				}
				break;
			}
			case 2:
			case 3:
			{
				if (b instanceof ComponentStateSupport)
				{
					baseColor = ((ComponentStateSupport) b).getBackgroundOfState(state);
				}
				if (baseColor != null && !(baseColor instanceof UIResource))
				{
					c1 = ColorUtils.getDerivedColor(baseColor, 0.6f);
					c2 = ColorUtils.getDerivedColor(baseColor, 0.4f);
				}
				else
				{
					c1 = rolloverLight;
					c2 = rolloverDark;
				}
				break;
			}
			case 5:
			{
				if (b instanceof ComponentStateSupport)
				{
					baseColor = ((ComponentStateSupport) b).getBackgroundOfState(state);
				}
				if (baseColor != null && !(baseColor instanceof UIResource))
				{
					c1 = ColorUtils.toGrayscale(ColorUtils.getDerivedColor(baseColor, 0.6f));
					c2 = ColorUtils.toGrayscale(ColorUtils.getDerivedColor(baseColor, 0.4f));
				}
				else
				{
					c1 = ColorUtils.toGrayscale(rolloverLight);
					c2 = ColorUtils.toGrayscale(rolloverDark);
				}
				break;
			}
		}

		Graphics2D g2d = (Graphics2D) g;
		Object oldAntialiasingHint = JideSwingUtilities.setupShapeAntialiasing(g);

		// The path is 2 pixels smaller than the component so the 1-pixel stroke on the right and
		// bottom stays inside; a 40 by 24 button gives a 38 by 22 path with 5-pixel corners.
		Shape shape = roundedRect(0, 0, rc.width - 2, rc.height - 2, 5);
		if (c1 != null && c2 != null)
		{
			JideSwingUtilities.fillGradient(g2d, shape, c1, c2, false);
		}

		// With no border color set, only the fill is drawn.
		Color borderColor = Colors.borderColor;
		if (borderColor != null)
		{
			g2d.setStroke(new BasicStroke(1));
			g2d.setPaint(borderColor);
			g2d.draw( shape );
		}

		JideSwingUtilities.restoreShapeAntialiasing(g, oldAntialiasingHint);
	}

	/* Open shape rounded on the right-hand corners only */
	private Shape roundedRect(int x, int y, int lx, int ly, int d)
	{
		// The path is never closed: fill closes it implicitly, while draw leaves the left edge
		// without a line.
		GeneralPath p = new GeneralPath();
		p.moveTo(x, y);
		p.lineTo(x + lx - d, y);
		p.quadTo(x + lx, y, x + lx, y + d);
		p.lineTo(x + lx, y + ly - d);
		p.quadTo(x + lx, y + ly, x + lx - d, y + ly);
		p.lineTo(x, y + ly);
		return p;
	}

	@Override
	protected void paintText(Graphics g, JComponent component, Rectangle textRect, String text)
	{
		AbstractButton b = (AbstractButton) component;
		// Only a component orientation of 1 takes the rotated branch below; any other value falls
		// through to the superclass painting.
		int orientation = 1;
		int c = JideSwingUtilities.getOrientationOf(component);
		if (c == 1)
		{
			orientation = 0;
		}
		ButtonModel model = b.getModel();
		FontMetrics fontMetrics = g.getFontMetrics();
		int itemIndex      = b.getDisplayedMnemonicIndex();
		if (orientation == 0)
		{
			Graphics2D g2d = (Graphics2D) g.create();
			// Moves the origin to the text rectangle's horizontal center offset by half the
			// ascent, and near the bottom edge; rotating 270 degrees then draws the string upward
			// from there, and the text shift offset moves it while pressed.
			g2d.translate(textRect.x + textRect.width / 2 + fontMetrics.getAscent() / 2 - 1, component.getHeight() - textRect.y + getTextShiftOffset());
			g2d.rotate( Math.toRadians(270) );
		    /* Draw the Text */
		    if(model.isEnabled()) {
			/*** paint the text normally */
		    	g2d.setColor(getForegroundOfState(b));
		    	JideSwingUtilities.drawStringUnderlineCharAt( b, g2d, text, itemIndex, 0, 0);
		    }
		    else {
			/*** paint the text disabled ***/
		    	Color disabledForeground = UIDefaultsLookup.getColor("Button.disabledForeground");
		    	// Without a UIDefaults disabled color, a darker shade of the background is used.
		    	g2d.setColor(disabledForeground == null ? b.getBackground().darker() : disabledForeground);
		    	JideSwingUtilities.drawStringUnderlineCharAt( b, g2d, text, itemIndex, 0, 0);
		    }
			// The rotation was applied to a copy, so disposing it leaves the caller's Graphics
			// untransformed.
			g2d.dispose();
		}
		else
			super.paintText(g, component, textRect, text);
	}
}
