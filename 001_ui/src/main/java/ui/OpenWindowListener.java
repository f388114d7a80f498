/*
 * Opens a new Pin window by constructing a Pin on the Swing event thread when the listener fires.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.boards.pins.Pin;

class OpenWindowListener implements ActionListener {

  final ProjectWindow owner;

  OpenWindowListener(ProjectWindow owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    SwingUtilities.invokeLater(() -> new Pin());
  }
}
