/*
 * Replaces JIDE's com.jidesoft.editor.selection.SelectionEvent, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.editor.selection;

import java.util.EventObject;

/**
 * Tells that the selection of a code editor changed.
 */
public class SelectionEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    private final int _selectionStart;
    private final int _selectionEnd;

    public SelectionEvent(Object source, int selectionStart, int selectionEnd) {
        super(source);
        _selectionStart = selectionStart;
        _selectionEnd = selectionEnd;
    }

    public int getSelectionStart() {
        return _selectionStart;
    }

    public int getSelectionEnd() {
        return _selectionEnd;
    }
}
