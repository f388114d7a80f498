package ui.frmwork;

import ui.utils.swing.viewport.ViewportHolder;

/**
 * A view that shows the design selection in a scrolled, zoomable area: it tells whether it has
 * such an area and gives the holder of its viewport, through which the selection is brought
 * into view. The canvas's own selection callback is {@link ui.frmwork.canvas.SelectionListener2}.
 */
public interface SelectionListener2 {

	/** Whether the view shows its content through a viewport holder. */
	boolean hasViewportHolder();

	/** The holder of the view's viewport; null when it has none. */
	ViewportHolder getViewportHolder();
}
