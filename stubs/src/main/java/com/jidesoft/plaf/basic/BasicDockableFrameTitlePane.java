/*
 * Replaces JIDE's com.jidesoft.plaf.basic.BasicDockableFrameTitlePane, which no registry serves: a small working replacement in plain
 * Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.plaf.basic;

public class BasicDockableFrameTitlePane extends javax.swing.JComponent {
}
