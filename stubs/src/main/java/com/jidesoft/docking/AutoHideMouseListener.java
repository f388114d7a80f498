/*
 * Replaces JIDE's com.jidesoft.docking.AutoHideMouseListener, which no registry serves: a small working replacement in plain
 * Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.docking;

public class AutoHideMouseListener extends javax.swing.event.MouseInputAdapter {
}
