/*
 * Replaces JIDE's com.jidesoft.wizard.AbstractWizardPage, which no registry serves: a small working replacement in plain
 * Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.wizard;

public abstract class AbstractWizardPage extends javax.swing.JPanel {
}
