/*
 * Replaces JIDE's com.jidesoft.action.CommandBar, which no registry serves: a small working replacement in plain
 * Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.action;

public class CommandBar extends javax.swing.JToolBar {
}
