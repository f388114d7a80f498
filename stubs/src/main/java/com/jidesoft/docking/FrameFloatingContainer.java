/*
 * Replaces JIDE's com.jidesoft.docking.FrameFloatingContainer, which no registry serves: a small working replacement in plain
 * Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.docking;

public class FrameFloatingContainer extends javax.swing.JDialog implements FloatingContainer {
}
