/*
 * Builds the "Close Tab" action, which closes the one view open for the clicked node's report. The
 * view comes from the item's getToolBar. It closes in the report's renderer group when it has one,
 * and in the workspace otherwise. isEnabled is true only while such a view exists.
 */
package ui.tree.actions;

import java.awt.event.MouseEvent;

import ui.analyzer.config.AppContext2;
import ui.docs.tabs.TabbedDocumentGroup;
import ui.tree.nodes.NavigatorNode;
import ui.tree.nodes.NodeAction;
import ui.d.j.c.contract.ReportTabView;
import ui.utils.swing.tree.ClickInfo;
import ui.views.ReportView;

/**
 * Action for closing the tab.
 */
public class CloseTabAction extends NodeAction {

   public CloseTabAction(MouseEvent theEvent, ClickInfo theView) {
      super(theEvent, theView);
   }

   @Override
   public String getTitle() {
      return "Close Tab";
   }

   @Override
   public String describeNode(NavigatorNode theNode) {
      return getTitle();
   }

   @Override
   public void performOn(NavigatorNode theNode) {
      // A node without an item yields no view, and the action does nothing.
      ReportView tab = theNode.getItem() == null ? null : theNode.getItem().getToolBar();
      if (tab != null) {
         TabbedDocumentGroup tabbedPane = null;

         // Only a ReportTabView with a report can name its own renderer group.
         if (tab instanceof ReportTabView && ((ReportTabView)tab).getReport() != null) {
            tabbedPane = ((ReportTabView)tab).getReport().getRenderer();
         }
         // Falls back to the workspace when the view is not a ReportTabView, has no report, or the
         // renderer is null.
         if (tabbedPane == null) {
            tabbedPane = AppContext2.getWorkspace();
         }

         tabbedPane.closeDocument(tab);
      }
   }

   @Override
   public boolean isEnabled() {
      NavigatorNode anItem = getNode();
      if (anItem == null || anItem.getItem() == null) {
         return false;
      }
      // The action is enabled only while the item has an open view.
      return anItem.getItem().getToolBar() != null;
   }
}
