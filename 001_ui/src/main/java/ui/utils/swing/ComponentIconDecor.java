/*
 * Decorates a Swing component with rows of icons at its leading and trailing edges by wrapping the
 * component's existing border in an IconDecorBorder, which reserves insets for the icons and
 * paints them. One decor is kept per component in a client property, so repeated forComponent
 * calls return the same instance. Each add, set or remove edits the left or right list and then
 * calls clearCache, which drops the cached widths, height and border insets so the next layout
 * recomputes them. iconAt asks the border which icon lies under a point.
 */
package ui.utils.swing;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;

public class ComponentIconDecor {

	/**
	 * Client-property key under which the single decor of a component is stored.
	 */
	private static final String KEY = "ui.utils.swing.HComponentIconDecor";

	/**
	 * Left and right icons
	 */
	List<Icon> leftIcons;
	List<Icon> rightIcons;

	/**
	 * gap between icons
	 */
	int iconGap = SwingUtils.scale(5.0F);

	/**
	 * The decorated component; its border is wrapped once in the constructor and its client
	 * property holds this decor.
	 */
	JComponent component;

	/**
	 * Returns the decor already stored on the component, or creates and stores a new one; a second
	 * call therefore never wraps the border twice.
	 */
	public static ComponentIconDecor forComponent(JComponent component) {
		Object object = component.getClientProperty(KEY);
		if ((object != null) && (object instanceof ComponentIconDecor)) {
			return (ComponentIconDecor) object;
		}

		ComponentIconDecor decor = new ComponentIconDecor(component);
		component.putClientProperty(KEY, decor);
		return decor;

	}

	private ComponentIconDecor(JComponent component) {
		this.component = component;
		leftIcons = new ArrayList<Icon>(1);
		rightIcons = new ArrayList<Icon>();

		// The current border becomes the inner border of IconDecorBorder, so it still paints and
		// its insets are extended rather than replaced; this decor is passed as both owner and
		// context.
		this.component.setBorder(new IconDecorBorder(this, this, this.component.getBorder()));
	}

	// add

	public void addIcon(Icon icon, IconSide side) {
		// A null icon removes the first icon (index 0) of that side instead of adding anything.
		if (icon == null) {
			removeIconAt(side, 0);
			return;
		}
		// Icons are stored wrapped in StatefulIcon, so the lists hold wrappers rather than the
		// objects passed in.
		if (side == IconSide.LINE_START) {
			leftIcons.add(new StatefulIcon(this, icon));
		} else if (side == IconSide.LINE_END) {
			rightIcons.add(new StatefulIcon(this, icon));
		}

		clearCache();
	}

	/** Inserts the icon at that place of its side (clamped to the icons there are). */
	public void addIcon(Icon icon, IconSide side, int index) {
		if (icon == null) {
			removeIconAt(side, index);
			return;
		}
		List<Icon> icons = side == IconSide.LINE_START ? leftIcons : side == IconSide.LINE_END ? rightIcons : null;
		if (icons == null) {
			return;
		}
		// Example: with 2 icons on the side, index 5 becomes 2 (appended) and index -1 becomes 0
		// (prepended).
		icons.add(Math.max(0, Math.min(index, icons.size())), new StatefulIcon(this, icon));
		clearCache();
	}

	// set

	public void setIcon(Icon icon, IconSide side, int index) {
		if (icon == null) {
			removeIconAt(side, index);
			return;
		}

		if (side == IconSide.LINE_START) {
			// On an empty side the icon is appended whatever the index; otherwise the index must
			// already exist, because List.set does not grow the list.
			if (leftIcons.isEmpty()) {
				addIcon(icon, side);
			} else {
				leftIcons.set(index, icon);
			}
		} else if (side == IconSide.LINE_END) {
			if (rightIcons.isEmpty()) {
				addIcon(icon, side);
			} else {
				rightIcons.set(index, icon);
			}
		}

		clearCache();
	}

	// remove

	public void removeIcon(Icon icon) {
		boolean found = leftIcons.remove(icon);
		if (!found) {
			rightIcons.remove(icon);
		}
		clearCache();
	}

	public int indexOf(Icon icon, IconSide side) {
		if (side == IconSide.LINE_START) {
			return leftIcons.indexOf(icon);
		} else if (side == IconSide.LINE_END) {
			return rightIcons.indexOf(icon);
		}
		return -1;
	}

	/**
	 * An index at or beyond the size of that side's list leaves the list unchanged, but the cache
	 * is still cleared.
	 */
	private void removeIconAt(IconSide side, int index) {
		if (side == IconSide.LINE_START) {
			if (!leftIcons.isEmpty() && leftIcons.size() > index) {
				leftIcons.remove(index);
			}
		} else if (side == IconSide.LINE_END) {
			if (!rightIcons.isEmpty() && rightIcons.size() > index) {
				rightIcons.remove(index);
			}
		}
		clearCache();
	}

	// cached values

	private int leftWidthCache = -1;

	/**
	 * A value of -1 marks the cache as stale; clearCache resets it after every change.
	 */
	final int leftWidth() {
		if (leftWidthCache == -1) {
			leftWidthCache = sumWidths(leftIcons);
		}
		return leftWidthCache;
	}

	private int rightWidthCache = -1;

	final int rightWidth() {
		if (rightWidthCache == -1) {
			rightWidthCache = sumWidths(rightIcons);
		}
		return rightWidthCache;
	}

	/**
	 * Widths are summed with iconGap only between neighbours: icons 16 and 12 wide with a gap of 5
	 * give 16 + 5 + 12 = 33, and an empty list gives 0.
	 */
	private int sumWidths(List<Icon> icons) {
		int w = 0;
		for (int i = 0; i < icons.size(); i++) {
			if (i != 0) {
				w += iconGap;
			}
			if (icons.get(i) != null) {
				w += icons.get(i).getIconWidth();
			}
		}
		return w;
	}

	private int iconHeight = -1;

	/**
	 * Tallest icon on either side, 0 when there are none; the border uses it to pad top and bottom
	 * when icons are taller than the text.
	 */
	final int getIconHeight() {
		if (iconHeight == -1) {
			iconHeight = Math.max(maxHeight(leftIcons), maxHeight(rightIcons));
		}

		return iconHeight;
	}

	private int maxHeight(List<Icon> icons) {
		int h = 0;
		for (Icon i : icons) {
			h = Math.max(h, i.getIconHeight());
		}
		return h;
	}

	/**
	 * Nulling the border's insets makes getBorderInsets recompute them from the new widths, and
	 * repaint shows the change.
	 */
	private void clearCache() {
		if (component.getBorder() instanceof IconDecorBorder) {
			((IconDecorBorder) component.getBorder()).insets = null;
		}
		rightWidthCache = -1;
		leftWidthCache = -1;
		iconHeight = -1;
		
		component.repaint();
	}

	/**
	 * Returns null when the component's border is no longer an IconDecorBorder.
	 */
	public Icon iconAt(Point pt) {
		if (component.getBorder() instanceof IconDecorBorder) {
			return ((IconDecorBorder) component.getBorder()).iconAt(component, pt);
		} else {
			return null;
		}
	}


}
