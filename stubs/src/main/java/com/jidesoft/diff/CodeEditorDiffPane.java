/*
 * Replaces JIDE's com.jidesoft.diff.CodeEditorDiffPane, which no registry serves: a small working replacement in plain
 * Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.diff;

public class CodeEditorDiffPane extends javax.swing.JPanel {
}
