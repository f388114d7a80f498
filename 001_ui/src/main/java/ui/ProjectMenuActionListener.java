package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProjectMenuActionListener implements ActionListener {
  final MainWindow owner;
  ProjectMenuActionListener(final MainWindow owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    // Runs the action on the host's active frame view at event time.
    owner.host.getViewOfActiveFrame().performAction();
  }
}
