package ui.utils.swing.frame;

import java.util.EventObject;

/** Something happened to the frame a view is shown in: it was shown, hidden, docked, floated, ... */
public class FrameEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	/** What happened to the frame. */
	public enum Type {
		SHOWN, HIDDEN, ACTIVATED, DEACTIVATED, DOCKED, FLOATED, MAXIMIZED, RESTORED, CLOSED
	}

	private final Type type;

	/**
	 * The frame becomes the event's source (getSource()); EventObject throws
	 * IllegalArgumentException for a null frame.
	 */
	public FrameEvent(Object frame, Type type) {
		super(frame);
		this.type = type;
	}

	public Type getType() {
		return type;
	}

	@Override
	public String toString() {
		return "FrameEvent[" + type + "]";
	}
}
