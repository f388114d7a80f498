/*
 * Replaces JIDE's com.jidesoft.editor.folding.FoldingModel, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.editor.folding;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.EventListenerList;

/**
 * The folding spans of a code editor's text, sorted by start. While adjusting, the listeners are
 * told only once the adjusting ends.
 */
public class FoldingModel {

    private final List<FoldingSpan> _spans = new ArrayList<>();
    private final EventListenerList _listeners = new EventListenerList();
    private boolean _adjusting;
    private boolean _changed;

    public FoldingSpan addFoldingSpan(int startOffset, int endOffset, String description) {
        FoldingSpan span = new FoldingSpan(startOffset, endOffset, description);
        int at = 0;
        while (at < _spans.size() && _spans.get(at).getStartOffset() <= startOffset) {
            at++;
        }
        _spans.add(at, span);
        changed();
        return span;
    }

    public void removeFoldingSpan(FoldingSpan span) {
        if (_spans.remove(span)) {
            changed();
        }
    }

    public void removeAllFoldingSpans() {
        if (!_spans.isEmpty()) {
            _spans.clear();
            changed();
        }
    }

    public List<FoldingSpan> getFoldingSpans() {
        return new ArrayList<>(_spans);
    }

    /** The innermost span that covers the offset, or null. */
    public FoldingSpan getFoldingSpanAt(int offset) {
        FoldingSpan found = null;
        for (FoldingSpan span : _spans) {
            if (span.getStartOffset() <= offset && offset <= span.getEndOffset()) {
                found = span;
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

    public void addFoldingSpanListener(FoldingSpanListener listener) {
        _listeners.add(FoldingSpanListener.class, listener);
    }

    public void removeFoldingSpanListener(FoldingSpanListener listener) {
        _listeners.remove(FoldingSpanListener.class, listener);
    }

    private void changed() {
        _changed = true;
        if (!_adjusting) {
            fireChanged();
        }
    }

    private void fireChanged() {
        _changed = false;
        for (FoldingSpanListener listener : _listeners.getListeners(FoldingSpanListener.class)) {
            listener.foldingSpansChanged(this);
        }
    }
}
