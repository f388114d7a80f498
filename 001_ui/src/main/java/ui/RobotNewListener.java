/*
 * Opens a new robot script editor by constructing RobotScriptEditor on the Swing event thread each
 * time the listener fires.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.frmwork.str.robot.RobotScriptEditor;

class RobotNewListener implements ActionListener {

  final ProjectWindow owner;

  RobotNewListener(ProjectWindow owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    SwingUtilities.invokeLater(() -> new RobotScriptEditor());
  }
}
