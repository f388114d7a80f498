package ui.views.schematic;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.SwingConstants;

import ui.boards.widgets.BaseTreeTableView;
import ui.panel.selection.ListPanelBase;
import ui.data.addr.DesignListener;
import ui.frmwork.CommandId;
import ui.frmwork.Preferences;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;
import ui.strings.Strings2;
import ui.utils.AppUtils;
import ui.utils.collections.tuples.ValueRecord;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.toolbar.ToggleAllToolBar;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.ReportView;
import ui.views.ViewType;

/**
 * Controller for the Address Editor.
 */
@SuppressWarnings("serial")
public class ViewController extends ReportView implements ActionListener,
		DesignListener, ClusterEventListener {

	private DesignContext design;

	BaseTreeTableView treeView;

	/**
	 * The view that shows the address editor, whose toolbar is refreshed after each rebuild of the
	 * rows: the controller itself, once it is built (its toolbar is made after the first rebuild).
	 */
	ReportView reportView;

	private FilterCheckBox assignedFilter;

	private FilterCheckBox unassignedFilter;

	private FilterCheckBox excludedFilter;

	private FilterCheckBox unconnectedFilter;

	private ToggleAllToolBar filterButton;

	private ParamWidget filterMenu;

	/**
	 * Create a new controller for the Address Editor.
	 * 
	 * @param design
	 *            source of configuration data.
	 */
	public ViewController(DesignContext design) {
		super(ViewType.ADDRESS_EDITOR, design);
		this.design = design;
		design.getCanvasManager().addController(this);

		setLayout(new BorderLayout());
		// The tree must exist before the toolbar is built, because the toolbar setup reads
		// treeView and its grouping state.
		createTree();
		Toolbar toolbar = createToolbar();
		// Under Synthetica the toolbar runs across the top. Otherwise it keeps the vertical
		// orientation from createToolbar and sits on the west edge.
		if (LookAndFeelManager.isSynthetica()) {
			toolbar.setOrientation(SwingConstants.HORIZONTAL);
			add(toolbar, BorderLayout.NORTH);
		} else {
			add(toolbar, BorderLayout.WEST);
		}
		add(treeView, BorderLayout.CENTER);

		// Listen for framework events.
		this.design.getSelection().addListener(this);
		// We listen for celldata changes in old-style address editor only.
		if (!AppUtils.isAddressEditorNew())
			this.design.getApp().getCurrentDesign().addDesignListener(this);
		// the rebuilds of the rows refresh the toolbar from now on
		reportView = this;
	}

	/**
	 * Return true if the tree is currently empty.
	 * 
	 * @return true if the tree is currently empty.
	 */
	public boolean isTreeEmpty() {
		if (treeView instanceof AddressTreeTablePanel)
			return ((AddressTreeTablePanel) treeView).hasUnmappedSlaves();
		else if (treeView instanceof ViewCommands)
			return ((ViewCommands) treeView).hasAssignedPaths();
		return false;
	}

	/**
	 * Create the tree or table presentation.
	 */
	private void createTree() {
		// Other methods cast any view that is not an AddressTreeTablePanel to ViewCommands, so
		// every branch here must produce one of those two types.
		if (AppUtils.isAddressEditorNew()) {
			treeView = new BlockDesignPanelAdapter(this, (SessionContext) design);
		} else {
			treeView = new AddressTreeTablePanel((SessionContext) design);
			((AddressTreeTablePanel) treeView).rebuildModel();
		}
		treeView.updateView();
		treeView.getTreeTable().expandAll();
	}

	/**
	 * Create and populate the toolbar.
	 */
	private Toolbar createToolbar() {
		// panelHelper is an inherited field. actionPerformed and refreshPanelHelper rely on it
		// being set here.
		panelHelper = new Toolbar(ViewType.ADDRESS_EDITOR, this, host);
		panelHelper.setOrientation(SwingConstants.VERTICAL);
		ListPanelBase.populateToolbar(treeView, panelHelper, this, "_address_view");
		panelHelper.addButton("collapse_all", "Collapse All",
				Strings2.AddressEditor_COLLAPSE_ALL, this, this,
				"_address_view");
		panelHelper.addButton("expand_all", "Expand All",
				Strings2.AddressEditor_EXPAND_ALL, this, this, "_address_view");

		// Auto-assign is offered only for a writable design. Unassign depends only on the editor
		// style, not on read-only state.
		if (!design.getApp().getCurrentDesign().isReadOnly()) {
			panelHelper.addSeparator();
			panelHelper.addCommand(CommandId.AUTO_ASSIGN_ADDRESS, this, "_address_view");
		}
		if (AppUtils.isAddressEditorNew()) {
			panelHelper.addCommand(CommandId.UNASSIGN_ADDRESS, this, "_address_view");
		}

		// The filter button and group-by menu are created only under Synthetica with the new
		// editor, so filterButton and filterMenu can stay null. refreshFilters checks for that.
		if (LookAndFeelManager.isSynthetica()) {
			if (AppUtils.isAddressEditorNew()) {
				filterButton = createFilterButton();
				panelHelper.addComponent(filterButton.getToolbarButton());
				filterMenu = panelHelper.addMenuButton(new GroupByPanelFactory(this));
			} else {
				ArrayList<JComponent> cbgroup = new ArrayList<JComponent>();
				ResourceCheckBox gmi = new ResourceCheckBox(
						new GroupByMasterInterfacesAction(this), null);
				// This cast holds because this branch runs only for the old-style editor, which
				// always builds an AddressTreeTablePanel.
				gmi.setSelected(((AddressTreeTablePanel) treeView).isGrouped());
				cbgroup.add(gmi);
				panelHelper.addCheckBoxGroup(cbgroup, new GroupCheckListener(this, gmi));
			}
		}
		return panelHelper;
	}

	/**
	 * Create the filter button with one check box per path category.
	 * 
	 * @return the filter toggle button.
	 */
	private ToggleAllToolBar createFilterButton() {
		// These initial states are read again from the same preference keys by refreshFilters
		// below, which sets the boxes.
		Preferences prefs = Preferences.getInstance();
		ToggleAllToolBar fb;
		fb = new ViewCommandAction(this, "address_editor_filter", design);
		String label = "Show assigned paths";
		boolean on = prefs.getBooleanPreference(
				"RSB_ADDRESS_EDITOR_SHOW_ASSIGNED_PATHS", true);
		boolean showUnassignedPaths = prefs.getBooleanPreference(
				"RSB_ADDRESS_EDITOR_SHOW_UNASSIGNED_PATHS", true);
		boolean showExcludedPaths = prefs.getBooleanPreference(
				"RSB_ADDRESS_EDITOR_SHOW_EXCLUDED_PATHS", true);
		boolean showUnconnectedPaths = prefs.getBooleanPreference(
				"RSB_ADDRESS_EDITOR_SHOW_UNCONNECTED_PATHS", true);
		assignedFilter = new FilterCheckBox(this, null,
				"RSB_ADDRESS_EDITOR_SHOW_ASSIGNED_PATHS", on);
		String label2 = "Show unassigned paths";
		unassignedFilter = new FilterCheckBox(this,
				null,
				"RSB_ADDRESS_EDITOR_SHOW_UNASSIGNED_PATHS", showUnassignedPaths);
		String label3 = "Show excluded paths";
		excludedFilter = new FilterCheckBox(this, null,
				"RSB_ADDRESS_EDITOR_SHOW_EXCLUDED_PATHS", showExcludedPaths);
		String label4 = "Show unconnected paths";
		unconnectedFilter = new FilterCheckBox(this, null,
				"RSB_ADDRESS_EDITOR_SHOW_UNCONNECTED_PATHS",
				showUnconnectedPaths);
		fb.addItem(assignedFilter);
		fb.addItem(unassignedFilter);
		fb.addItem(excludedFilter);
		fb.addItem(unconnectedFilter);
		// This needs treeView already built and all four boxes created. It also fills in the
		// counts shown in the labels.
		refreshFilters(true);
		return fb;
	}

	/**
	 * Refresh the state of the filter buttons.
	 * 
	 * @param on
	 *            true iff buttons should be enabled
	 */
	final void refreshFilters(boolean on) {
		// Returns without touching the boxes until the tree exists.
		if (treeView == null)
			return;
		boolean showAssignedPaths = Preferences.getInstance().getBooleanPreference(
				"RSB_ADDRESS_EDITOR_SHOW_ASSIGNED_PATHS", true);
		boolean showUnassignedPaths = Preferences.getInstance().getBooleanPreference(
				"RSB_ADDRESS_EDITOR_SHOW_UNASSIGNED_PATHS", true);
		boolean showExcludedPaths = Preferences.getInstance().getBooleanPreference(
				"RSB_ADDRESS_EDITOR_SHOW_EXCLUDED_PATHS", true);
		boolean showUnconnectedPaths = Preferences.getInstance().getBooleanPreference(
				"RSB_ADDRESS_EDITOR_SHOW_UNCONNECTED_PATHS", true);
		assignedFilter.setSelected(showAssignedPaths);
		unassignedFilter.setSelected(showUnassignedPaths);
		excludedFilter.setSelected(showExcludedPaths);
		unconnectedFilter.setSelected(showUnconnectedPaths);
		// Requires a ViewCommands view. The counts come back in the order assigned, unassigned,
		// excluded, incomplete. For example, (3, 0, 1, 0) gives "Assigned (3)" and "Excluded (1)",
		// and hides the incomplete box.
		ValueRecord counts = ((ViewCommands) treeView).computeTotals();
		assignedFilter.setText("Assigned (" + counts.getFirst() + ")");
		unassignedFilter.setText("Unassigned (" + counts.getSecond() + ")");
		excludedFilter.setText("Excluded (" + counts.getThird() + ")");
		unconnectedFilter
				.setText("Incomplete (" + counts.getFourth() + ")");
		// The fourth count must be an Integer. The incomplete box is shown only when it is above
		// zero.
		unconnectedFilter.setVisible(((Integer) counts.getFourth()) > 0);

		assignedFilter.setEnabled(on);
		unassignedFilter.setEnabled(on);
		excludedFilter.setEnabled(on);
		unconnectedFilter.setEnabled(on);
		// The hide-all button may be absent, so it is checked before use.
		if (filterButton != null && filterButton.getHideAllButton() != null) {
			filterButton.getHideAllButton().setEnabled(on);
		}
		if (filterMenu != null)
			filterMenu.setEnabled(on);
	}

	/**
	 * Respond to a control in the view.
	 */
	@Override
	public void actionPerformed(ActionEvent event) {
		String s = event.getActionCommand();
		if (s.equals("expand_all")) {
			// The model is reloaded before expanding or collapsing, so the operation applies to
			// freshly built rows.
			if (treeView instanceof AddressTreeTablePanel)
				((AddressTreeTablePanel) treeView).reload();
			else
				((ViewCommands) treeView).refreshTableModel();
            treeView.expandAll();
		} else if (s.equals("collapse_all")) {
			if (treeView instanceof AddressTreeTablePanel)
				((AddressTreeTablePanel) treeView).reload();
			else
				((ViewCommands) treeView).refreshTableModel();
            treeView.collapseAll();
		} else if (s.equals("autoscroll_to_selection")) {
			final AbstractButton b = panelHelper
					.getButton("autoscroll_to_selection");
            treeView.setAutoExpand(b.isSelected());
		}
	}

	/**
	 * Refresh the toolbar.
	 */
	@Override
	public void refreshPanelHelper() {
		// This view's own toolbar is refreshed before the base class refresh runs.
		panelHelper.refresh();
		super.refreshPanelHelper();
	}

	/**
	 * Rebuild the tree, or only clear it if the flag is set.
	 */
	@Override
	public void rebuild(boolean initialRebuild) {
		// An initial rebuild only empties the tree. Content is filled in by a later non-initial
		// rebuild.
		if (initialRebuild) {
			clearTree();
		} else {
			rebuildTree();
		}
	}

	/**
	 * Clear the current tree.
	 */
	private void clearTree() {
		if (treeView.getTreeTable().getTreeModel().getRowCount() > 0) {
			// The update started here is not closed in this method. rebuildTree is where endUpdate
			// is called.
			treeView.beginUpdate();
            treeView.getTreeTable().getTreeModel().clear();
		}
	}
	
	/**
	 * Refresh the current tree.
	 */
	private void rebuildTree() {
		// beginUpdate runs only when rows exist, but endUpdate below always runs.
		if (treeView.getTreeTable().getTreeModel().getRowCount() > 0) {
			treeView.beginUpdate();
		}
		if (treeView instanceof ViewCommands) {
			((ViewCommands) treeView).reset();
		} else {
			((AddressTreeTablePanel) treeView).rebuildModel();
		}
        treeView.endUpdate();
	}

	/**
	 * Programmatically expand all nodes in the tree.
	 */
	public void expandAll() {
        treeView.expandAll();
	}

	/**
	 * Return the view's current design context.
	 * 
	 * @return the view's current design context.
	 */
	public DesignContext getDesign() {
		return design;
	}

	/**
	 * Handler for framework events; refreshes and repaints the view.
	 */
	@Override
	public void accepts(FrameworkEvent event) {
		// Only type 7 refreshes the toolbar. Types 80 and 81 only repaint, and all other types are
		// ignored.
		switch (event.getType()) {
		case 7:
			refreshPanelHelper();
            repaint();
			break;
		case 80:
		case 81:
            repaint();
			break;
		default:
			break;
		}
	}

	/**
	 * Unregister remaining references to this object.
	 */
	@Override
	public void cleanup() {
		// Listeners are removed before the base class cleanup runs.
		design.getApp().getCurrentDesign().removeDesignListener(this);
		design.getSelection().removeListener(this);
		if (treeView instanceof ViewCommands)
			((ViewCommands) treeView).cleanup();
		super.cleanup();
	}

	/** The view of the block design whose addresses the controller edits. */
	public DesignContext getDesignContext() {
		return design;
	}
}
