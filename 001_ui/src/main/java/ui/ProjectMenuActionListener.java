package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProjectMenuActionListener implements ActionListener {
  final MainMenuBar owner;
  ProjectMenuActionListener(final MainMenuBar owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    // Runs the action on the host's active frame view at event time.
    owner.host.getViewOfActiveFrame().performAction();
  }
}
