/*
 * Replaces JIDE's com.jidesoft.editor.caret.CaretModel, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.editor.caret;

import javax.swing.event.EventListenerList;
import javax.swing.text.JTextComponent;

/**
 * The caret of a code editor, as a line and column: it follows the caret of the editor's text
 * component, and tells its listeners when it moves.
 */
public class CaretModel {

    private final JTextComponent _text;
    private final EventListenerList _listeners = new EventListenerList();
    private CaretPosition _position = new CaretPosition(0, 0);

    public CaretModel(JTextComponent text) {
        _text = text;
        text.addCaretListener(e -> update());
    }

    private CaretPosition toPosition(int offset) {
        javax.swing.text.Element root = _text.getDocument().getDefaultRootElement();
        int line = root.getElementIndex(offset);
        return new CaretPosition(line, offset - root.getElement(line).getStartOffset());
    }

    private void update() {
        CaretPosition old = _position;
        _position = toPosition(_text.getCaretPosition());
        if (!old.equals(_position)) {
            CaretEvent event = new CaretEvent(this, old, _position);
            for (CaretListener listener : _listeners.getListeners(CaretListener.class)) {
                listener.caretUpdated(event);
            }
        }
    }

    /** Where the caret is. */
    public CaretPosition getModelPosition() {
        return toPosition(_text.getCaretPosition());
    }

    /** Moves the caret to the line and column (kept inside the text). */
    public void setModelPosition(CaretPosition position) {
        _text.setCaretPosition(toOffset(position));
    }

    public int getOffset() {
        return _text.getCaretPosition();
    }

    public void setOffset(int offset) {
        _text.setCaretPosition(Math.max(0, Math.min(offset, _text.getDocument().getLength())));
    }

    /** The offset of the line and column, kept inside the text. */
    public int toOffset(CaretPosition position) {
        javax.swing.text.Element root = _text.getDocument().getDefaultRootElement();
        int line = Math.max(0, Math.min(position.line, root.getElementCount() - 1));
        javax.swing.text.Element element = root.getElement(line);
        int end = Math.min(element.getEndOffset() - 1, _text.getDocument().getLength());
        return Math.max(element.getStartOffset(), Math.min(element.getStartOffset() + position.column, end));
    }

    public void addCaretListener(CaretListener listener) {
        _listeners.add(CaretListener.class, listener);
    }

    public void removeCaretListener(CaretListener listener) {
        _listeners.remove(CaretListener.class, listener);
    }
}
