/*
 * Replaces JIDE's com.jidesoft.combobox.ExComboBox, which no registry serves: a small working replacement in plain
 * Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.combobox;

public class ExComboBox extends javax.swing.JComboBox {
}
