/*
 * Handles canvas resizes. It clears the owner's cached canvas and visibleRect, turns auto-fit off
 * when the scale still equals lastScale, then calls updateView.
 */
package ui.frmwork.canvas;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

class ResizeListener implements ComponentListener
{
	final Canvas owner ;
	
	ResizeListener( Canvas c )
	{
		owner = c ;
	}

	public void componentResized( ComponentEvent e )
	{
		owner.canvas = null ;
		owner.visibleRect = null ;
		
		double scaleFactor = owner.viewTransform.getScale() ;
		// The doubles are compared exactly, so any scale difference at all keeps auto-fit on.
		if( owner.lastScale == scaleFactor && owner.isAutoFit() )
		{
			// the scale factor is unchanged by the resize
			owner.setAutoFit( false ) ;
		}
		owner.updateView() ;
	}
	
	public void componentHidden(ComponentEvent e)
	{
	}
	
	public void componentMoved(ComponentEvent e)
	{
	}
	
	public void componentShown(ComponentEvent e)
	{
	}
}
