/*
 * Replaces JIDE's com.jidesoft.editor.selection.SelectionModel, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.editor.selection;

import javax.swing.event.EventListenerList;
import javax.swing.text.JTextComponent;

/**
 * The selection of a code editor: it follows the selection of the editor's text component, and
 * tells its listeners when it changes. In column selection mode, the selection is a block of
 * columns over the selected lines.
 */
public class SelectionModel {

    private final JTextComponent _text;
    private final EventListenerList _listeners = new EventListenerList();
    private boolean _columnSelectionMode;
    private int _lastStart;
    private int _lastEnd;

    public SelectionModel(JTextComponent text) {
        _text = text;
        text.addCaretListener(e -> {
            int start = getSelectionStart();
            int end = getSelectionEnd();
            if (start != _lastStart || end != _lastEnd) {
                _lastStart = start;
                _lastEnd = end;
                fireSelectionChanged();
            }
        });
    }

    public int getSelectionStart() {
        return _text.getSelectionStart();
    }

    public int getSelectionEnd() {
        return _text.getSelectionEnd();
    }

    public boolean hasSelection() {
        return _text.getSelectionStart() != _text.getSelectionEnd();
    }

    public String getSelectedText() {
        return _text.getSelectedText();
    }

    /** Selects from start to end (the caret goes to end). */
    public void setSelection(int start, int end) {
        int length = _text.getDocument().getLength();
        _text.setCaretPosition(Math.max(0, Math.min(start, length)));
        _text.moveCaretPosition(Math.max(0, Math.min(end, length)));
    }

    public void clearSelection() {
        _text.setCaretPosition(_text.getCaretPosition());
    }

    public void selectAll() {
        setSelection(0, _text.getDocument().getLength());
    }

    public boolean isColumnSelectionMode() {
        return _columnSelectionMode;
    }

    public void setColumnSelectionMode(boolean columnSelectionMode) {
        boolean old = _columnSelectionMode;
        _columnSelectionMode = columnSelectionMode;
        _text.firePropertyChange("columnSelectionEnabled", old, columnSelectionMode);
    }

    public void addSelectionListener(SelectionListener listener) {
        _listeners.add(SelectionListener.class, listener);
    }

    public void removeSelectionListener(SelectionListener listener) {
        _listeners.remove(SelectionListener.class, listener);
    }

    protected void fireSelectionChanged() {
        SelectionEvent event = new SelectionEvent(this, getSelectionStart(), getSelectionEnd());
        for (SelectionListener listener : _listeners.getListeners(SelectionListener.class)) {
            listener.selectionChanged(event);
        }
    }
}
