package ui.utils.swing.panels;

/**
 * Hears what the scroll bars of a view do: scrolling starts and stops, and a thumb is dragged
 * (the view can hold back its own scrolling during the drag).
 */
public interface ScrollbarEvents {

	void onStart();

	void onStop();

	/**
	 * onDragEnd closes what onDragStart opened. A view that holds back its scrolling during the
	 * drag resumes it there.
	 */
	void onDragStart();

	void onDragEnd();
}
