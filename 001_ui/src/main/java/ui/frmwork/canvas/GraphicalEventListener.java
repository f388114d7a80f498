/*
 * Callbacks for the start, each change and the end of a selection.
 */
package ui.frmwork.canvas;

public interface GraphicalEventListener
{
	void onSelectionStarted( GraphicalEvent e ) ;
	void onSelectionChanged( GraphicalEvent e ) ;
	void onSelectionEnded( GraphicalEvent e ) ;
}
