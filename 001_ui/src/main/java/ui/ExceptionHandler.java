package ui;

import javax.swing.SwingUtilities;

import ui.frmwork.str.robot.RobotScriptWriter;
import ui.utils.AppEnvironment;
import ui.utils.debug.ExceptionListener;

/**
 * ExceptionHandler receives exceptions reported to the central exception listener.
 * In normal IDE use it shows a dialog containing the exception; while Tcl is busy it
 * records the failure, and otherwise it records the failure and exits.
 *
 */
class ExceptionHandler implements ExceptionListener
{
  /**
   * called when an exception is reported
   * @param e exception instance
   */
    public void  onError(Exception e) {
        if( !AppEnvironment.isTclScriptMode() && !AppEnvironment.isTclBusy() ) {
            // invokeLater shows the dialog on the Swing event thread, whichever thread reported
            // the error.
            SwingUtilities.invokeLater(()->ErrorDialogs.showExceptionDialog(e));
        } else if ( AppEnvironment.isTclBusy() ) {
            // While Tcl is busy, command failures leave the run index unchanged; any other
            // exception sets it to -1.
            if ( !RobotScriptWriter.isCommandFailure(e) ) {
                AppEnvironment.setRunIndex(-1);
            }
        } else {
            // delayed exit as a fallback to the exit below
            new RegressionTimer(this, 5000, true, "MainWindowUtils Exception Caught Regression Timer");
            AppEnvironment.setRunIndex(-1);
            // Exits with status -1; the timer above forces exit if this call does not finish.
            AppEnvironment.exitTclOrGui(-1, true, false, false);
        }
    }
}
