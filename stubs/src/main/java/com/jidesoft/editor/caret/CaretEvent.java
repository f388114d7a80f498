/*
 * Replaces JIDE's com.jidesoft.editor.caret.CaretEvent, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.editor.caret;

import java.util.EventObject;

/**
 * Tells that the caret of a code editor moved.
 */
public class CaretEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    private final CaretPosition _oldPosition;
    private final CaretPosition _newPosition;

    public CaretEvent(Object source, CaretPosition oldPosition, CaretPosition newPosition) {
        super(source);
        _oldPosition = oldPosition;
        _newPosition = newPosition;
    }

    public CaretPosition getOldPosition() {
        return _oldPosition;
    }

    public CaretPosition getNewPosition() {
        return _newPosition;
    }
}
