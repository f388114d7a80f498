/*
 * History entry that records the canvas view bounds when it is created; apply zooms the canvas
 * back to those bounds. Two snapshots are equal when their bounds are equal.
 */
package ui.frmwork.canvas;

import java.awt.Rectangle;

import ui.frmwork.history.HistoryItem;

public class RectangleSnapshot implements HistoryItem
{
	private final Rectangle bounds ;
	
	final Canvas owner ;

	public RectangleSnapshot( Canvas c )
	{
		this.owner = c ;
		this.bounds = c.getViewBounds() ;
	}

	@Override
	public final int getSize()
	{
		// Each snapshot counts as one unit of history size.
		return 1 ;
	}

	public void apply()
	{
		owner.zoomToRect( bounds, false, true ) ;
	}

	public boolean equals( Object o )
	{
		return o instanceof RectangleSnapshot ?
			bounds.equals( ( (RectangleSnapshot) o ).bounds ) : super.equals(o) ;
	}
}
