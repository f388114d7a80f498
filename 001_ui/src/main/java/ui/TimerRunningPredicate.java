/*
 * GUI predicate that reports true while its timer runs; on the first test after the timer stops,
 * it unregisters itself and returns false.
 */
package ui;

import java.util.function.Predicate;

import ui.utils.AnimationTimer;
import ui.utils.AppUtils;

class TimerRunningPredicate implements Predicate {

   final ProjectWindow window ;
   final AnimationTimer timer ;
   TimerRunningPredicate(ProjectWindow window, AnimationTimer timer) {
      this.window = window ;
      this.timer = timer ;
   }

   @Override
    public boolean test(Object obj) {
      if ( !timer.isRunning()) {
        AppUtils.removeGuiPredicate(this) ;
         return false ;
      }
      return true ;
    }
}
