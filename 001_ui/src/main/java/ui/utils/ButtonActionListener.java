/*
 * Adapts a Swing action event to an ActionHandler: each click runs the handler's execute and
 * ignores the event itself.
 */
package ui.utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.ActionHandler;

class ButtonActionListener implements ActionListener {
  final ActionHandler target;

  ButtonActionListener(ActionHandler handler) {
    target = handler;
  }

  /** Executes action handler. */
  @Override
  public void actionPerformed(ActionEvent e) {
    target.execute();
  }
}
