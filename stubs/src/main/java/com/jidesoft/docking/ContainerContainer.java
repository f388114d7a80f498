/*
 * Replaces JIDE's com.jidesoft.docking.ContainerContainer, which no registry serves: a small working replacement in plain
 * Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.docking;

public class ContainerContainer extends com.jidesoft.swing.JideSplitPane {
}
