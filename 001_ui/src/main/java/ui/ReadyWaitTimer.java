/*
 * Animation timer tied to one project window. On each tick it calls openDocument with an empty
 * string when the window has a valid status, and otherwise sets the stored status text and flag.
 */
package ui;

import ui.utils.AnimationTimer;
import ui.utils.StringUtils2;

class ReadyWaitTimer extends AnimationTimer {

   final boolean flag ;
   final String status ;
   final ProjectWindow window ;
   ReadyWaitTimer(ProjectWindow window, int i, boolean b, int i1, String name, String status, boolean flag) {
      super(i, b, i1, name);
      this.window = window ;
      this.status = status ;
      this.flag = flag ;
   }

   @Override
   public void timerActionPerformed() {
      // Once the window is dead, repeating is turned off and the timer stops, so no later tick
      // touches the window.
      if (window.isDead()) {
         this.setRepeats(false);
         this.stop() ;
         return ;
      }
      if ( StringUtils2.isValid(window.getStatus())) {
        window.openDocument("");
      }
      else {
        window.setStatus(status, flag) ;
      }
   }
}
