package ui.docking;

import com.jidesoft.plaf.UIDefaultsLookup;
import com.jidesoft.plaf.basic.BasicJideButtonUI;
import com.jidesoft.swing.JideButton;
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

/** 
 * Specific look to show the docking targets on a pane. 
 */
class DockButtonUI extends BasicJideButtonUI {
	
	private final boolean mirrored;
	private Color selectedBackground, rolloverBackground,
		background;
	
	/**
	 * The component argument is unused; every call returns a new UI that holds only the mirrored
	 * flag.
	 */
	public static ComponentUI create(final JComponent b, final boolean mirrored) {
		return new DockButtonUI(mirrored);
	}
		
	private DockButtonUI(final boolean mirrored) {
		super();
		
		// assign mirrored
		this.mirrored = mirrored;
		// setup colors
		installDefaults();
	}
	
	/** 
	 * Installation of the UI-default values. 
	 */
	private void installDefaults() {
		// Read once, at construction. Any of these may be null: selected and rollover then fall
		// back to the background darkened by 0.6.
		this.selectedBackground = UIDefaultsLookup.getColor("HToggleViewButton.selectedBackground");
		this.rolloverBackground = UIDefaultsLookup.getColor("HToggleViewButton.rolloverBackground");
		this.background = UIDefaultsLookup.getColor("HToggleViewButton.background");
	}

	/** 
	 * Paints the rounded background in the color of the current button state.
	 */
	protected void paintBackground(final Graphics g, final AbstractButton b) {
		final Rectangle r = new Rectangle(0, 0, b.getWidth(), b.getHeight());
		final int state = JideSwingUtilities.getButtonState(b);
		// compose our colors, then polish them
		Color 
			bg = this.background,
			effectiveBg = bg;
		// States come from JideSwingUtilities: 1 and 3 use the selected color, 2 the rollover
		// color, 5 a grayscale derived background, and every other state the plain background.
		switch (state) {
			case 1:
			case 3: {
				if (this.selectedBackground == null) {
					bg = ColorUtils.getDerivedColor(this.background, 0.6f);
				} else {
					bg = this.selectedBackground;
				}
				effectiveBg = bg;
				break;
			}
				
			case 2: {
				if (this.rolloverBackground == null) {
					bg = ColorUtils.getDerivedColor(this.background, 0.6f);
				} else {
					bg = this.rolloverBackground;
				}
				effectiveBg = bg;
				break;
			}
				
			// Falls through into default, which does nothing.
			case 5: {
				if (this.background != null) {
					effectiveBg = ColorUtils.getDerivedColor(this.background, 0.6f);
					effectiveBg = ColorUtils.toGrayscale(effectiveBg);
				}
			}
				
			default: {
			}
		}
		
		final Graphics2D g2 = (Graphics2D) g;
		final Object oldAntialiasing = JideSwingUtilities.setupShapeAntialiasing(g);
		// Width and height are reduced by 1 so the 1 pixel outline stays inside the component
		// bounds; corner size is 3.
		final Shape s = createRoundedShape(0, 0, r.width - 1, r.height - 1, 3);
		if (effectiveBg != null) {
			JideSwingUtilities.fillGradient(g2, s, effectiveBg, effectiveBg, false);
		}
		
		// The outline uses the fill color, so no contrasting edge is drawn.
		final Color borderColor = effectiveBg;
		if (borderColor != null) {
			g2.setStroke(new BasicStroke(1.0f));
			g2.setPaint(borderColor);
			g2.draw(s);
		}
		// Restores the previous antialiasing hint so later painting on this Graphics is
		// unaffected.
		JideSwingUtilities.restoreShapeAntialiasing(g, oldAntialiasing);
	}
	
	/**
	 * Mirrored rounds only the right corners and leaves the path open, so the left edge is not
	 * stroked. Unmirrored rounds the left corners and returns to its start. E.g. width 99, corner
	 * 3: the top edge runs to x=96, then curves to (99,3).
	 */
	private Shape createRoundedShape(final int x, final int y, final int width, final int height, final int corner) {
		// get the path
		final GeneralPath path = new GeneralPath();
		if (this.mirrored) {
			// top left
			path.moveTo(x, y);
			// move to right
			path.lineTo(x + width - corner, y);
			// rounded corner
			path.quadTo(x + width, y, x + width, y + corner);
			// bottom
			path.lineTo(x + width, y + height - corner);
			// bottom-right corner, rounded
			path.quadTo(x + width, y + height, x + width - corner, y + height);
			// NOTE the straight line to bottomleft, too
			path.lineTo(x, y + height);
			
		} else {
			// top left, rounded corner
			path.moveTo(x + corner, y);
			// move to right
			path.lineTo(x + width, y);
			// bottom
			path.lineTo(x + width, y + height);
			// NOTE the straight line to bottomleft, too
			path.lineTo(x + corner, y + height);
			// bottom left corner, rounded
			path.quadTo(x, y + height, x, y + height - corner);
			// left edge
			path.lineTo(x, y + corner);
			// and finally the rounded corner
			path.quadTo(x, y, x + corner, y);
		}
		return path;
	}
	
	@Override
	protected void paintText(final Graphics g, final JComponent b, final Rectangle textRect, final String text) {
		final AbstractButton button = (AbstractButton) b;
		boolean isVertical = false;
		
		if (JideSwingUtilities.getOrientationOf(b) == JideButton.VERTICAL) {
			isVertical = true;
		}
		final ButtonModel model = button.getModel();
		final FontMetrics fm = g.getFontMetrics();
		
		// must be checked to be clear about the mnemonic
		final int mnemonicIndex = button.getDisplayedMnemonicIndex();
		
		if (isVertical) {
			// mirrored for base text rotated left 
			int xPos, yPos;			
			if (this.mirrored) {
				// Mirrored text is rotated 270 degrees and runs bottom to top, so y starts at
				// height minus textRect.y; half the ascent centres the glyphs across the width.
				xPos = textRect.x + textRect.width / 2 + fm.getAscent() / 2 - 1;
				yPos = b.getHeight() - textRect.y + getTextShiftOffset();
			} else {
				xPos = textRect.x + fm.getAscent() / 2 - 1;
				yPos = textRect.y + getTextShiftOffset();
			}
			// Translation and rotation act on a copy, which is disposed afterwards, so the
			// caller's Graphics keeps its transform.
			final Graphics2D g2 = (Graphics2D) g.create();
			g2.translate(xPos, yPos);
			g2.rotate(this.mirrored ? Math.toRadians(270) : Math.toRadians(90));
			if (model.isEnabled()) {
				// paint the text normally
				g2.setColor(getForegroundOfState(button));
				JideSwingUtilities.drawStringUnderlineCharAt(button, g2, text, mnemonicIndex, 0, 0);
			} else {
				// paint the text disabled
				Color fc = UIDefaultsLookup.getColor("Button.disabledForeground");
				// Without a look-and-feel disabled color, a darker shade of the button background
				// is used.
				if (fc == null) {
					fc = button.getBackground().darker();
				}
				g2.setColor(fc);
				JideSwingUtilities.drawStringUnderlineCharAt(button, g2, text, mnemonicIndex, 0, 0);
			}
			g2.dispose();
		} else {
			super.paintText(g, b, textRect, text);
		}
	}	
}
