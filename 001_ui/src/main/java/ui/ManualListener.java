/*
 * Opens the help topic for one manual, built by appending the stored manualName to
 * "t=sw+manuals&sub=", so "x" gives "t=sw+manuals&sub=x".
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ManualListener implements ActionListener {

  final String manualName;

  final ProjectWindow owner;

  ManualListener(ProjectWindow owner, String manualName) {
    this.owner = owner;
    this.manualName = manualName;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    String topic = "t=sw+manuals&sub=" + manualName;
    owner.openHelpTopic(topic);
  }
}
