package ui.analyzer.export;

import java.awt.event.MouseEvent;

import ui.archive2.PriveLioDialog;
import ui.binarycontainer.FileInfo;
import ui.tree.nodes.FileNodeBase;
import ui.tree.nodes.NavigatorNode;
import ui.tree.nodes.NodeAction;
import ui.utils.swing.tree.ClickInfo;

/**
 * Exports the clicked summary with the reports it lists into an archive that can be opened
 * elsewhere (the archive dialog, on the summary of the node). An archived summary has nothing
 * more to export, so the action is off for it.
 */
public class ExportAction extends NodeAction {

  public ExportAction(MouseEvent event, ClickInfo clickInfo) {
    super(event, clickInfo);
  }

  @Override
  public String getTitle() {
    return "Export Summary...";
  }

  @Override
  public String describeNode(NavigatorNode node) {
    return "Export summary";
  }

  @Override
  public void performOn(NavigatorNode node) {
    FileInfo summary = summaryOf(node);
    // This check is repeated because performOn may get a node other than the clicked one.
    if (summary != null) {
      PriveLioDialog.show(summary);
    }
  }

  @Override
  public boolean isEnabled() {
    FileInfo summary = summaryOf(getNode());
    // The action is off when the node has no summary file, and off for an archived summary.
    return summary != null && !summary.isArchive();
  }

  private static FileInfo summaryOf(NavigatorNode node) {
    // Only file nodes whose source item is a summary file qualify. Every other node gives null,
    // which means nothing to do.
    if (node instanceof FileNodeBase && ((FileNodeBase) node).getSourceItem() instanceof FileInfo) {
      return (FileInfo) ((FileNodeBase) node).getSourceItem();
    }
    return null;
  }
}
