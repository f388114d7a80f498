/*
 * Lays out a JScrollPane's headers, viewport, scroll bars and corners, then, when only one scroll
 * bar shows, shortens it to leave room for the lower corner component on the vertical bar's side.
 * layoutContainer first calls arrangeScrollBars, which works on a shrinking rectangle, availR. The
 * headers and the viewport border are cut from availR first; then placeVerticalBar and
 * placeHorizontalBar take each bar's thickness from it, and give that thickness back when a bar is
 * dropped. The bar decisions are rechecked after each bar is placed and again after the viewport
 * gets its bounds, since a Scrollable view's tracking hints are read again at that point. The
 * headers, bars and corners receive their bounds only at the end.
 */
package ui.utils.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.ScrollPaneLayout;
import javax.swing.Scrollable;
import javax.swing.border.Border;

/**
 * Relies on the protected fields of ScrollPaneLayout (viewport, vsb, hsb, rowHead, colHead, the
 * four corners and the two policies), which the superclass fills as components are added to the
 * scroll pane.
 */
class CornerScrollPaneLayout extends ScrollPaneLayout
{
	/**
	 * Computes and applies the bounds of every child. availR starts as the pane's inner area and
	 * ends as the viewport's bounds, with each header, the border and each bar subtracted from it
	 * in turn.
	 */
	private void arrangeScrollBars(final Container parent)
	{
		final JScrollPane scrollPane = (JScrollPane) parent;

		// The policies are read on every layout, so a change to the scroll pane's policy takes
		// effect on the next layout.
		vsbPolicy = scrollPane.getVerticalScrollBarPolicy();
		hsbPolicy = scrollPane.getHorizontalScrollBarPolicy();

		// Only the size of the bounds is kept. x and y are reset to the insets because children
		// are placed in the pane's own coordinates.
		final Rectangle availR = scrollPane.getBounds();

		final Insets insets = parent.getInsets();

		availR.x = insets.left;
		availR.y = insets.top;
		availR.width -= insets.left + insets.right;
		availR.height -= insets.top + insets.bottom;

		final boolean leftToRight = scrollPane.getComponentOrientation().isLeftToRight();

		// Get the column header for top row

		final Rectangle colHeadR = new Rectangle(0, availR.y, 0, 0);

		// The header takes its preferred height, capped at what remains; for example, 300 px
		// available and a 20 px header move availR.y down by 20 and leave a height of 280.
		if ((colHead != null) && colHead.isVisible())
		{
			final int colHeadHeight = Math.min(availR.height, colHead.getPreferredSize().height);

			colHeadR.height = colHeadHeight;

			availR.y += colHeadHeight;
			availR.height -= colHeadHeight;
		}

		// Get the row header, placed depending on the orientation

		final Rectangle rowHeadR = new Rectangle(0, 0, 0, 0);

		if ((rowHead != null) && rowHead.isVisible())
		{
			final int rowWidth = Math.min(availR.width, rowHead.getPreferredSize().width);

			rowHeadR.width = rowWidth;

			availR.width -= rowWidth;

			// In left-to-right order the row header sits at the left and pushes the viewport
			// right; otherwise it takes the right edge and availR keeps its x.
			if (leftToRight)
			{
				rowHeadR.x = availR.x;
				availR.x += rowWidth;
			}
			else
			{
				rowHeadR.x = availR.x + availR.width;
			}
		}

		final Border vpBorder = scrollPane.getViewportBorder();
		final Insets vpInsets;

		// The border's insets come out of availR but are kept in vpInsets, so that the bars and
		// headers can later be widened to span the border too.
		if (vpBorder != null)
		{
			vpInsets = vpBorder.getBorderInsets(parent);

			availR.x += vpInsets.left;
			availR.y += vpInsets.top;
			availR.width -= vpInsets.left + vpInsets.right;
			availR.height -= vpInsets.top + vpInsets.bottom;
		}
		else
		{
			vpInsets = new Insets(0, 0, 0, 0);
		}

		final Component view = (viewport != null) ? viewport.getView() : null;
		final Dimension viewPrefSize = (view != null) ? view.getPreferredSize() : new Dimension(0, 0);
		// viewSize is the room the view gets, in view coordinates; it is recomputed after every
		// bar placement because each bar shrinks availR.
		Dimension viewSize = (viewport != null) ? viewport.toViewCoordinates(availR.getSize()) : new Dimension(0, 0);

		final Scrollable sv;

		boolean viewTracksViewportWidth = false;
		boolean viewTracksViewportHeight = false;

		// A negative width or height means the headers and border already use up the pane; then
		// neither bar is shown and the Scrollable hints are not read.
		final boolean scrollPaneTooSmall = (availR.width < 0) || (availR.height < 0);

		if (!scrollPaneTooSmall && view instanceof Scrollable)
		{
			sv = (Scrollable) view;
			viewTracksViewportWidth = sv.getScrollableTracksViewportWidth();
			viewTracksViewportHeight = sv.getScrollableTracksViewportHeight();
		}

		else
		{
			sv = null;
		}

		// If there's a vertical scroll bar and we need one, allocate space for it.

		final Rectangle vsbR = new Rectangle(0, (availR.y - vpInsets.top), 0, 0);

		// ALWAYS and NEVER decide directly; AS_NEEDED shows the bar when the view is taller than
		// the room and does not track the viewport height.
		boolean vsbNeeded;
		if (scrollPaneTooSmall)
		{
			vsbNeeded = false;
		}
		else if (vsbPolicy == ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS)
		{
			vsbNeeded = true;
		}
		else if (vsbPolicy == ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER)
		{
			vsbNeeded = false;
		}
		else
		{
			// vsbPolicy is vsbAsNeeded

			vsbNeeded = !viewTracksViewportHeight && (viewPrefSize.height > viewSize.height);
		}

		// placeVerticalBar reads vsb's preferred width, so it is only called when vsb exists.
		if ((vsb != null) && vsbNeeded)
		{
			placeVerticalBar(true, availR, vsbR, vpInsets, leftToRight);
			viewSize = viewport.toViewCoordinates(availR.getSize());
		}

		// If there's a horizontal scroll bar and we need one, allocate space for it.
		// (From now on availR is the maximal rectangle that the view can take up.)

		final Rectangle hsbR = new Rectangle(availR.x - vpInsets.left, 0, 0, 0);

		boolean hsbNeeded;
		if (scrollPaneTooSmall)
		{
			hsbNeeded = false;
		}
		else if (hsbPolicy == ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS)
		{
			hsbNeeded = true;
		}
		else if (hsbPolicy == ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER)
		{
			hsbNeeded = false;
		}
		else
		{
			// hsbPolicy is hsbAsNeeded

			hsbNeeded = !viewTracksViewportWidth && (viewPrefSize.width > viewSize.width);
		}

		// The horizontal bar is decided after the vertical one, so its width check already uses
		// the viewSize narrowed by a vertical bar.
		if ((hsb != null) && hsbNeeded)
		{
			placeHorizontalBar(true, availR, hsbR, vpInsets);

			// If they've added an horizontal scroll bar, then it might reduce
			// the height available for scrolling, so recheck vsbNeeded.

			if ((vsb != null) && !vsbNeeded && (vsbPolicy != ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER))
			{
				viewSize = viewport.toViewCoordinates(availR.getSize());
				vsbNeeded = viewPrefSize.height > viewSize.height;

				if (vsbNeeded)
				{
					placeVerticalBar(true, availR, vsbR, vpInsets, leftToRight);

					if (!leftToRight)
					{
						// In right-to-left order placeVerticalBar puts the bar at the left and
						// moves availR.x, but hsbR.x was fixed before that, so hsbR shifts right
						// by the bar's width.
						hsbR.x += vsbR.width;
					}
				}
			}
		}

		// Set the size of the viewport first, and then recheck the Scrollable
		// methods.

		if (viewport != null)
		{
			// The viewport is sized before the Scrollable is asked again, so that its tracking
			// hints are read with the viewport at this size.
			viewport.setBounds(availR);

			if (sv != null)
			{
				viewSize = viewport.toViewCoordinates(availR.getSize());

				final boolean oldHSBNeeded = hsbNeeded;
				final boolean oldVSBNeeded = vsbNeeded;

				viewTracksViewportWidth = sv.getScrollableTracksViewportWidth();
				viewTracksViewportHeight = sv.getScrollableTracksViewportHeight();

				// Only AS_NEEDED bars are reconsidered; placeVerticalBar with show false gives
				// back vsbR.width, the width taken when the bar was placed.
				if ((vsb != null) && vsbPolicy == ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED)
				{
					final boolean newVSBNeeded = !viewTracksViewportHeight && (viewPrefSize.height > viewSize.height);

					if (newVSBNeeded != vsbNeeded)
					{
						vsbNeeded = newVSBNeeded;
						placeVerticalBar(vsbNeeded, availR, vsbR, vpInsets, leftToRight);
						viewSize = viewport.toViewCoordinates(availR.getSize());
					}
				}

				if ((hsb != null) && hsbPolicy == ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED)
				{
					final boolean newHSBbNeeded = !viewTracksViewportWidth && (viewPrefSize.width > viewSize.width);

					if (newHSBbNeeded != hsbNeeded)
					{
						hsbNeeded = newHSBbNeeded;
						placeHorizontalBar(hsbNeeded, availR, hsbR, vpInsets);

						if ((vsb != null) && !vsbNeeded && (vsbPolicy != ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER))
						{
							viewSize = viewport.toViewCoordinates(availR.getSize());
							vsbNeeded = viewPrefSize.height > viewSize.height;

							if (vsbNeeded)
							{
								placeVerticalBar(true, availR, vsbR, vpInsets, leftToRight);
							}
						}
					}
				}

				// The viewport is resized again only when a bar appeared or vanished, because only
				// placement calls change availR here.
				if ((oldHSBNeeded != hsbNeeded) || (oldVSBNeeded != vsbNeeded))
				{
					viewport.setBounds(availR);
				}
			}
		}

		// We now have the final size of the viewport: availR.
		// Now fixup the header and scrollbar widths/heights.

		vsbR.height = availR.height + vpInsets.top + vpInsets.bottom;
		// The bar and header lengths add back the border insets, so they line up with the outer
		// edge of the viewport border rather than with the view.
		hsbR.width = availR.width + vpInsets.left + vpInsets.right;
		rowHeadR.height = (availR.height + vpInsets.top + vpInsets.bottom);
		rowHeadR.y = availR.y - vpInsets.top;
		colHeadR.width = (availR.width + vpInsets.left + vpInsets.right);
		colHeadR.x = availR.x - vpInsets.left;

		if (rowHead != null)
		{
			rowHead.setBounds(rowHeadR);
		}

		if (colHead != null)
		{
			colHead.setBounds(colHeadR);
		}

		// A bar that is not needed is only hidden; its bounds are left as they were.
		if (vsb != null)
		{
			if (vsbNeeded)
			{
				vsb.setVisible(true);
				vsb.setBounds(vsbR);
			}
			else
			{
				vsb.setVisible(false);
			}
		}

		if (hsb != null)
		{
			if (hsbNeeded)
			{
				hsb.setVisible(true);
				hsb.setBounds(hsbR);
			}
			else
			{
				hsb.setVisible(false);
			}
		}

		// Each corner takes the column of the row header or vertical bar on its side, and the row
		// of the column header or horizontal bar. In right-to-left order the vertical bar is on
		// the left, so the two sides swap.
		if (lowerLeft != null)
		{
			lowerLeft.setBounds((leftToRight ? rowHeadR.x : vsbR.x), hsbR.y, (leftToRight ? rowHeadR.width : vsbR
					.width), hsbR.height);
		}

		if (lowerRight != null)
		{
			lowerRight.setBounds((leftToRight ? vsbR.x : rowHeadR.x), hsbR.y, (leftToRight ? vsbR.width : rowHeadR.width), hsbR.height);
		}

		if (upperLeft != null)
		{
			upperLeft.setBounds((leftToRight ? rowHeadR.x : vsbR.x), colHeadR.y, (leftToRight ? rowHeadR.width : vsbR
					.width), colHeadR.height);
		}

		if (upperRight != null)
		{
			upperRight.setBounds((leftToRight ? vsbR.x : rowHeadR.x), colHeadR.y, (leftToRight ? vsbR.width : rowHeadR.width), colHeadR.height);

		}

	}

