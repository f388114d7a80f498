/*
 * Shows an AI Engine profile report as a navigation tree beside a content area. For each processor
 * named in the report's XML profile files, the tree holds a summary node and a Function Reports
 * group with one node per remaining ProfileSection. A content panel is built for every node and
 * registered with the inherited content cache. createRootNode builds this tree through
 * buildContentTree, which reads processor names through the report's file cache. The shared
 * ProfileSection constants are briefly renamed while each panel is made.
 */
package app.report.aie;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import ui.analyzer.config.AppContext2;
import ui.report.kind.DocType;
import app.report.aie.profile.ProfileReportUtils;
import app.report.aie.profile.ProfileSection;
import ui.profile.report.view.ProcessorSummaryPanel;
import ui.profile.report.view.ProfileReportPanel;
import app.waveform.ReportBase;
import ui.d.j.c.contract.ReportPanel;
import ui.utils.swing.content.ContentPanel;
import ui.utils.swing.tree.NodeLabel;
import ui.utils.swing.tree.TreeModel2;
import ui.utils.swing.tree.TreeNode2;
import ui.utils.swing.tree.TreeStructureListener;
import ui.utils.swing.tree.TreeViewBase;
import ui.utils.swing.tree.ViewPresenter;
import ui.views.ContentView;
import ui.views.ReportView;

public class AieProfileReportPanel extends TreeViewBase implements ReportPanel {

	private AieProfileReport report;
	/**
	 * One content panel per tree leaf, in tree order; cleared and refilled on every build of the
	 * tree.
	 */
	private List<ContentPanel> sections;

	public AieProfileReportPanel(AieProfileReport report) {
		super(report, true);
		this.report = report;
	}

	@Override
	public void addNotify() {
		super.addNotify();
		// Once the panel is added to a displayable hierarchy, it passes itself to the report's
		// onSelect.
		report.onSelect(this);
	}

	@Override
	protected ViewPresenter createPresenter(TreeModel2 model) {
		return new AieProfileTreeTable(this, this, model);
	}

	@Override
	public ContentView getHost() {
		return AppContext2.getContext();
	}

	@Override
	public Component getComponent() {
		return this;
	}

	@Override
	protected double getLayoutRatio() {
		return 0.24;
	}

	/** The navigation tree of the report's sections. */
	public ui.utils.swing.tree.TreeModel2 getTree() {
		return getTreeModel();
	}

	public AieProfileReport getProfileReport() {
		// When the field is null, the report is taken from the panel's owner instead.
		return this.report != null ? this.report : ProfileReportUtils.reportOf(this);
	}

	@Override
	public ReportBase getReport() {
		return this.report;
	}

	@Override
	public String getReportName() {
		return defaultReportName();
	}

	@Override
	public String getPanelName() {
		return DocType.AIE_PROFILE_REPORT.getName();
	}

	public List<ContentPanel> getSections() {
		return sections;
	}

	@Override
	public String defaultReportName() {
		return DocType.AIE_PROFILE_REPORT.getName();
	}

	@Override
	protected TreeNode2 createRootNode() {
		return buildContentTree();
	}

	@Override
	public void installListeners() {
	}

	@Override
	public void rebuild() {
	}

	@Override
	public void uninstallListeners() {
	}

	@Override
	public void reset() {
	}

	private void addSection(TreeNode2 processor, String processorName, ProfileSection section) {

		String sectionName = section.getSectionName();
		// For example, section "Number of Calls" with processor "p1" gives the node name "Number
		// of Calls-p1", so each processor's nodes stay distinct.
		String nodeName = sectionName + "-" + processorName;
		TreeNode2 node = new TreeNode2(new NodeLabel(nodeName, section.getDisplayName()), false);

		// The panel is registered under the section name it is made with, so the shared section
		// carries the node name only while its panel is made.
		section.setSectionName(nodeName);
		// Only the summary gets the processor summary panel; every other section uses the generic
		// profile panel.
		if (section == ProfileSection.SUMMARY) {
			sections.add(new ProcessorSummaryPanel(getProfileReport(), section, processorName));
		} else {
			sections.add(new ProfileReportPanel(getProfileReport(), section, processorName));
		}
		// The constants are shared by every processor, so restoring the name stops the names from
		// stacking, such as "Summary-p1-p2" on the next processor.
		section.setSectionName(sectionName);
		processor.add(node);
	}

	private TreeNode2 buildContentTree() {
		if (sections == null) {
			int initialCapacity = 20;
			sections = new ArrayList<ContentPanel>(initialCapacity);
		}

		TreeNode2 root = new TreeNode2(new NodeLabel("Report Contents", (String) null), true);
		root.removeAllChildren();
		// The panel list and content cache are emptied first, so a rebuild keeps no panels from an
		// earlier tree.
		sections.clear();
		contentCache.cleanup();

		// Names arrive sorted and without duplicates; if no file yields a processor name, the root
		// has no children.
		for (String processorName : ProfileReportUtils.processorNames(getProfileReport(), getProfileReport().getFiles())) {
			// A cancel midway returns null instead of a tree, and no panel is registered with the
			// content cache.
			if (getProfileReport().isCancelled()) {
				return null;
			}

			TreeNode2 processor = new TreeNode2(new NodeLabel(processorName), true);
			root.add(processor);

			addSection(processor, processorName, ProfileSection.SUMMARY);

			TreeNode2 sectionsNode = new TreeNode2(new NodeLabel("Function Reports"), true);
			processor.add(sectionsNode);

			for (ProfileSection section : ProfileSection.values()) {
				if (getProfileReport().isCancelled()) {
					return null;
				}

				// The summary already sits directly under the processor node, so it is left out of
				// the group.
				if (section == ProfileSection.SUMMARY) {
					continue;
				}
				addSection(sectionsNode, processorName, section);
			}
		}
		// Panels are registered only after every processor has been built.
		for (ContentPanel section : sections) {
			contentCache.register(section);
		}

		TreeStructureListener model = treeView.getStructureListener();
		if (model != null) {
			model.nodeStructureChanged(root);
		}

		getTreeModel().expandAll();
		return root;
	}

	@Override
	public ReportView getToolBar() {
		return super.getView();
	}

}
