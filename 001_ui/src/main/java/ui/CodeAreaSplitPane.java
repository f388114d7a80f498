/*
 * Horizontal split pane whose right side collapses when the divider is pushed to the far right
 * edge and can be restored later. setExpanded and the overridden setDividerLocation share
 * lastDividerLocation to remember the last open position. Collapsing hides the window's source
 * view and sets the divider width to 0; while the window has no views the divider stays hidden.
 */
package ui;

import javax.swing.JSplitPane;
import javax.swing.UIManager;

import ui.utils.swing.SwingUtils;

class CodeAreaSplitPane extends JSplitPane {

   /**
    * -1 means no open position has been saved yet, so a restore falls back to a default width.
    */
   private int lastDividerLocation = -1;
   final ProjectWindow window ;

   CodeAreaSplitPane(ProjectWindow window) {
      super(JSplitPane.HORIZONTAL_SPLIT);
      this.window = window ;
      setOneTouchExpandable(true);
      setDividerSize(dividerSizeSetting());
   }

   @Override
   public String getUIClassID() {
      return "HFrankCodeAreaSplitPaneUI";
   }

   private int dividerSizeSetting() {
      return UIManager.getDefaults().getInt("HFrankCodeAreaSplitPane.dividerSize");
   }

   final void setExpanded( boolean expanded) {
      if (!expanded) {
         if (isExpanded()) {
            lastDividerLocation = getDividerLocation();
            setDividerLocation(maxDividerLocation());
         }
      } else if (!isExpanded()) {
         setDividerLocation(maxDividerLocationOrSaved());
      }
   }

   private int maxDividerLocationOrSaved() {
      // With nothing saved, the divider opens a scaled 450 left of the right edge; a 1200-wide
      // pane with a 6-wide divider and a scale result of 450 gives 1194 - 450 = 744.
      return lastDividerLocation == -1 ? maxDividerLocation() - ((SwingUtils)null).scale(450.0F) : lastDividerLocation;
   }

   private boolean isExpanded() {
      return getDividerLocation() < maxDividerLocation();
   }

   private int maxDividerLocation() {
      // The right-most divider position; a location equal to it counts as collapsed.
      return getSize().width - getDividerSize() ;
   }

   @Override
   public void setDividerLocation(int location) {
      if (window.views != null) {
         int max = maxDividerLocation();
         // Only positions short of the maximum are remembered, so collapsing never overwrites the
         // restore point that setExpanded stored first.
         if (location < max) {
            lastDividerLocation = location;
         }

         super.setDividerLocation(location);
         boolean collapsed = location == max ;
         if ( collapsed ) {
            window.setSourceVisible(false);
         }
         setDividerSize(collapsed ? 0 : dividerSizeSetting()) ;
      } else {
         setDividerSize(0);
      }
   }
}
