package ui.frmwork.event;

/**
 * Generic interface used as descriptor for event callbacks
 * 
 */
public interface GuiEventType {
	/** return the numeric identifier for this event type */
	public int getID();
}
