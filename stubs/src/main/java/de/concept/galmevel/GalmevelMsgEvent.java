package de.concept.galmevel;

/**
 * Stand-in for the schematic viewer library (not served): a message that the viewer writes out.
 */
public class GalmevelMsgEvent extends GalmevelEvent {

    private static final long serialVersionUID = 1L;

    public GalmevelMsgEvent(Object source) {
        super(source);
    }
}
