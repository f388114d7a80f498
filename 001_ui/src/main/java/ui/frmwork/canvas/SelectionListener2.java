package ui.frmwork.canvas;

/**
 * One callback for both point and rectangle selections; read the kind from the event subclass.
 */
public interface SelectionListener2
{
	/** Fired to notify a selection either for a rectangle or for a point */
	void onSelection( SelectionEvent event ) ;
}
