/*
 * SelectionEvent that carries a Point and returns it from getSelection; the point is set once, in
 * the constructor.
 */
package ui.frmwork.canvas;

import java.awt.Point;

/**
 * Event fired for a point selection. 
 *
 */
public class PointSelectionEvent extends SelectionEvent
{
	private Point point ;
	
	/**
	 * Marks the event as selected, via the three-argument form.
	 */
	public PointSelectionEvent( Object source, Point selection )
	{
		this( source, true, selection ) ;
	}

	public PointSelectionEvent( Object source, boolean selected, 
			Point selection )
	{
		super( source, selected ) ;

		setPoint( selection ) ;
	}

	public Point getPoint()
	{
		return point ;
	}

	private void setPoint( Point point )
	{
		this.point = point ;
	}

	public String toString()
	{
		// Prints the point as, for example, #<GraphicalPointSelectionEvent
		// point=java.awt.Point[x=3,y=4]>.
		return String.format("#<GraphicalPointSelectionEvent point=%s>", point) ;
	}

	@Override
	public Object getSelection()
	{
		return getPoint() ;
	}
}
