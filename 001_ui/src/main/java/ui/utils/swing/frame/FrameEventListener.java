package ui.utils.swing.frame;

/** A view that hears what happens to the frame it is shown in. */
public interface FrameEventListener {

	/**
	 * Called with an event whose getType() says what happened to the frame.
	 */
	void onFrameEvent(FrameEvent frameEvent);
}
