package ui.utils.swing.view;

/** A view that draws itself again when asked: requests come from the objects it shows changing. */
public interface ViewListener {

	/** Draws the view again as soon as possible (a null request means what is shown). */
	void scheduleRepaint(ViewRequest request);
}
