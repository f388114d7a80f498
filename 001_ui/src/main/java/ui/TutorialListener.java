/*
 * Opens the tutorials help topic through the owning window when fired; the event is not inspected.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TutorialListener implements ActionListener {

  final ProjectWindow owner;

  TutorialListener(ProjectWindow owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    owner.openHelpTopic("t=planahead+tutorials");
  }
}
