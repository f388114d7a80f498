/*
 * Base for navigator nodes backed by a result file; each node holds at most one report item.
 * addReport keeps the first report it is given, while setItem replaces the item unconditionally.
 * open works in one of two ways. In windows mode it reuses the report behind an open document tab
 * for the source item, or else the first ready child report. In any other mode it opens the stored
 * item. Subclasses supply the source item that drives the tab lookup.
 */
package ui.tree.nodes;

import javax.swing.tree.TreeNode;

import ui.analyzer.config.AppContext2;
import ui.docs.tabs.DocumentTab;
import ui.report.nodes.ReportNode;
import app.waveform.ReportBase;
import ui.d.j.c.contract.ReportSource;
import ui.d.j.c.contract.ReportTabView;
import ui.data.prefs.DataObject;
import ui.views.ReportView;

/**
 * A result file node.
 */
public abstract class FileNodeBase extends NavigatorNode {

   /**
    * Null until setItem or addReport assigns it.
    */
   private ReportBase item;

   public FileNodeBase(DataObject theItem) {
      super(theItem);
   }

   public void setItem(ReportBase theItem) {
      item = theItem;
   }

   /**
    * Folds a report of the node's file into the node instead of giving it a child node: the first
    * report folded in becomes the item the node opens.
    */
   public void addReport(ReportBase report) {
      // Example: addReport(A) and then addReport(B) leaves the item as A.
      if (item == null) {
         setItem(report);
      }
   }

   @Override
   public ReportBase getItem() {
      return item;
   }

   public abstract ReportSource getSourceItem();

   @Override
   public ReportBase open() {
      // In windows mode the stored item is not used; the report comes from an open tab or from a
      // child node.
      if (AppContext2.isWindowsMode()) {
         // pick an existing open node
         DocumentTab tab = AppContext2.findDocumentFor(getSourceItem());
         // With no tab open for the source item, the first ready child report is opened; with none
         // ready, the method ends up returning null.
         if (tab == null) {
            ReportNode node = findOpenChild();
            ReportBase report = node != null ? node.getItem() : null;
            if (node != null && report != null) {
               report.open();
               return report;
            }
         } else {
            ReportView tabView = tab.getCurrentView();
            // Only a ReportTabView that has a report is reopened; any other view leads to a null
            // return.
            if (tabView instanceof ReportTabView &&
                ((ReportTabView)tabView).getReport() != null) {
               // renderer tab is already open
               ReportBase report = ((ReportTabView)tabView).getReport();
               report.open();
               return report;
            }
         }
      } else {
         // Outside windows mode the stored item is returned even when it is null, and it is opened
         // only when present.
         if (item != null) {
            item.open();
         }
         return item;
      }
      return null;
   }

   private ReportNode findOpenChild() {
      // Children are checked in order; the first ReportNode whose item is ready wins, and other
      // node types are skipped.
      for (int i = 0; i < getChildCount(); i++) {
         TreeNode aNode = getChildAt(i);
         if (aNode instanceof ReportNode && ((ReportNode)aNode).getItem() != null &&
             ((ReportNode)aNode).getItem().isReady()) {
            return (ReportNode)aNode;
         }
      }
      return null;
   }
}
