/*
 * Replaces JIDE's com.jidesoft.marker.Marker, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.marker;

/**
 * A mark on a part of a text: its offsets, its type (which picks its color) and its tool tip.
 */
public class Marker {

    public static final int TYPE_ERROR = 0;
    public static final int TYPE_WARNING = 1;

    private int _startOffset;
    private int _endOffset;
    private int _type;
    private String _toolTipText;

    public Marker(int startOffset, int endOffset, int type, String toolTipText) {
        _startOffset = startOffset;
        _endOffset = endOffset;
        _type = type;
        _toolTipText = toolTipText;
    }

    public int getStartOffset() {
        return _startOffset;
    }

    public void setStartOffset(int startOffset) {
        _startOffset = startOffset;
    }

    public int getEndOffset() {
        return _endOffset;
    }

    public void setEndOffset(int endOffset) {
        _endOffset = endOffset;
    }

    public int getType() {
        return _type;
    }

    public void setType(int type) {
        _type = type;
    }

    public String getToolTipText() {
        return _toolTipText;
    }

    public void setToolTipText(String toolTipText) {
        _toolTipText = toolTipText;
    }
}
