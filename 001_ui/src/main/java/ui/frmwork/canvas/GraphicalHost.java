/*
 * Contract for a view that hosts interactive graphics. It exposes selection geometry (handle size,
 * view and selection bounds, anchor and last points) and receives forwarded mouse events, with
 * dragging split into start, drag and end calls. It also gives access to the surrounding rulers,
 * overlay, palette and owner window.
 */
package ui.frmwork.canvas;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

import ui.DockableMainPanel;
import ui.views.ContentView;
import ui.views.ReportView;

public interface GraphicalHost
{
	public int getHandleSize() ;
	
	public Rectangle getViewBounds() ;
	
	public Point getAnchorPoint() ;
	
	public Rectangle getSelectionBounds() ;
	
	public Point getLastPoint() ;
	
	public void mousePressed(java.awt.event.MouseEvent ev) ;
	
	public void mouseReleased(java.awt.event.MouseEvent ev) ;
	
	public void mouseClicked(java.awt.event.MouseEvent ev) ;
	
	public void mouseEntered(java.awt.event.MouseEvent ev) ;
	
	public void mouseExited(java.awt.event.MouseEvent ev) ;
	
	public void mouseMoved(java.awt.event.MouseEvent ev) ;
	
	/**
	 * The wheel callback takes a plain MouseEvent rather than a MouseWheelEvent.
	 */
	public void mouseWheelMoved(java.awt.event.MouseEvent ev) ;
	
	public void mouseDragStarted(java.awt.event.MouseEvent ev) ;
	
	public void processMouseDragged(java.awt.event.MouseEvent ev) ;
	
	public void mouseDragEnded(java.awt.event.MouseEvent ev) ;

	public ContentView getTopRuler() ;
	
	public ContentView getBottomRuler() ;
	
	public ReportView getOverlay() ;

	public DockableMainPanel getPalette() ;
	
	public Window getOwnerWindow() ;
	
	public void clearSelection() ;
}
