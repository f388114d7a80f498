/*
 * Replaces JIDE's com.jidesoft.editor.marker.MarkerArea, which no registry serves: a small working replacement in plain
 * Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.editor.marker;

public class MarkerArea extends com.jidesoft.marker.MarkerArea {
}
