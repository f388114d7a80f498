/*
 * Replaces JIDE's com.jidesoft.action.Chevron, which no registry serves: a small working replacement in plain
 * Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.action;

public class Chevron extends javax.swing.JButton {
}
