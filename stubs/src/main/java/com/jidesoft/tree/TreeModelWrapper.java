/*
 * Replaces JIDE's com.jidesoft.tree.TreeModelWrapper, which no registry serves: a small working replacement in plain
 * Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.tree;

public interface TreeModelWrapper extends javax.swing.tree.TreeModel {
}
