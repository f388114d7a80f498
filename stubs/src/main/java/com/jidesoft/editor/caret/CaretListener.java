/*
 * Replaces JIDE's com.jidesoft.editor.caret.CaretListener, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.editor.caret;

import java.util.EventListener;

/**
 * Hears the caret of a code editor move.
 */
public interface CaretListener extends EventListener {

    void caretUpdated(CaretEvent event);
}
