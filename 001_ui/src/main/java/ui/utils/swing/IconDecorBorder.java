/*
 * Border that ComponentIconDecor installs around a component's original border. It paints the
 * inner border, then the decor's left icons from the leading inset edge and its right icons
 * backward from the trailing edge. Its insets are those of the inner border, widened by the icon
 * widths, so the component's content is pushed clear of the icons. The insets are computed once
 * and cached in the insets field, which the decor nulls after each change. iconAt repeats the
 * layout arithmetic to map a point to an icon.
 */
package ui.utils.swing;

import com.jidesoft.combobox.TreeComboBox;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;

import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.color.Colors;
import ui.utils.swing.graphics.AntialiasingHelper;
import ui.utils.swing.fields.ResourceTextField;

class IconDecorBorder extends AbstractBorder {

	/**
	 * The wrapped original border; when it is null, nothing is painted and the insets are empty.
	 */
	Border border;
	/**
	 * Cached insets; null means they must be recomputed.
	 */
	Insets insets;
	private ComponentIconDecor decor;
	final ComponentIconDecor owner;

	IconDecorBorder(ComponentIconDecor owner, ComponentIconDecor context, Border border) {
		super();
		this.owner = owner;
		this.decor = context;
		this.border = border;
	}

	public Border getInnerBorder() {
		return border;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		// Without an inner border nothing is painted, icons included.
		if (border == null || c == null || g == null) {
			return;
		}

		// read-only but enabled text fields get a double frame
		if (c instanceof ResourceTextField && ((ResourceTextField) c).isEditable() == false && c.isEnabled()) {
			Graphics2D g2 = (Graphics2D) g;

			g2.setStroke(AntialiasingHelper.stroke(1));

			int gapI = SwingUtils.scale(1.0F);

			// Example: width 100 with a 1 px gap draws the light rectangle at x + 1, 99 wide, and
			// the dark one at x + 2, 97 wide.
			int g2w = width - gapI;
			int g2h = height - gapI;

			g2.setColor(Colors.lightBorder());
			g2.drawRect(x + 1, y + 1, g2w, g2h);

			g2.setColor(Colors.darkBorder());
			int g2x = x + gapI + 1;
			int g2y = y + gapI + 1;
			g2w = g2w - gapI * 2;
			g2h = g2h - gapI * 2;

			// The hints are saved and restored so that antialiasing only affects the inner
			// rectangle.
			RenderingHints ren = g2.getRenderingHints();
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

			g2.drawRect(g2x, g2y, g2w, g2h);

			g2.setRenderingHints(ren);
		}

		border.paintBorder(c, g, x, y, width, height);

		Insets in = border.getBorderInsets(c);
		int xx = x + in.left;
		int yy = y + in.top;
		int s = decor.iconGap;
		for (int i = 0; i < decor.leftIcons.size(); i++) {
			Icon icon = decor.leftIcons.get(i);
			// Centres the icon between the top and bottom insets: height 24, insets 2 and 2, icon
			// 16 and y 0 give yy = 2 + (24 - 2 - 2 - 16) / 2 = 4. The right icons reuse the last
			// yy.
			yy += (height - yy - in.bottom - icon.getIconHeight()) / 2;
			icon.paintIcon(c, g, xx, yy);
			xx += s + icon.getIconWidth();
		}
		// Right icons are placed last to first, each to the left of the one before, so the list's
		// last icon sits nearest the trailing edge, one gap in from it.
		xx = x + width - in.right;
		for (int i = decor.rightIcons.size() - 1; i >= 0; i--) {
			Icon icon = decor.rightIcons.get(i);
			xx -= s + icon.getIconWidth();
			icon.paintIcon(c, g, xx, yy);

		}

	}

	public Icon iconAt(Component c, Point pt) {
		// Fallback insets, used when asking the inner border throws.
		Insets in = new Insets(3, 4, 3, 4);
		try {
			in = border.getBorderInsets(c);
		} catch (Exception e) {
		}

		// Positions are relative to the component, without the x and y offsets that paintBorder
		// receives, and both ends of each icon's span count as hits.
		int xx = in.left;
		int yy = in.top;
		int s = decor.iconGap;
		for (int i = 0; i < decor.leftIcons.size(); i++) {
			Icon icon = decor.leftIcons.get(i);
			if (xx <= pt.x && pt.x <= xx + icon.getIconWidth()) {
				return icon;
			}
			xx += s + icon.getIconWidth();
		}
		// Right-side hit areas are measured leftward from a point iconGap plus 2 px inside the
		// right inset, starting with the last icon.
		xx = c.getWidth() - in.right - decor.iconGap - 2;
		for (int i = decor.rightIcons.size() - 1; i >= 0; i--) {
			Icon icon = decor.rightIcons.get(i);
			if (xx - icon.getIconWidth() <= pt.x && pt.x <= xx) {
				return icon;
			}
			xx -= s + icon.getIconWidth();
		}

		return null;
	}

	@Override
	public Insets getBorderInsets(Component c) {
		// Insets are computed lazily; the early empty results are not cached, so they are tried
		// again on the next call.
		if (insets == null) {
			JComponent jc = (JComponent) c;

			if (border == null) {
				return SwingUtils.emptyInsets();
			}
			try {
				if (this.border.getBorderInsets(c) == null) {
					return SwingUtils.emptyInsets();
				}
			} catch (Exception e) {
				return SwingUtils.emptyInsets();
			}

			// The inner border's insets are cloned, so widening them leaves that border's own
			// Insets object untouched.
			insets = (Insets) this.border.getBorderInsets(c).clone();
			insets.left += decor.leftWidth() + SwingUtils.scale(2.0F);
			insets.right += decor.rightWidth() + decor.iconGap + SwingUtils.scale(2.0F);

			FontMetrics metrics = jc.getFontMetrics(jc.getFont());
			// When the icons are taller than a text line, half the difference goes above and half
			// below, truncated to int: icons 20 high with a font height of 15 give 5, so each side
			// grows by 2.
			double dif = (decor.getIconHeight() - metrics.getHeight());
			if (dif > 0) {
				insets.top += dif / 2;
				insets.bottom += dif / 2;
			}
		}
		// For a TreeComboBox only the computed left inset is used; top, bottom and right get fixed
		// scaled values in a new Insets object.
		if (this.owner.component instanceof TreeComboBox) {
			return new Insets(SwingUtils.scale(2.0F), insets.left, SwingUtils.scale(2.0F), SwingUtils.scale(2.0F));
		}
		return insets;
	}

	@Override
	public boolean isBorderOpaque() {
		// Under Synthetica the border always reports itself opaque.
		if (LookAndFeelManager.isSynthetica()) {
			return true;
		}
		return super.isBorderOpaque();
	}

}
