/*
 * Key listener on the source popup's file list that forwards activation keys, as judged by
 * SwingUtils, to the shared popup listener with a null event.
 */
package ui.views.commands;

import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.swing.SwingUtils;

class OpenSourceKeyListener extends KeyAdapter {
  final OpenSourceAction owner;
  final ActionListener listener;
  
  OpenSourceKeyListener(OpenSourceAction owner, ActionListener listener) {
    this.owner = owner;
    this.listener = listener;
  }
  
  public void keyPressed(KeyEvent ke) {
    if (SwingUtils.isActivationKey(ke)) {
      listener.actionPerformed(null);
    }
  }
}
