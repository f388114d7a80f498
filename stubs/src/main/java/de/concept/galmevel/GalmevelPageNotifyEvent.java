package de.concept.galmevel;

/**
 * Stand-in for the schematic viewer library (not served): another page is shown.
 */
public class GalmevelPageNotifyEvent extends GalmevelEvent {

    private static final long serialVersionUID = 1L;

    public GalmevelPageNotifyEvent(Object source) {
        super(source);
    }
}
