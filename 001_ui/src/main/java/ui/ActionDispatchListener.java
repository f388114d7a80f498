/*
 * Opens the ToolLauncher window over the owning ProjectWindow's frame each time the listener
 * fires; the event itself is not inspected.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.tools.ToolLauncher;

class ActionDispatchListener implements ActionListener {

  final ProjectWindow owner;

  ActionDispatchListener(ProjectWindow owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    ToolLauncher.show(owner.frame);
  }
}
