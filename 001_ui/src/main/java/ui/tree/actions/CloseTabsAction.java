/*
 * Builds the "Close Tabs" action, which closes every open view for the clicked node and all its
 * descendants. collectTabs walks the subtree depth-first, adding the node's own view before its
 * children's. Each view is closed in its report's renderer group, or in the workspace when there
 * is none. isEnabled repeats the same walk and is true if it finds at least one view.
 */
package ui.tree.actions;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.TreeNode;

import ui.analyzer.config.AppContext2;
import ui.docs.tabs.TabbedDocumentGroup;
import ui.tree.nodes.FileNodeBase;
import ui.tree.nodes.NavigatorNode;
import ui.tree.nodes.NodeAction;
import ui.tree.nodes.TreeNodeBase;
import ui.d.j.c.contract.ReportTabView;
import ui.utils.swing.tree.ClickInfo;
import ui.views.ReportView;

/**
 * Closes all tabs for the selected node.
 */
public class CloseTabsAction extends NodeAction {

   public CloseTabsAction(MouseEvent theEvent, ClickInfo theView) {
      super(theEvent, theView);
   }

   @Override
   public String getTitle() {
      return "Close Tabs";
   }

   @Override
   public String describeNode(NavigatorNode theNode) {
      if (theNode instanceof TreeNodeBase) {
         // Example: a description of "Kernel" gives "Close all Kernel tabs".
         return "Close all " + ((TreeNodeBase)theNode).getDescription() + " tabs";

      } else if (theNode instanceof FileNodeBase) {
         // A file node is labelled by its file name, or by the plain title when it has no file.
         return theNode.getFile() != null ? "Close all tabs for " + theNode.getFile().getName() : getTitle();
      }

      return getTitle();
   }

   @Override
   public void performOn(NavigatorNode theNode) {
      List<ReportView> tabs = new ArrayList<>();
      // The whole list is gathered first, then each view is closed in the order it was found.
      collectTabs(theNode, tabs);

      for (ReportView tab : tabs) {
         TabbedDocumentGroup tabbedPane = null;
         // Same renderer-or-workspace choice as CloseTabAction, made separately for each view.
         if (tab instanceof ReportTabView && ((ReportTabView)tab).getReport() != null) {
            tabbedPane = ((ReportTabView)tab).getReport().getRenderer();
         }
         if (tabbedPane == null) {
            tabbedPane = AppContext2.getWorkspace();
         }

         tabbedPane.closeDocument(tab);
      }
   }

   @Override
   public boolean isEnabled() {
      NavigatorNode anItem = getNode();
      if (anItem == null) {
         return false;
      }
      List<ReportView> tabs = new ArrayList<>();
      // The full subtree is walked each time the enabled state is asked.
      collectTabs(anItem, tabs);
      return !tabs.isEmpty();
   }

   private void collectTabs(NavigatorNode theNode, List<ReportView> theResult) {
      // collect opened tabs to close
      if (theNode.getItem() != null && theNode.getItem().getToolBar() != null) {
         theResult.add(theNode.getItem().getToolBar());
      }
      for (int i = 0; i < theNode.getChildCount(); i++) {
         TreeNode aNode = theNode.getChildAt(i);
         // Children that are not NavigatorNode are skipped, together with their whole subtree.
         if (aNode instanceof NavigatorNode) {
            collectTabs((NavigatorNode)aNode, theResult);
         }
      }
   }
}
