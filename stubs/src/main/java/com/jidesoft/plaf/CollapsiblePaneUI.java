/*
 * Replaces JIDE's com.jidesoft.plaf.CollapsiblePaneUI, which no registry serves: a small working replacement in plain
 * Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.plaf;

public class CollapsiblePaneUI extends javax.swing.plaf.PanelUI {
}
