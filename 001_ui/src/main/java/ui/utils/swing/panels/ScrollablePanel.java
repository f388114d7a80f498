package ui.utils.swing.panels;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.JViewport;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;

/**
 * Panel meant as the view of a scroll pane: it scrolls by a fixed unit per step and by the visible
 * extent per block, and stretches to the viewport in a direction where the viewport is larger than
 * the panel wants to be (subclasses may always track the viewport's width or height instead).
 */
public class ScrollablePanel extends JPanel implements Scrollable {

	private static final long serialVersionUID = 1L;

	/** The pixels scrolled by one step of the scroll bar's arrows or the mouse wheel. */
	private static final int UNIT_INCREMENT = 16;

	public ScrollablePanel() {
		super();
	}

	@Override
	public Dimension getPreferredScrollableViewportSize() {
		return getPreferredSize();
	}

	@Override
	public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
		return UNIT_INCREMENT;
	}

	@Override
	public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
		// A block is the visible extent minus one unit, so one line stays in view. A 400-pixel
		// viewport scrolls 384 pixels, and at 32 pixels or less it scrolls the 16-pixel unit.
		int extent = orientation == SwingConstants.VERTICAL ? visibleRect.height : visibleRect.width;
		return Math.max(extent - UNIT_INCREMENT, UNIT_INCREMENT);
	}

	@Override
	public boolean getScrollableTracksViewportWidth() {
		Container parent = getParent();
		// This is true only while the viewport is wider than the panel's preferred width, and then
		// the panel fills it. When the viewport is narrower, the panel keeps its width and
		// scrolls. Outside a viewport it never tracks.
		return parent instanceof JViewport && parent.getWidth() > getPreferredSize().width;
	}

	@Override
	public boolean getScrollableTracksViewportHeight() {
		Container parent = getParent();
		// The height follows the same rule as the width.
		return parent instanceof JViewport && parent.getHeight() > getPreferredSize().height;
	}
}
