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
    // The Clear List entry of the recent IP locations: empties the list.
    PlanAhead.getInstance().getBoardManager().clearRecentIps();
  }
}
