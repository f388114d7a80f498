package ui.analyzer.navigator.tree;

import java.awt.event.MouseEvent;

import app.waveform.ReportBase;
import ui.tree.nodes.NavigatorNode;
import ui.utils.swing.tree.ClickInfo;

/**
 * A node of the navigator that stands for one report: opening the node opens the report, and its
 * popup is the context menu of the report. A report has no children in the navigator.
 */
public abstract class ReportNodeBase extends NavigatorNode {

   protected ReportNodeBase(ReportBase report) {
      super(report);
   }

   /** The report of the node. */
   public abstract ReportBase getReport();

   /** Opens the report and returns it. */
   public abstract ReportBase openReport();

   /** Shows the context menu of the report at the click. */
   public abstract void showContextMenu(MouseEvent e, ClickInfo clickInfo);

   /**
    * Routes the generic node calls to the report methods that subclasses implement.
    */
   @Override
   public ReportBase getItem() {
      return getReport();
   }

   @Override
   public ReportBase open() {
      return openReport();
   }

   @Override
   public void showPopup(MouseEvent me, ClickInfo theView) {
      showContextMenu(me, theView);
   }

   @Override
   public boolean isTerminal() {
      // Always true: a report node is never expanded into children.
      return true;
   }
}
