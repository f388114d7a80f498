package ui.utils.swing.icon;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Icons made of other icons.
 */
public class IconUtils {

	private IconUtils() {
	}

	/**
	 * The two icons side by side, the first on the left, both centred on the height of the taller;
	 * a null icon takes no room.
	 */
	public static Icon combine(final Icon left, final Icon right) {
		// A null on either side returns the other icon itself, not a wrapper; both null gives
		// null.
		if (left == null) {
			return right;
		}
		if (right == null) {
			return left;
		}
		return new Icon() {

			@Override
			public void paintIcon(Component component, Graphics g, int x, int y) {
				int height = getIconHeight();
				// Each icon is centred on the taller height; with heights 16 and 10, the shorter
				// is drawn 3 pixels lower.
				left.paintIcon(component, g, x, y + (height - left.getIconHeight()) / 2);
				right.paintIcon(component, g, x + left.getIconWidth(), y + (height - right.getIconHeight()) / 2);
			}

			@Override
			public int getIconWidth() {
				return left.getIconWidth() + right.getIconWidth();
			}

			@Override
			public int getIconHeight() {
				return Math.max(left.getIconHeight(), right.getIconHeight());
			}
		};
	}
}
