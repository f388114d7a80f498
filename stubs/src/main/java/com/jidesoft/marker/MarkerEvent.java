/*
 * Replaces JIDE's com.jidesoft.marker.MarkerEvent, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.marker;

import java.util.EventObject;

/**
 * Tells that the markers of a marker model changed: a marker added or removed (then its type is
 * the marker's), or many at once (type -1).
 */
public class MarkerEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    private final Marker _marker;

    public MarkerEvent(MarkerModel source, Marker marker) {
        super(source);
        _marker = marker;
    }

    public MarkerModel getMarkerModel() {
        return (MarkerModel) getSource();
    }

    /** The marker that changed, or null when many did. */
    public Marker getMarker() {
        return _marker;
    }

    /** The type of the marker that changed, or -1 when many did. */
    public int getType() {
        return _marker == null ? -1 : _marker.getType();
    }
}
