package ui.utils.swing.button;

import com.jidesoft.swing.JideSwingUtilities;
import com.jidesoft.utils.SecurityUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

import ui.icons.IconSet;
import ui.utils.AppEnvironment;
import ui.utils.lnf.LookPainter;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.Colors;
import ui.utils.swing.graphics.AntialiasingHelper;

/**
 * This class paints the small buttons used in a tabbed pane.
 *
 */
public class SplitArrowPainter {

	private final int buttonSize;
	private int style; 
	private LookPainter painter;

	/**
	 * Creates a button painter to paint a button with the given style.
	 * 
	 * @param style
	 *            the button style
	 */
	public SplitArrowPainter(int style) {
		this.style = style;
		painter = new LookPainter();
		// Styles other than 0 and the modern style 5 take their size from this look-and-feel
		// default, which is 0 if unset.
		buttonSize = UIManager.getDefaults().getInt("JideTabbedPane.buttonSize");
	}

	/**
	 * returns optional button icon
	 * @return may be null
	 */
	public Icon getIcon(){
		// In the modern look only style 0 has an icon; elsewhere style 5 also gets the list icon.
		if(AppEnvironment.isModernLook()){
			switch(style){
			case 0:{
				return IconSet.closeButtonIcon();
			}default:{
				return null;
			}
			}
		}else{
			switch(style){
			case 5:{
				return IconSet.LIST.getButtonIcon();
			}case 0:{
				return IconSet.closeButtonIcon(); 
			}default:{
				return null;
			}
			}
		}
	}

	public int paddedX(int x) {
		// The modern style 5 gets 6 scaled pixels of padding; otherwise style 0 gets none and
		// others get 2 raw pixels.
		if (AppEnvironment.isModernLook() && style==5) {
			return x + SwingUtils.scale(6.0F);
		}
		switch(style) {
		case 0:
			return x;
		default:
			return x + 2;
		}
	}

	public int paddedY(int y) {
		if (AppEnvironment.isModernLook() && style==5) {
			return y + SwingUtils.scale(6.0F);
		}
		switch(style) {
		case 0:
			return y;
		default:
			return y + 2;
		}
	}

	public boolean shouldPaint() {
		// In the modern look only styles 0 and 5 paint; the classic look paints every style.
		return AppEnvironment.isModernLook() ? (style == 5 || style==0) : true;
	}

	public Color getForegroundColor() {
		return Colors.buttonForeground();
	}

	public Color getShadowColor() {
		return Colors.buttonShadow();
	}

	public Color getPressedShadowColor() {
		return getShadowColor();
	}

	public Color getFillColor() {
		return Colors.buttonFill();
	}

	public Dimension getPreferredSize() {
		if(AppEnvironment.isModernLook() && shouldPaint() && style == 5){
			return SwingUtils.scaleSize(new Dimension(18, 18));
		}
		// Style 0 is a fixed 20x20 scaled square; others use the tabbed pane's button size without
		// scaling.
		return (style == 0? SwingUtils.scaleSize(new Dimension(20, 20)) : new Dimension(buttonSize, buttonSize) );
	}

