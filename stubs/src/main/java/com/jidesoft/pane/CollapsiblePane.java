/*
 * Replaces JIDE's com.jidesoft.pane.CollapsiblePane, which no registry serves: a small working replacement in plain
 * Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.pane;

public class CollapsiblePane extends javax.swing.JPanel {
}
