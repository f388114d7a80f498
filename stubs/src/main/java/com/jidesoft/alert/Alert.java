/*
 * Replaces JIDE's com.jidesoft.alert.Alert, which no registry serves: a small working replacement in plain
 * Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.alert;

public class Alert extends com.jidesoft.popup.JidePopup {
}
