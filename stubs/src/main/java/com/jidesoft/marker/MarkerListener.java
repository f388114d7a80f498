/*
 * Replaces JIDE's com.jidesoft.marker.MarkerListener, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.marker;

import java.util.EventListener;

/**
 * Hears the markers of a marker model change.
 */
public interface MarkerListener extends EventListener {

    void markerChanged(MarkerEvent event);
}