	/**
	 * When showing, takes the bar's preferred width, clamped to 0..availR.width, from availR. For
	 * example, 400 px wide with a 15 px bar leaves 385, and in left-to-right order the bar's x is
	 * availR.x + 385 + the right inset. When hiding, it adds back vsbR.width.
	 */
	private void placeVerticalBar(final boolean show, Rectangle availR, final Rectangle vsbR, final Insets vpInsets, final boolean leftToRight)
	{
		final int vsbWidth = vsbR.width;

		if (show)
		{
			final int vsbNeededWidth = vsb.getPreferredSize().width;
			final int vsbWidthUsed = Math.max(0, Math.min(vsbNeededWidth, availR.width));

			availR.width -= vsbWidthUsed;
			vsbR.width = vsbWidthUsed;

			if (leftToRight)
			{
				vsbR.x = availR.x + availR.width + vpInsets.right;
			}
			else
			{
				vsbR.x = availR.x - vpInsets.left;
				availR.x += vsbWidthUsed;
			}
		}
		else
		{
			// show == false

			availR.width += vsbWidth;
		}
	}

	/**
	 * Takes the bar's preferred height from the bottom of availR, clamped the same way, and puts
	 * hsbR just below the viewport border; hiding adds back hsbR.height.
	 */
	private void placeHorizontalBar(final boolean show, final Rectangle availR, final Rectangle hsbR, final Insets vpInsets)
	{
		final int hsbHeight = hsbR.height;

		if (show)
		{
			final int hsbNeededHeight = hsb.getPreferredSize().height;
			final int hsbHeightUsed = Math.max(0, Math.min(availR.height, hsbNeededHeight));

			availR.height -= hsbHeightUsed;
			hsbR.y = availR.y + availR.height + vpInsets.bottom;
			hsbR.height = hsbHeightUsed;
		}
		else
		{
			availR.height += hsbHeight;
		}
	}

