/*
 * Replaces JIDE's com.jidesoft.marker.MarkerModel, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.marker;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.EventListenerList;

/**
 * The markers of a text. While adjusting, the listeners are told only once the adjusting ends.
 */
public class MarkerModel {

    private final List<Marker> _markers = new ArrayList<>();
    private final EventListenerList _listeners = new EventListenerList();
    private boolean _adjusting;
    private boolean _changed;

    public Marker addMarker(int startOffset, int endOffset, int type, String toolTipText) {
        Marker marker = new Marker(startOffset, endOffset, type, toolTipText);
        _markers.add(marker);
        changed(marker);
        return marker;
    }

    public void addMarker(Marker marker) {
        _markers.add(marker);
        changed(marker);
    }

    public void removeMarker(Marker marker) {
        if (_markers.remove(marker)) {
            changed(marker);
        }
    }

    public void clearMarkers() {
        if (!_markers.isEmpty()) {
            _markers.clear();
            changed(null);
        }
    }

    /** The markers, in the order added (the model's own list). */
    public List<Marker> getMarkers() {
        return _markers;
    }

    /** The markers that cover the offset. */
    public List<Marker> getMarkersAt(int offset) {
        List<Marker> found = new ArrayList<>();
        for (Marker marker : _markers) {
            if (marker.getStartOffset() <= offset && offset <= marker.getEndOffset()) {
                found.add(marker);
            }
        }
        return found;
    }

    public boolean isAdjusting() {
        return _adjusting;
    }

    public void setAdjusting(boolean adjusting) {
        _adjusting = adjusting;
        if (!adjusting && _changed) {
            fireChanged();
        }
    }

    public void addMarkerListener(MarkerListener listener) {
        _listeners.add(MarkerListener.class, listener);
    }

    public void removeMarkerListener(MarkerListener listener) {
        _listeners.remove(MarkerListener.class, listener);
    }

    private void changed(Marker marker) {
        _changed = true;
        if (!_adjusting) {
            fireChanged(marker);
        }
    }

    private void fireChanged() {
        fireChanged(null);
    }

    private void fireChanged(Marker marker) {
        _changed = false;
        MarkerEvent event = new MarkerEvent(this, marker);
        for (MarkerListener listener : _listeners.getListeners(MarkerListener.class)) {
            listener.markerChanged(event);
        }
    }
}
