package ui;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

class WindowFocusTracker implements WindowFocusListener {

   final PlanAhead planAhead ;
   final WindowHolder holder ;

   WindowFocusTracker(PlanAhead planAhead, WindowHolder holder) {
      this.planAhead = planAhead ;
      this.holder = holder ;
   }

   @Override
   public void windowGainedFocus(WindowEvent e) {
      // Frames without views are not made active, so a frame still being built or torn down never
      // becomes the target.
      if ( ((ProjectWindow) this.holder.getFrame()).getViews() != null ) {
         this.planAhead.activeFrame = (ProjectWindow) this.holder.getFrame() ;
      }
   }
   @Override
   public void windowLostFocus(WindowEvent e) {
   }
}
