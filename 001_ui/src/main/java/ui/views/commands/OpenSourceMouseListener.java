/*
 * Mouse listener on the source popup's file list that forwards double clicks, as judged by
 * SwingUtils, to the shared popup listener with a null event.
 */
package ui.views.commands;

import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.utils.swing.SwingUtils;

class OpenSourceMouseListener extends MouseAdapter {
  final OpenSourceAction owner;
  final ActionListener listener;
  
  OpenSourceMouseListener(OpenSourceAction owner, ActionListener listener) {
    this.owner = owner;
    this.listener = listener;
  }
  
  public void mouseClicked(MouseEvent me) {
    if (SwingUtils.isDoubleClick(me)){
      listener.actionPerformed(null);
    }
  }
}
