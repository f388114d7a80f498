/*
 * Replaces JIDE's com.jidesoft.editor.folding.FoldingSpan, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.editor.folding;

/**
 * A part of a code editor's text that can be folded: from a start to an end offset, with a text
 * that stands for it when folded.
 */
public class FoldingSpan {

    private int _startOffset;
    private int _endOffset;
    private String _description;
    private boolean _expanded = true;

    public FoldingSpan(int startOffset, int endOffset, String description) {
        _startOffset = startOffset;
        _endOffset = endOffset;
        _description = description;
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

    public String getDescription() {
        return _description;
    }

    public void setDescription(String description) {
        _description = description;
    }

    public boolean isExpanded() {
        return _expanded;
    }

    public void setExpanded(boolean expanded) {
        _expanded = expanded;
    }
}
