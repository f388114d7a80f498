/*
 * Reruns the current robot script without exporting. On the event thread it resets ActionRunner
 * and at once runs the normalized absolute path of the robot source file, with no delay and no
 * project check.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.utils.EventDispatcher;
import ui.utils.files.FileUtils2;

class ResetListener2 implements ActionListener {

  final ProjectWindow owner;

  ResetListener2(ProjectWindow owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    SwingUtilities.invokeLater(
        () -> {
          ActionRunner.reset(true);
          EventDispatcher.runScript(FileUtils2.getAbsolutePathNormalized(RobotScriptWriter.getRobotSourceFile()), null, true, true, "Robot", "Run robot script", false);
        });
  }
}
