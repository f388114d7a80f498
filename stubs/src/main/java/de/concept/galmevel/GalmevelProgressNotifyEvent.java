package de.concept.galmevel;

/**
 * Stand-in for the schematic viewer library (not served): the progress of a long command.
 */
public class GalmevelProgressNotifyEvent extends GalmevelEvent {

    private static final long serialVersionUID = 1L;

    public GalmevelProgressNotifyEvent(Object source) {
        super(source);
    }
}
