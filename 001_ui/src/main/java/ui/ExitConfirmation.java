/*
 * Runs the exit sequence for a window. It may ask the user to confirm, deletes temp files and runs
 * the cleanup step when in that mode. It asks again when several projects are open, then hands an
 * ExitCleanup to confirmTerminateRunning or runs it directly. Any refusal along the way returns
 * and leaves the application open.
 */
package ui;

import javax.swing.JOptionPane;

import ui.resources.MainMenuMgr;
import ui.lifecycle.AppCleanup;
import ui.boards.widgets.PromptDialog;
import ui.utils.AppEnvironment;
import ui.utils.files.FileUtils2;
import ui.utils.swing.CustomOptionPane;

class ExitConfirmation implements Runnable
{
  final ProjectWindow window;
  final boolean confirmExit;
  final ProjectWindow owner;
  ExitConfirmation(ProjectWindow owner, ProjectWindow window, boolean confirmExit)
  {
      this.owner=owner;
      this.window=window;
      this.confirmExit=confirmExit; 
  }
  public void run()
  {
      // With no window there is nothing to confirm or close, so no step runs.
      if(window==null) return;
      if( confirmExit ) {
        String msg_text_default = "OK to exit " + AppEnvironment.getAppName() + "?";
        String msg_text_waveform = "OK to exit Waveform?";
        String msg_text_labtools = "OK to exit Vivado Lab Edition?";
        String msg_text_educational  = "OK to exit Vivado Educational Edition?";

        final String msg_text_vivado = "OK to exit Vivado?";

        // the shown text is always the generic one; the edition only selects the message key
        String msg_text = msg_text_default;
        MainMenuMgr msgKey = MainMenuMgr.MainWindow_OK_TO_EXIT_VIVADO;

        if (AppEnvironment.isWaveform()) {
            msgKey = MainMenuMgr.MainWindow_OK_TO_EXIT_WAVEFORM;
        } else if ( AppEnvironment.isLabtools() ) {
            msgKey = MainMenuMgr.MainWindow_OK_TO_EXIT_VIVADO_LAB_EDITION;
        } else if ( AppEnvironment.isEducational() ) {
            msgKey = MainMenuMgr.MainWindow_OK_TO_EXIT_VIVADO_EDUCATIONAL_EDITION;
        } else {
            msgKey = MainMenuMgr.MainWindow_OK_TO_EXIT_VIVADO;
        }

        PromptDialog dialog = new PromptDialog(window, 3, msg_text, "CONFIRM_EXIT_APPLICATION", "Exit " + AppEnvironment.getAppName(), false, msgKey);
        dialog.showDialog();
        // A cancelled prompt returns before any files are deleted or views closed.
        if(!dialog.isOK()) return;
      }

      // Temp files are removed before the later checks, so they are gone even if a later step
      // stops the exit.
      FileUtils2.deleteTempFiles();

      if ( AppEnvironment.isVitisAnalyzerMode() ) {
	  // A false result from cleanupAll ends the exit with the views still open.
	  if( !AppCleanup.cleanupAll() )
	      return;
      }

      if ( AppEnvironment.isXppMode() ) {
      }

      if (PlanAhead.getInstance().getOpenProjectList().size() > 1 
              && !AppEnvironment.isInteractive())
      {
	  // With three projects open this reads "You have 3 projects open. OK to close all projects
	  // and exit?".
	  String msg = String.format("You have %s projects open. OK to close all projects and exit?", PlanAhead.getInstance().getOpenProjectList().size());
	  int n = CustomOptionPane.showTypedDialog(window, msg, "Confirm Close Projects", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
	  // Anything but OK, including closing the dialog, keeps the application open.
	  if( n != JOptionPane.OK_OPTION ) {
	      return;
	  }
      }

      Runnable r = new ExitCleanup(this);
      // The cleanup runs directly here only when confirmTerminateRunning returns false; otherwise
      // this method does not run r and only passes it to that call.
      if(!ProjectWindow.confirmTerminateRunning(window.getCurrentView(),"exiting",r)){
	  r.run();
      }
  }
}
