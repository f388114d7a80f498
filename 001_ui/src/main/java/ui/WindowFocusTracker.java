package ui;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

import ui.utils.swing.focus.FocusTracker;

class WindowFocusTracker implements FocusTracker {

   final PlanAhead planAhead ;
   final WindowHolder holder ;

   WindowFocusTracker(PlanAhead planAhead, WindowHolder holder) {
      this.planAhead = planAhead ;
      this.holder = holder ;
   }

   /**
    * Tracker of one project window, registered with FocusTrackers: it hears of the focus events of
    * every window, and only those of the window that shows the project window count.
    */
   WindowFocusTracker(final ProjectWindow window) {
      this(PlanAhead.getInstance(), new WindowHolder() {
         @Override
         public Component getFrame() {
            return window;
         }

         @Override
         public Window getWindow() {
            return SwingUtilities.getWindowAncestor(window);
         }
      });
   }

   @Override
   public void windowGainedFocus(WindowEvent e) {
      Window shown = this.holder.getWindow();
      if (shown != null && e.getWindow() != shown) {
         return;
      }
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
