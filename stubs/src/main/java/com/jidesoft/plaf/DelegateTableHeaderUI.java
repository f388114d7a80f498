/*
 * Replaces JIDE's com.jidesoft.plaf.DelegateTableHeaderUI, which no registry serves: a small working replacement in plain
 * Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.plaf;

public class DelegateTableHeaderUI extends javax.swing.plaf.basic.BasicTableHeaderUI {
}
