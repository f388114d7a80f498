/*
 * Replays a robot script chosen by the user. It picks a script file, passes it to
 * RobotScriptWriter.exportRobot, resets the action runner, waits, and then runs the robot source
 * file through EventDispatcher.
 */
package ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import ui.filechooser.FileDialogs;
import ui.frmwork.str.ActionRunner;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.utils.AppEnvironment;
import ui.utils.EventDispatcher;
import ui.utils.StringUtils2;
import ui.utils.files.ExtensionFileFilter;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;

class ReplayListener implements ActionListener {

  final ProjectWindow owner;

  ReplayListener(ProjectWindow owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent event) {
    SwingUtilities.invokeLater(
        () -> {
          ExtensionFileFilter categoryFilter = ProjectFileView.strCategory();
          String filename =
              FileDialogs.chooseFileWithFlag(
                  owner.frame,
                  "Replay",
                  Arrays.asList(categoryFilter),
                  AppEnvironment.getWorkingDirectoryPath(),
                  false);
          // A cancelled or invalid selection aborts before any export or reset.
          if (!StringUtils2.isValid(filename)) {
            return;
          }
          RobotScriptWriter.exportRobot(filename, true, true);
          // The two runWhenReady calls are made only when the window has a project.
          if (owner.getProjectRef() != null) {
            AppEnvironment.runWhenReady(true, false);
            AppEnvironment.runWhenReadyB(true, false);
          }
          ActionRunner.reset(true);
          // Blocks the event thread for two seconds before running the script; any exception,
          // including interruption, is swallowed so that the run still starts.
          try {
            Thread.sleep(2000);
            Thread.yield();
          } catch (Exception e) {
          }
          // Runs the file returned by getRobotSourceFile, normalized to an absolute path, rather
          // than the file the user picked.
          EventDispatcher.runScript(FileUtils2.getAbsolutePathNormalized(RobotScriptWriter.getRobotSourceFile()), null, true, true, "Robot", "Run robot script", false);
        });
  }
}
