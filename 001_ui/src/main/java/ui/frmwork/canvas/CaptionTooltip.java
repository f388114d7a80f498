/*
 * Shows a caption as a tooltip-styled image drawn over another component. setCaption renders a
 * JToolTip into an ARGB image only when the caption changes, and shows the component while a
 * caption is set. paint draws that cached image near the stored offset. As a ComponentListener, it
 * resizes itself to cover the component it listens to.
 */
package ui.frmwork.canvas;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JToolTip;

public class CaptionTooltip extends JComponent implements ComponentListener
{
	private Point offset = new Point() ;
	private String caption ;
	
	private BufferedImage image ;

	public CaptionTooltip()
	{
		setVisible( false ) ;
	}
	
	public void setCaption( String caption )
	{
		// A null-safe comparison, so equal strings, or null twice, skip the rendering.
		if( caption != null ? !caption.equals( this.caption ) : this.caption != null )
		{
			this.caption = caption ;
	
			// The tooltip is never shown, so it is sized by hand to its preferred size before it
			// is painted into the image.
			JToolTip tool = new JToolTip() ;
			tool.setTipText( this.caption ) ;
			Dimension dim = tool.getPreferredSize() ;
			tool.setSize( dim ) ;
			image = 
				new BufferedImage( dim.width, dim.height, 
						BufferedImage.TYPE_INT_ARGB_PRE ) ;
			Graphics g = image.createGraphics() ;
			tool.paint( g ) ;
			g.dispose() ;
		}
		
		// Visibility follows whether a caption is set, and setVisible is called only when that
		// state flips.
		if( isVisible() != ( caption != null ) )
		{
			setVisible( caption != null ) ;
		}
	}
	
	public void setOffset( Point offset )
	{
		if( offset != null )
		{
			// Copies into the held Point, so later changes to the caller's Point don't move the
			// caption; null is ignored.
			this.offset.setLocation( offset ) ;
		}
	}
	
	public void paint( Graphics g0 )
	{
		super.paint(g0);
		
		// The image goes 10 px right and below the offset. If it would run past the component's
		// right edge, it is moved left by the overflow: offset 500, image width 100 and component
		// width 550 give x = 510, margin 60, drawn at x = 450.
		int x = offset.x+10 ;
		int margin = 
			x + image.getWidth() - getWidth() ;
		if( margin > 0 )
		{
			x -= margin ;
		}
		g0.drawImage( image, x, offset.y+10, null ) ;
	}

	public void componentResized( ComponentEvent e )
	{
		Component comp = e.getComponent() ;
		// Covers the listened component from its own origin, so caption coordinates match that
		// component's coordinates.
		setBounds( 0, 0, comp.getWidth(), comp.getHeight() ) ;
	}

	public void componentShown( ComponentEvent e )
	{
		Component comp = e.getComponent() ;
		setBounds( 0, 0, comp.getWidth(), comp.getHeight() ) ;
	}

	public void componentMoved( ComponentEvent e )
	{
	}

	public void componentHidden( ComponentEvent e )
	{
	}
}
