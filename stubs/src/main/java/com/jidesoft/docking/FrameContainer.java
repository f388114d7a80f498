/*
 * Replaces JIDE's com.jidesoft.docking.FrameContainer, which no registry serves: a small working replacement in plain
 * Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.docking;

public class FrameContainer extends com.jidesoft.swing.JideTabbedPane {
}