	/**
	 * Paints the button at the given position.
	 * 
	 * @param c
	 *            the component.
	 * @param g
	 *            the Graphics context.
	 * @param active
	 *            a true value indicates that the tab is currently active.
	 * @param pressed
	 *            a true value indicates that the button is currently in
	 *            pressed state.
	 * @param hover
	 *            a true value indicates that the mouse hovers over the button.
	 * @param disabled
	 *            a true value indicates that the button is disabled.
	 * @param width
	 *            the width of the button.
	 * @param height
	 *            the height of the button.
	 * @param direction
	 *            the tab's and therefore the buttons direction;
	 *            {@link SwingConstants#TOP} and {@link SwingConstants#BOTTOM}
	 *            paint vertical arrows.
	 * @param paintBackground
	 *            a true value indicates that the background for the button
	 *            should be painted.
	 */
	public void paintButton(AbstractButton c, Graphics g, boolean active,
			boolean pressed, boolean hover, boolean disabled, int width, int height, int direction, boolean paintBackground) {
		// Falls back to the drawn glyph when no icon applies for this style and look.
		if (getIcon()==null || painter==null) {
			paintGlyph(g, active, pressed, hover, disabled, width, height, direction);
		} else {
			Rectangle rect = new Rectangle(0,0, width, height);

			int state = JideSwingUtilities.getButtonState(c);
			// A pressed or hover state always paints a background, ignoring paintBackground, with
			// orientation fixed at 0.
			if (state != 0) {
				painter.paintButtonBackground(c, g, rect, 0, state);
			} else if (paintBackground) {
				painter.paintButtonBackground(c, g, rect, JideSwingUtilities.getOrientationOf(c), state);
				if ("true".equals(SecurityUtils.getProperty("shadingtheme", "false"))) {
					JideSwingUtilities.fillGradient(g, rect, JideSwingUtilities.getOrientationOf(c));
				}
			}


			Icon icon=getIcon();
			//calculate center position
			int x=(width-icon.getIconWidth())/2;
			// The extra 1 moves the icon one pixel down from exact center.
			int y=(height-icon.getIconHeight())/2+1;
			icon.paintIcon(c,g,x,y);
		}

	}

