package ui.utils.swing.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * A flow layout whose preferred size follows the wrapping: the components go on as many rows
 * as the container's width needs, and the container asks for the height of all those rows (a
 * plain FlowLayout asks for one row only).
 */
public class FlowLayoutWrap extends FlowLayout {

	public FlowLayoutWrap() {
		super(LEFT);
	}

	public FlowLayoutWrap(int align) {
		super(align);
	}

	/** With {@code alignOnBaseline}, the components of a row line up on their text baseline. */
	public FlowLayoutWrap(int align, boolean alignOnBaseline) {
		super(align);
		setAlignOnBaseline(alignOnBaseline);
	}

	/** Left aligned, with the given gaps between components and between rows. */
	public FlowLayoutWrap(int hgap, int vgap) {
		super(LEFT, hgap, vgap);
	}

	public FlowLayoutWrap(int align, int hgap, int vgap) {
		super(align, hgap, vgap);
	}

	@Override
	public Dimension preferredLayoutSize(Container target) {
		return layoutSize(target, true);
	}

	@Override
	public Dimension minimumLayoutSize(Container target) {
		Dimension minimum = layoutSize(target, false);
		// This leaves the container room to shrink. With hgap 5, the minimum is 6 less than the
		// preferred width.
		minimum.width -= getHgap() + 1;
		return minimum;
	}

	private Dimension layoutSize(Container target, boolean preferred) {
		synchronized (target.getTreeLock()) {
			int targetWidth = target.getSize().width;
			Container container = target;
			// A container that has not been laid out yet has width 0, so the nearest ancestor with
			// a width decides where the rows wrap.
			while (container.getSize().width == 0 && container.getParent() != null) {
				container = container.getParent();
			}
			targetWidth = container.getSize().width;
			if (targetWidth == 0) {
				// With no width anywhere, every component fits on one row, as in a plain
				// FlowLayout.
				targetWidth = Integer.MAX_VALUE;
			}
			Insets insets = target.getInsets();
			int horizontalInsetsAndGap = insets.left + insets.right + getHgap() * 2;
			int maxWidth = targetWidth - horizontalInsetsAndGap;

			Dimension size = new Dimension(0, 0);
			int rowWidth = 0;
			int rowHeight = 0;
			for (Component component : target.getComponents()) {
				if (!component.isVisible()) {
					continue;
				}
				Dimension d = preferred ? component.getPreferredSize() : component.getMinimumSize();
				if (rowWidth + d.width > maxWidth) {
					addRow(size, rowWidth, rowHeight);
					rowWidth = 0;
					rowHeight = 0;
				}
				if (rowWidth != 0) {
					rowWidth += getHgap();
				}
				rowWidth += d.width;
				rowHeight = Math.max(rowHeight, d.height);
			}
			// The last row is added after the loop. With no visible component it adds a row of
			// height 0, so only the insets and gaps remain.
			addRow(size, rowWidth, rowHeight);
			size.width += horizontalInsetsAndGap;
			size.height += insets.top + insets.bottom + getVgap() * 2;
			// In a scroll pane the width must not push the pane wider than its viewport.
			Container scrollPane = SwingUtilities.getAncestorOfClass(JScrollPane.class, target);
			// The subtraction is made only once the target has been laid out.
			if (scrollPane != null && target.isValid()) {
				size.width -= getHgap() + 1;
			}
			return size;
		}
	}

	/**
	 * Rows stack with one vertical gap between them. For example, rows 40 and 30 high with vgap 5
	 * give a height of 75.
	 */
	private void addRow(Dimension size, int rowWidth, int rowHeight) {
		size.width = Math.max(size.width, rowWidth);
		if (size.height > 0) {
			size.height += getVgap();
		}
		size.height += rowHeight;
	}
}
