/*
 * Replaces JIDE's com.jidesoft.list.JideList, which no registry serves: a small working replacement in plain
 * Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.list;

public class JideList extends javax.swing.JList {
}