	/**
	 * After the standard layout, when exactly one bar is visible, that bar is shortened by the
	 * other bar's preferred thickness and the lower corner on the vertical bar's side fills the
	 * gap. That corner is lowerRight in left-to-right order and lowerLeft otherwise.
	 */
	@Override
	public void layoutContainer(final Container parent)
	{
		/*
		 * Lay out the scroll pane as usual, then fine tune bottom corners
		 */

		arrangeScrollBars(parent);

		final boolean leftToRight = parent.getComponentOrientation().isLeftToRight();
		final int panelHeight;
		final int panelWidth;

		// With no corner component on that side there is nothing to place, so the standard layout
		// stands.
		if (leftToRight && (lowerRight == null))
		{
			return;
		}

		if (!leftToRight && (lowerLeft == null))
		{
			return;
		}

		// Example: a vertical bar 200 px tall, with a horizontal bar whose preferred height is 15,
		// becomes 185 px, and the corner fills the remaining 15 px below it.
		if (vsb.isVisible() && !hsb.isVisible())
		{
			Rectangle vsbR = vsb.getBounds();

			panelHeight = hsb.getPreferredSize().height;
			vsbR.height -= panelHeight;
			vsb.setBounds(vsbR);

			if (leftToRight)
			{
				lowerRight.setBounds(vsbR.x, vsbR.y + vsbR.height, vsbR.width, panelHeight);
				lowerRight.setVisible(true);
			}
			else
			{
				lowerLeft.setBounds(vsbR.x, vsbR.y + vsbR.height, vsbR.width, panelHeight);
				lowerLeft.setVisible(true);
			}
		}

		if (hsb.isVisible() && !vsb.isVisible())
		{
			Rectangle hsbR = hsb.getBounds();

			panelWidth = vsb.getPreferredSize().width;

			hsbR.width -= panelWidth;
			// In right-to-left order the corner is on the left, so the bar also moves right by the
			// corner's width.
			if (!leftToRight)
			{
				hsbR.x += panelWidth;
			}
			hsb.setBounds(hsbR);

			if (leftToRight)
			{
				lowerRight.setBounds(hsbR.x + hsbR.width, hsbR.y, panelWidth, hsbR.height);
				lowerRight.setVisible(true);
			}
			else
			{
				lowerLeft.setBounds(hsbR.x - panelWidth, hsbR.y, panelWidth, hsbR.height);
				lowerLeft.setVisible(true);
			}
		}
	}

}
