/*
 * Replaces JIDE's com.jidesoft.status.LabelStatusBarItem, which no registry serves: a small working replacement in plain
 * Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.status;

public class LabelStatusBarItem extends StatusBarItem {
}