	public void paintGlyph(Graphics g, boolean active, boolean pressed, boolean hover,
			boolean disabled, int width, int height, int direction) {

		// Guards direct callers, since paintButton only reaches here when there is no icon.
		if(getIcon()!=null){ //glyph is only painted when there is no icon
			return;
		}

		// Inactive tabs never show a pressed or hover frame.
		if (!active) {
			pressed = false;
			hover = false;
		}

		// Pressed with hover swaps the shadow colors of pressed alone, but both currently return
		// the same color.
		if (pressed && hover) {
			g.setColor(getFillColor());
			g.fillRect(0, 0, width, height);
			g.setColor(getPressedShadowColor());
			g.drawLine(0, 0, width - 1, 0);
			g.drawLine(0, height - 2, 0, 1);
			g.setColor(getShadowColor());
			g.drawLine(width - 1, 1, width - 1, height - 2);
			g.drawLine(width - 1, height - 1, 0, height - 1);
		} else if (pressed) {
			g.setColor(getFillColor());
			g.fillRect(0, 0, width, height);
			g.setColor(getShadowColor());
			g.drawLine(0, 0, width - 1, 0);
			g.drawLine(0, height - 2, 0, 1);
			g.setColor(getPressedShadowColor());
			g.drawLine(width - 1, 1, width - 1, height - 2);
			g.drawLine(width - 1, height - 1, 0, height - 1);
		}

		g.setColor(getForegroundColor());

		// Halving by shift; for example width 15 gives centerX 7.
		int centerX = width >> 1;
		int centerY = height >> 1;

		switch (style) {
		case 0: {
			if (disabled && !pressed) {
				return;
			}
			// The active cross doubles each stroke one pixel left for a bolder X.
			if (active) {
				g.drawLine(centerX - 3, centerY - 3, centerX + 3, centerY + 3);
				g.drawLine(centerX - 4, centerY - 3, centerX + 2, centerY + 3);
				g.drawLine(centerX + 3, centerY - 3, centerX - 3, centerY + 3);
				g.drawLine(centerX + 2, centerY - 3, centerX - 4, centerY + 3);
			} else {
				g.drawLine(centerX - 3, centerY - 3, centerX + 3, centerY + 3);
				g.drawLine(centerX + 3, centerY - 3, centerX - 3, centerY + 3);
			}
			break;
		}

		case 1: {
			if (direction == SwingConstants.BOTTOM || direction == SwingConstants.TOP) {
				int xPoints = centerX + 2;
				int yPoints = centerY;
				// The arrow spans a quarter of the height above and below center; height 16 gives
				// delta 4.
				int delta = height / 4;

				if (active) {
					for (int i = delta; i > 0; i--) {
						g.drawLine(xPoints - i, yPoints - i, xPoints - i, yPoints + i);
					}
					g.drawLine(xPoints, yPoints, xPoints, yPoints);
				} else {
					g.drawLine(xPoints - delta, yPoints - delta, xPoints, yPoints);
					g.drawLine(xPoints - delta, yPoints - delta, xPoints - delta, yPoints + delta);
					g.drawLine(xPoints - delta, yPoints + delta, xPoints, yPoints);
				}
			} else {
				int xPoints = centerX + 3;
				int yPoints = centerY - 2;
				if (active) {
					g.drawLine(xPoints - 8, yPoints, xPoints, yPoints);
					g.drawLine(xPoints - 7, yPoints + 1, xPoints - 1, yPoints + 1);
					g.drawLine(xPoints - 6, yPoints + 2, xPoints - 2, yPoints + 2);
					g.drawLine(xPoints - 5, yPoints + 3, xPoints - 3, yPoints + 3);
					g.drawLine(xPoints - 4, yPoints + 4, xPoints - 4, yPoints + 4);
				}
				else {
					g.drawLine(xPoints - 8, yPoints, xPoints, yPoints);
					g.drawLine(xPoints - 8, yPoints, xPoints - 4, yPoints + 4);
					g.drawLine(xPoints - 4, yPoints + 4, xPoints, yPoints);
				}
			}
			break;
		}

		case 2: {
			if (direction == SwingConstants.BOTTOM || direction == SwingConstants.TOP) {
				int xPoints = centerX - 3;
				int yPoints = centerY;
				int delta = height / 4;
				if (active) {
					g.drawLine(xPoints, yPoints, xPoints, yPoints);
					for (int i = 1; i <= delta; i++) {
						g.drawLine(xPoints + i, yPoints - i, xPoints + i, yPoints + i);
					}
				} else {
					g.drawLine(xPoints, yPoints, xPoints + delta, yPoints - delta);
					g.drawLine(xPoints, yPoints, xPoints + delta, yPoints + delta);
					g.drawLine(xPoints + delta, yPoints - delta, xPoints + delta, yPoints + delta);
				}
			} else {
				int xPoints = centerX - 5;
				int yPoints = centerY + 3;

				if (active) {
					g.drawLine(xPoints, yPoints, xPoints + 8, yPoints);
					g.drawLine(xPoints + 1, yPoints - 1, xPoints + 7, yPoints - 1);
					g.drawLine(xPoints + 2, yPoints - 2, xPoints + 6, yPoints - 2);
					g.drawLine(xPoints + 3, yPoints - 3, xPoints + 5, yPoints - 3);
					g.drawLine(xPoints + 4, yPoints - 4, xPoints + 4, yPoints - 4);
				} else {
					g.drawLine(xPoints, yPoints, xPoints + 8, yPoints);
					g.drawLine(xPoints, yPoints, xPoints + 4, yPoints - 4);
					g.drawLine(xPoints + 8, yPoints, xPoints + 4, yPoints - 4);
				}
			}
			break;
		}



		case 5: { // three horizontal lines

			int lineW=SwingUtils.scale(2.0F);
			// Five bands fit in the height minus two line widths; for example height 20 with lineW
			// 2 gives lineH 3.
			int lineH=( height-2* lineW)/5;

			int inset=SwingUtils.scale(2.0F);
			int leftW=inset+lineW;
			int rightW=width-2*lineW;

			int linesHeight=5*//five lines
					lineH+ // line width
					2*lineW+
					inset;

			int topH=lineW;
			int freeSpareH=height-linesHeight;
			// Centering only happens with at least 2 spare pixels, otherwise the lines start lineW
			// from the top.
			if(freeSpareH>=2){// center the lines in the spare room
				topH+=freeSpareH/2;
			}

			// Three lines with one lineH gap between them; for example topH 2 and lineH 3 draws at
			// 5, 11 and 17.
			int levelH=topH+lineH; 
			((Graphics2D) g).setStroke(AntialiasingHelper.createStroke(lineH));
			g.drawLine(leftW, levelH, rightW, levelH); 
			levelH+=2*lineH;
			g.drawLine(leftW, levelH, rightW, levelH); 
			levelH+=2*lineH;
			g.drawLine(leftW, levelH, rightW, levelH);      
			break;
		}



		default:
			break;
		}

	}

}
