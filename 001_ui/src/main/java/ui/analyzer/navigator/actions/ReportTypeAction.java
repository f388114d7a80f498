package ui.analyzer.navigator.actions;

import java.awt.event.MouseEvent;
import java.util.List;

import app.waveform.ReportBase;
import ui.analyzer.config.AppContext2;
import ui.analyzer.report.SummaryType;
import ui.binarycontainer.FileInfo;
import ui.tree.nodes.FileNodeBase;
import ui.tree.nodes.NavigatorNode;
import ui.tree.nodes.NodeAction;
import ui.utils.swing.tree.ClickInfo;

/**
 * Opens every report of the summary of the clicked node (a summary of the given kind).
 */
public class ReportTypeAction extends NodeAction {

   private final SummaryType kind;

   public ReportTypeAction(MouseEvent theEvent, ClickInfo theView, SummaryType kind) {
      super(theEvent, theView);
      this.kind = kind;
      // Sets the name again now that the kind is known. The name taken while the base was built is
      // the generic title.
      putValue(NAME, getTitle());
   }

   @Override
   public String getTitle() {
      // The constructor of the base asks for the title before the kind is set.
      return kind == null ? "Open All Reports" : "Open All Reports of the " + kind.name().toLowerCase().replace('_', ' ');
   }

   @Override
   public String describeNode(NavigatorNode theNode) {
      return "Open all reports of " + theNode.getCaption();
   }

   @Override
   public void performOn(NavigatorNode theNode) {
      // Only a file node whose source item is a FileInfo has a summary with reports. Any other
      // node is ignored.
      if (!(theNode instanceof FileNodeBase) || !(((FileNodeBase) theNode).getSourceItem() instanceof FileInfo)) {
         return;
      }
      FileInfo summary = (FileInfo) ((FileNodeBase) theNode).getSourceItem();
      List<ReportBase> reports = AppContext2.getReportsOf(summary, false);
      AppContext2.activateReports(reports, true);
   }
}
