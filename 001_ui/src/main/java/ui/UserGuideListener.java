/*
 * Opens the user guide help topic. Its name places ProjectWindow.getVersionPrefix(true) between a
 * fixed prefix and the "_userguides.htm" suffix.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 用户指南监听*/
class UserGuideListener implements ActionListener {

  final ProjectWindow owner;

  UserGuideListener(ProjectWindow owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    String topic =
        "t=support+docs&sub=dt_planahead_planahead"
            + ProjectWindow.getVersionPrefix(true)
            + "_userguides.htm";
    owner.openHelpTopic(topic);
  }
}
