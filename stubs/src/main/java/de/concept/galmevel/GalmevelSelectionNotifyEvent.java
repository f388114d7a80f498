package de.concept.galmevel;

/**
 * Stand-in for the schematic viewer library (not served): the selection has changed through the user.
 */
public class GalmevelSelectionNotifyEvent extends GalmevelEvent {

    private static final long serialVersionUID = 1L;

    public GalmevelSelectionNotifyEvent(Object source) {
        super(source);
    }
}
