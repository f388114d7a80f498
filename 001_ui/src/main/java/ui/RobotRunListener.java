/*
 * Exports the robot script on the Swing event thread without running it. exportRobot receives no
 * file name, false as its second argument and the stored flag as its third.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.frmwork.str.robot.RobotScriptWriter;

class RobotRunListener implements ActionListener {

  final ProjectWindow owner;
  final boolean flag;

  RobotRunListener(ProjectWindow owner, boolean multifeatured) {
    this.owner = owner;
    flag = multifeatured;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    SwingUtilities.invokeLater(
        () -> {
          RobotScriptWriter.exportRobot(null, false, flag);
        });
  }
}
