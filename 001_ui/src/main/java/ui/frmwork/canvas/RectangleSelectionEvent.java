/*
 * SelectionEvent that carries a Rectangle and returns it from getSelection. The rectangle is fixed
 * at construction, since its setter is private.
 */
package ui.frmwork.canvas;

import java.awt.Rectangle;

/**
 * Event fired for a rectangle selection. 
 *
 */
public class RectangleSelectionEvent extends SelectionEvent
{
	private Rectangle rectangle ;
	
	public RectangleSelectionEvent( Object source, Rectangle selection )
	{
		// Marks the event as selected, via the three-argument form.
		this( source, true, selection ) ;
	}

	public RectangleSelectionEvent( Object source, boolean selected, 
			Rectangle selection )
	{
		super( source, selected ) ;

		setRectangle( selection ) ;
	}

	public Rectangle getRectangle()
	{
		return rectangle ;
	}
	
	private void setRectangle( Rectangle rectangle )
	{
		this.rectangle = rectangle ;
	}

	@Override
	public Object getSelection()
	{
		return getRectangle() ;
	}
}
