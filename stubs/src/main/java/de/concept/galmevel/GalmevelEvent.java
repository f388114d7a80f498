package de.concept.galmevel;

import java.util.EventObject;

/**
 * Stand-in for the schematic viewer library (not served): an event of the viewer.
 */
public class GalmevelEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    public GalmevelEvent(Object source) {
        super(source);
    }
}
