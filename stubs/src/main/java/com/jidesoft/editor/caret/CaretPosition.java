/*
 * Replaces JIDE's com.jidesoft.editor.caret.CaretPosition, which no registry serves: a small working replacement in plain
 * Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.editor.caret;

public class CaretPosition {
}
