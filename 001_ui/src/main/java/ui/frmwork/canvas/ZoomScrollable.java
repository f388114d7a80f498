/*
 * Lists what the wheel handler needs from a canvas: zooming around a point, both scroll bars, and
 * per-axis scroll permission.
 */
package ui.frmwork.canvas;

import java.awt.Point;

import javax.swing.JScrollBar;

public interface ZoomScrollable {

	public void zoomInAt(Point mouse);

	public void zoomOutAt(Point mouse);

	public JScrollBar getHorizontalScrollBar();

	public JScrollBar getVerticalScrollBar();

	public boolean isVerticalScrollEnabled();

	public boolean isHorizontalScrollEnabled();
}
