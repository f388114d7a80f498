/*
 * Report view whose navigation tree lists every ReportSection and links each one to its content
 * panel. createRootNode builds both the tree and the sectionPanels map through populateTree. The
 * constructor then expands the tree and selects the dashboard, and getSectionPanelByName maps a
 * display name back to a panel. cleanup tears everything down once, guarded by activeState.
 */
package ui.xpp.report;

import java.util.HashMap;
import java.util.Map;

import ui.frmwork.resources.Resource;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.content.ContentPanel;
import ui.utils.swing.tree.NodeLabel;
import ui.utils.swing.tree.TreeStructureListener;
import ui.utils.swing.tree.TreeModel2;
import ui.utils.swing.tree.TreeNode2;
import ui.utils.swing.tree.TreeViewBase;
import ui.utils.swing.tree.ViewPresenter;
import ui.utils.swing.tree.TreeNodeBuilder;
import ui.k.xppview.ProjectSession;
import ui.estimate.panels.CorrelationPanel;
import ui.estimate.panels.DashboardPanel;
import ui.estimate.panels.DesignConstraintsPanel;
import ui.estimate.panels.EstimationTab;
import ui.estimate.panels.PowerDesignTab;
import ui.estimate.panels.PowerManagementTab;
import ui.estimate.panels.SchematicReviewTab;
import ui.estimate.panels.ThermalTab;
import ui.estimate.panels.UserSheetTab;

public class ReportTab extends TreeViewBase
{

	/**
	 * Keyed by section. Entries are added only by addSection, and the map is emptied by
	 * populateTree and clearAll.
	 */
	protected HashMap<ReportSection, ContentPanel> sectionPanels;
	private TreeNode2 rootNode;
	private TreeModel2 navigationTree;
	private ReportNavigationPanel navigationPanel;

	public ReportTab(ProjectSession project, boolean state)
	{
		// sectionPanels has no initializer, so it must already be filled by createRootNode when
		// the get below runs. The dashboard is then selected by its panel's section name.
		super(null, project, state);
		this.session = project;
		treeView.expandAll();
		ContentPanel contentPanel = sectionPanels.get(ReportSection.DASHBOARD);
		if (contentPanel != null)
		{
			selectSection(contentPanel.getSectionName());
		}
	}

	private void selectSection(String sectionName)
	{
		TreeNode2 node = treeView.findNode(treeView.getRoot(), sectionName);
		if (node != null)
		{
			treeView.selectNode(node);
		}
	}

	@Override
	public String getProductName()
	{
		return "XPP";
	}

	@Override
	public String getReportName()
	{
		return "TODO: report name";
	}

	@Override
	public String getShortName()
	{
		return "XPP";
	}

	@Override
	public String getDisplayName()
	{
		String freezeState = "";
		if (LookAndFeelManager.isSynthetica())
		{
			// For example, under Synthetica a frozen or modified report shows as "XPP (saved)"; in
			// every other case the name is just "XPP".
			freezeState = isFrozen() || isModified() ? " (saved)" : "";
		}
		return getProductName() + freezeState;
	}

	@Override
	protected TreeNode2 createRootNode()
	{
		// The map is allocated only if absent; an existing map is kept and then emptied by
		// populateTree.
		if (sectionPanels == null)
		{
			sectionPanels = new HashMap<ReportSection, ContentPanel>();
		}
		rootNode = new TreeNode2(new NodeLabel("Report Contents", (Integer) null), true);
		populateTree(rootNode);
		return rootNode;
	}

