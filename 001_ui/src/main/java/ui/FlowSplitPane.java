package ui;

import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.UIManager;

import ui.utils.AppUtils;

/**
 * Horizontal split pane for the flow area with a collapsible divider.
 */
class FlowSplitPane extends JSplitPane {

    /** Flow area default width. */
    private static final int DIVIDER_INITIAL = 0;

    /** Last saved divider location. */
    private int lastDividerLocation;


   final ProjectWindow window ;

   public FlowSplitPane(ProjectWindow window) {
      super(JSplitPane.HORIZONTAL_SPLIT);
      this.window = window ;
      setOneTouchExpandable(true);
      setDividerSize(dividerSizeSetting());
      // F6 is the Show Hierarchy shortcut, not the split pane's focus move
      getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(javax.swing.KeyStroke.getKeyStroke("F6"), "none");
   }

   @Override
   public String getUIClassID() {
      return "HSplitPaneUI";
   }

   private int dividerSizeSetting() {
      return UIManager.getDefaults().getInt("HFlowSplitPane.dividerSize");
   }

   public void fitToComponent( Component layout ) {
      setDividerLocation( preferredLocation( layout ) );
   }

   int preferredLocation( Component layout ) {
      // The start is 330 in Vitis analyzer mode, otherwise 0, and grows to the widest child of a
      // panel.
      int location = AppUtils.isVitisAnalyzerMode() ? 330 : DIVIDER_INITIAL;
      if ( layout instanceof JPanel ) {
         Component[] comp = ((JPanel)layout).getComponents() ;
         for (int i = 0; i < comp.length; i++) {
            if ( comp[i].getPreferredSize().width > location ) {
               location = comp[i].getPreferredSize().width ;
            }
         }
      }
      else {
            // A non-panel component uses its own preferred width, even below the starting value.
            location = layout.getPreferredSize().width ;
      }
      return location ;
   }

   /**
    * Collapses the divider to 0 when <code>expanded</code> is false and restores
    * the last saved location when it is true.
    */
   public void setExpanded(boolean expanded){
      if (expanded == false){
         if(this.isExpanded()){
            lastDividerLocation = getDividerLocation();
            this.setDividerLocation(DIVIDER_INITIAL);
         }
      } else if(this.isExpanded() == false){
         this.setDividerLocation(lastDividerLocation);
      }
      // Commands are refreshed after every call so their enabled state follows the divider.
      window.commands.refresh();
   }

   public boolean isExpanded() {
      return (getDividerLocation() > DIVIDER_INITIAL);
   }

   @Override
   public void setDividerLocation(int location) {
      // only allow divider toggle if also in source browser mode
      if ( window.views != null && window.isSourceEnabled(window.views.getCurrentProject())) {
         // Only positive locations are saved, so collapsing to 0 keeps the last open width for
         // restore.
         if (location > 0){
            lastDividerLocation = location;
         }
         final boolean set_visible = (location==0);
         super.setDividerLocation(location);
         // The restore panel is shown only while the flow area is collapsed at 0.
         window.views.getRestorePanel().setVisible(set_visible);
         if ( window.views.flowNavigator != null ) {
            window.views.flowNavigator.updateSize() ;
         }
         setDividerSize(set_visible ? 0 : dividerSizeSetting());
      }
      else {
         setDividerSize(0) ;
      }
   }
}
