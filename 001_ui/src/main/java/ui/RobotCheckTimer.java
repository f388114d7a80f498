/*
 * One-shot timer that dispatches a stored command string with robot support switched on around the
 * dispatch. In an unlicensed build it instead disables every animation timer and reports an error
 * through the robot script writer.
 */
package ui;

import ui.frmwork.event.RobotSupport;
import ui.frmwork.str.robot.RobotScriptWriter;
import ui.utils.AnimationTimer;
import ui.utils.AppUtils;
import ui.utils.EventDispatcher;

class RobotCheckTimer extends AnimationTimer {
   final String command;
   final PlanAhead planAhead ;
   RobotCheckTimer(PlanAhead planAhead, int i, boolean b, String s, String command) {
      super(i, b, s);
      this.planAhead = planAhead ;
      this.command = command ;
   }

   @Override
   public void timerActionPerformed() {
      // Stopped before either path, so each start gives at most one tick.
      stop();
      if (!AppUtils.isLicensed()) {
         AnimationTimer.setDisableAllTimers(true);
         RobotScriptWriter.error("Robot is not supported with a customer build of Vivado", true);
         return;
      }

      RobotSupport.setActive(true);
      EventDispatcher.dispatch(this.command);
      RobotSupport.setActive(false);
   }

}
