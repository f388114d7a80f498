/*
 * Opens the archive summary dialog from a navigator tree node that was clicked with the mouse. The
 * title and node description are fixed strings, and performOn hands the node's source file info to
 * PriveLioDialog.show.
 */
package ui.archive2;

import java.awt.event.MouseEvent;

import ui.binarycontainer.FileInfo;
import ui.report.nodes.CompileAndLinkSummaryNode;
import ui.report.nodes.ReportGroupNode;
import ui.report.nodes.RunSummaryNode;
import ui.analyzer.tree.report.SummaryReportNode;
import ui.tree.nodes.FileNodeBase;
import ui.tree.nodes.NavigatorNode;
import ui.tree.nodes.NodeAction;
import ui.utils.swing.tree.ClickInfo;

public class PriveLioAction extends NodeAction {

	public PriveLioAction(MouseEvent event, ClickInfo clickInfo) {
		super(event, clickInfo);
	}

	@Override
	public String getTitle() {
		return "Archive Summary...";
	}

	@Override
	public String describeNode(NavigatorNode node) {
		return "Archive summary";
	}

	@Override
	public void performOn(NavigatorNode node) {
		// Only these four summary node kinds are acted on, and any other node is ignored. Each
		// accepted node is treated as a FileNodeBase whose source item is a FileInfo.
		if (node instanceof CompileAndLinkSummaryNode ||
				node instanceof RunSummaryNode ||
				node instanceof ReportGroupNode ||
				node instanceof SummaryReportNode) {
			FileNodeBase fileNode = (FileNodeBase) node;
			FileInfo fileInfo = (FileInfo) fileNode.getSourceItem();
			PriveLioDialog.show(fileInfo);
		}
	}

}