	private void populateTree(TreeNode2 root)
	{
		// Root children, the panel map and the content cache are all reset first, so a rebuild
		// never keeps panels from an earlier build.
		root.removeAllChildren();
		sectionPanels.clear();
		contentCache.cleanup();
		// Sections are visited in declaration order, so each parent is handled before its
		// sub-sections.
		for (ReportSection section : ReportSection.values())
		{
			String name = section.getName();
			ReportSection parent = section.getParent();
			Object node = null;
			TreeNode2 parentNode = root;
			ContentPanel panel;

			// Every top-level section has its own case. All sub-sections reach the default branch
			// and get a FeatureUnavailableTab named after them; for example, ESTIMATION_CLOCK
			// shows "Feature not available: Clock".
			switch (section)
			{
				case DASHBOARD:
					panel = new DashboardPanel((ProjectSession) session).getDisplayPanel();
					break;
				case ESTIMATION:
					panel = new EstimationTab((ProjectSession) session).getDisplayPanel();
					break;
				case CORRELATION:
					panel = new CorrelationPanel((ProjectSession) session).getDisplayPanel();
					break;
				case DESIGN_CONSTRAINTS:
					panel = new DesignConstraintsPanel((ProjectSession) session).getDisplayPanel();
					break;
				case POWER_DESIGN:
					panel = new PowerDesignTab((ProjectSession) session).getDisplayPanel();
					break;
				case POWER_MANAGEMENT:
					panel = new PowerManagementTab((ProjectSession) session).getDisplayPanel();
					break;
				case THERMAL:
					panel = new ThermalTab((ProjectSession) session).getDisplayPanel();
					break;
				case SCHEMATIC_REVIEW:
					panel = new SchematicReviewTab((ProjectSession) session).getDisplayPanel();
					break;
				case USER_SHEET:
					panel = new UserSheetTab((ProjectSession) session).getDisplayPanel();
					break;
				default:
					panel = new FeatureUnavailableTab(this, (ProjectSession) session, name).getDisplayPanel();
			}
			// sub-sections are attached below their parent section's node
			if (parent != null)
			{
				// The parent's node is requested from TreeNodeBuilder by display name directly
				// under the root, for example "Estimation" for ESTIMATION_CLOCK.
				parentNode = TreeNodeBuilder.addChild(root, parent.getName());
			}
			addSection(parentNode, section, panel);
		}

		// Panels are registered with the cache only after the loop finishes. Because HashMap
		// iteration order is unspecified, registration order does not follow declaration order.
		for (Map.Entry<ReportSection, ContentPanel> en : sectionPanels.entrySet())
		{
			contentCache.register(en.getValue());
		}

		// When a structure listener is present, it is told that the whole root changed.
		TreeStructureListener treeListener = treeView.getStructureListener();
		if (treeListener != null)
		{
			treeListener.nodeStructureChanged(root);
		}
	}

	private TreeNode2 addSection(TreeNode2 parentNode, ReportSection section, ContentPanel panel)
	{
		sectionPanels.put(section, panel);
		NodeLabel label = new NodeLabel(section.getName(), (Integer) null);
		TreeNode2 child = new TreeNode2(label, true);
		parentNode.add(child);
		return child;
	}

	@Override
	public ContentPanel getSectionPanelByName(String name)
	{
		// unknown names fall back to the dashboard
		ReportSection currentSection = ReportSection.DASHBOARD;
		// The loop checks every section without stopping early, and all display names are
		// distinct, so at most one section matches. For example, "Thermal" gives the THERMAL
		// panel, while a null name matches nothing and also gets the dashboard.
		for (ReportSection section : ReportSection.values())
		{
			if (section.getName().equals(name))
			{
				currentSection = section;
			}
		}
		return sectionPanels.get(currentSection);
	}

	@Override
	protected TreeModel2 createNavigationTree()
	{
		String title = "Report Navigation Tree";
		navigationTree = new TreeModel2(this, null, (Resource) null);
		return navigationTree;
	}

	@Override
	protected ViewPresenter createPresenter(TreeModel2 treeModel)
	{
		navigationPanel = new ReportNavigationPanel(this, this, treeModel);
		return navigationPanel;
	}

	/**
	 * Empties the tree, calls cleanup on each registered panel, then drops them from the map and
	 * clears the tree view.
	 */
	protected void clearAll()
	{
		if (rootNode != null)
		{
			rootNode.removeAllChildren();
		}
		for (ContentPanel panel : sectionPanels.values())
		{
			panel.cleanup();
		}
		sectionPanels.clear();
		treeView.clear();
	}

	@Override
	public void cleanup()
	{
		// activeState is set to null after the first teardown, so later calls return here and
		// never run clearAll or super.cleanup a second time.
		if (activeState == null)
		{
			return;
		}
		clearAll();
		activeState = null;
		super.cleanup();
	}

	protected String getFlowNavigableKey()
	{
		return "_xpp_flow_navigable_report_tab";
	}

}
