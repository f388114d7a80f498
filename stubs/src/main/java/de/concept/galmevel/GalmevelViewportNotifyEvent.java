package de.concept.galmevel;

import java.awt.Rectangle;

/**
 * Stand-in for the schematic viewer library (not served): the visible part of the page has
 * changed; the rectangle is in page coordinates.
 */
public class GalmevelViewportNotifyEvent extends GalmevelEvent {

    private static final long serialVersionUID = 1L;

    public Rectangle rect;

    public GalmevelViewportNotifyEvent(Object source, Rectangle rect) {
        super(source);
        this.rect = rect;
    }

    public Rectangle getRect() {
        return rect;
    }
}
