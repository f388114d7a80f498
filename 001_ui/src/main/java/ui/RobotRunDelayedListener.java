/*
 * Exports the robot script and then runs it after a pause, all on the Swing event thread.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.utils.AppEnvironment;
import ui.utils.EventDispatcher;
import ui.utils.files.FileUtils2;

class RobotRunDelayedListener implements ActionListener {

  final ProjectWindow owner;
  /**
   * Passed as the third argument to exportRobot; the constructor receives it as multifeatured.
   */
  final boolean flag;

  RobotRunDelayedListener(ProjectWindow owner, boolean multifeatured) {
    this.owner = owner;
    this.flag = multifeatured;
  }


  /**
   * 延时2s运行robot
   */
  @Override
  public void actionPerformed(ActionEvent event) {
    SwingUtilities.invokeLater(
        () -> {
          // Exports with no file name, unlike the replay action. The runWhenReady pair runs only
          // when a project is open.
          RobotScriptWriter.exportRobot(null, true, flag);
          if (owner.getProjectRef() != null) {
            AppEnvironment.runWhenReady(true, false);
            AppEnvironment.runWhenReadyB(true, false);
          }
          ActionRunner.reset(true);
          // Waits two seconds through AppEnvironment.sleep before running the script; exceptions
          // are swallowed so that the script still runs.
          try {
            AppEnvironment.sleep(2000);
            Thread.yield();
          } catch (Exception e) {
          }
          EventDispatcher.runScript(FileUtils2.getAbsolutePathNormalized(RobotScriptWriter.getRobotSourceFile()), null, true, true, "Robot", "Run robot script", false);
        });
  }
}
