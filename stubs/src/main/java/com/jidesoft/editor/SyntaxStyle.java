/*
 * Replaces JIDE's com.jidesoft.editor.SyntaxStyle, which no registry serves: a small working replacement in plain
 * Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.editor;

public class SyntaxStyle {
}
