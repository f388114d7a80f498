/*
 * Base event that holds a selected flag, true unless given otherwise and changeable later;
 * subclasses supply the selected object.
 */
package ui.frmwork.canvas;

import java.util.EventObject;

public abstract class SelectionEvent extends EventObject
{
	protected boolean selected ;
	
	public SelectionEvent( Object source )
	{
		this( source, true ) ;
	}
	
	public SelectionEvent( Object source, boolean selected )
	{
		super( source ) ;
		
		this.selected = selected ;
	}
	
	public boolean isSelected()
	{
		return this.selected ;
	}
	
	public void setSelected( boolean selected )
	{
		this.selected = selected ;
	}
	
	public abstract Object getSelection() ;
}
