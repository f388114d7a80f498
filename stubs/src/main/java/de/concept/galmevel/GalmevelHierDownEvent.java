package de.concept.galmevel;

/**
 * Stand-in for the schematic viewer library (not served): the user has gone down into a hierarchical instance.
 */
public class GalmevelHierDownEvent extends GalmevelEvent {

    private static final long serialVersionUID = 1L;

    public GalmevelHierDownEvent(Object source) {
        super(source);
    }
}
