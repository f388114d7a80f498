/*
 * Report view listing a design's platform interfaces, with a toolbar of expand, collapse, filter
 * toggle and per-type check boxes. The constructor builds the table, then the toolbar, then the
 * rows, and registers for selection and design events. The check boxes, filter toggle,
 * suppressEvents flag and auto scroller are package fields read and written directly by
 * PlatformInterfaceTable and the listener classes. rebuild refreshes the rows on design changes
 * and opens the view when the platform becomes enabled.
 */
package ui.views.schematic;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JComponent;

import ui.panel.selection.ListPanelBase;
import ui.data.prefs.BlockKinds;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.data.Design;
import ui.data.addr.DesignListener;
import ui.data.addr.ExtPort;
import ui.data.bus.InterfaceType;
import ui.data.common.AppMode;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkListener;
import ui.strings.UiStrings;
import ui.utils.swing.ScrollHelper;
import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.ReportView;
import ui.views.ViewType;

/**
 * Platform interface view.
 */
@SuppressWarnings("serial")
public class PlatformInterfaceView
		extends ReportView implements DesignListener,
		ClusterEventListener, FrameworkListener {
	
	/** The view id. */
	private static final String VIEW_ID = "_platform_intf_view";

	/** The view context. */
	DesignContext design;

	/** The model. */
	Design designModel;
	
	/** The interface display table. */
	PlatformInterfaceTable interfaceTable;

	/** Filter toggle button. */
	ParamWidget filterToggle;

	/** Checkboxes to include/exclude interface by type to display. */
	HashMap<InterfaceType, ResourceCheckBox> groupCheckBoxes = new HashMap<>();
	/** Auxiliary check box to toggle all check boxes. */
	ResourceCheckBox checkAllBox;

	/** Suppress event handling if true. */
	boolean suppressEvents = false;
	
	/** Track prior enable state of platform. */
	private boolean platformEnabled = false;
	
	/** The auto scroller. */
	ScrollHelper autoScroller;
	
	public PlatformInterfaceView(DesignContext design) {
		super(ViewType.PLATFORMINTERFACES, design);
		this.design = design;
		designModel = this.design.getDesignModel();
		// Snapshot that rebuild compares with the model to notice the platform's enable state
		// changing.
		platformEnabled = designModel.isPlatformEnabled();

		// The table comes first because createToolbar hands it to populateToolbar and it creates
		// autoScroller; the toolbar must exist before rebuildModel, which reads the check boxes
		// and filter toggle.
		interfaceTable = new PlatformInterfaceTable(this);

		createToolbar();
		add(panelHelper, BorderLayout.NORTH);
		add(interfaceTable, BorderLayout.CENTER);
		interfaceTable.rebuildModel();
		interfaceTable.collapseAll();
        interfaceTable.expandFirstLevel();
		interfaceTable.updateOverlay();
		
		this.design.getSelection().addListener(this);
	}

	private void createToolbar() {
		panelHelper = new Toolbar(ViewType.PLATFORMINTERFACES, design);
		ListPanelBase.populateToolbar(interfaceTable, panelHelper, this, VIEW_ID);

		// One action serves both buttons: it expands all for the expand_all command and otherwise
		// collapses, then opens the first level.
		ExpandCollapseAction2 expcol = new ExpandCollapseAction2(this);
		panelHelper.addButton("collapse_all",
				"Collapse All",
				UiStrings.PlatformInterfaceView_COLLAPSE_ALL, this,
				expcol, VIEW_ID);
		panelHelper.addButton("expand_all",
				"Expand All",
				UiStrings.PlatformInterfaceView_EXPAND_ALL, this,
				expcol, VIEW_ID);
		panelHelper.addSeparator();
		filterToggle = panelHelper.addToggleButton(new FilterToggleAction(this), this,
				VIEW_ID);
		ArrayList<JComponent> cbgroup = new ArrayList<JComponent>();
		checkAllBox = new ResourceCheckBox(
				"Check All", true,
				UiStrings.PlatformInterfaceView_CHECK_ALL);
		checkAllBox.addActionListener(new CheckAllListener(this));
		cbgroup.add(checkAllBox);
		// Each type except UNKNOWN gets a box in the menu, and every such box shares
		// InterfaceCheckListener, which rebuilds the table.
		for (InterfaceType type : InterfaceType.values()) {
			if (type.equals(InterfaceType.UNKNOWN))
				continue;
			ResourceCheckBox cb = new ResourceCheckBox(type.getName(), true, null);
			cb.addActionListener(new InterfaceCheckListener(this));
			groupCheckBoxes.put(type, cb);
			cbgroup.add(cb);
		}
		// The unknown box goes in the map but not in the menu, so rebuildModel and
		// isInterfaceVisible find a box for every type, while only Check All changes its state.
		ResourceCheckBox cb = new ResourceCheckBox(
				"unknown", true,
				UiStrings.PlatformInterfaceView_UNKNOWN);
		groupCheckBoxes.put(InterfaceType.UNKNOWN, cb);
		// cbgroup order is the displayable group order.
		panelHelper.addCheckBoxMenu(cbgroup);

		designModel.addDesignListener(this);
	}
	
	public boolean isInterfaceVisible(ExtPort iface) {
		// With the filter toggle on, a port also has to be enabled; e.g. a disabled port of a
		// checked type is hidden only while the toggle is on.
		if (filterToggle.isSelected()) {
			return iface.isEnabled() && groupCheckBoxes.get(iface.getInterfaceType()).isSelected();
		}
		return groupCheckBoxes.get(iface.getInterfaceType()).isSelected();
	}

	/**
	 * Return true if the tree is currently empty.
	 *
	 * @return true if the tree is currently empty.
	 */
	@Override
	public boolean isEmpty() {
		return interfaceTable.getTreeTable().getRowCount() == 0;
	}
	
	/**
	 * Return true when this view is disabled.
	 * 
	 * @return true if disabled.
	 */
	@Override
	public boolean isInvalid() {
		return !AppMode.isPlatformSupported() || !designModel.isPlatformEnabled();
	}

	@Override
	public void accepts(FrameworkEvent event) {
		switch (event.getType()) {
		case 7:
			// Skipped when the table holds at most one row, that is only the platform row or
			// nothing.
			if (interfaceTable.getTable().getRowCount() > 1) {
				final BlockKinds[] kinds = { BlockKinds.RSB_BLOCK,
						BlockKinds.RSB_PLATFORM_INTERFACE };
				CellSelection selection = design.getSelection();
				ArrayList<DataObject> sels = selection
						.getSelectedObjects(kinds);
				for (DataObject obj : sels) {
					// Each selected block or platform interface is selected in the table too.
					interfaceTable.selectObject(obj);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onEvent(ConfigNotification event) {
	}

	/**
	 * Rebuild the tree.
	 */
	@Override
	public void rebuild(boolean initialRebuild) {
		// An initial rebuild only clears the rows.
		if (initialRebuild) {
			interfaceTable.clearTable();
		} else {
			if (!isInvalid()) {
				interfaceTable.refreshTable();
				if (platformEnabled && !design.getDesignModel().isPlatformEnabled()) {
					platformEnabled = false;
					design.getWorkbench().getViewManager().closeView(ViewType.PLATFORMINTERFACES);
				} else if (!platformEnabled && design.getDesignModel().isPlatformEnabled()) {
					// The stored flag records the change so the view is opened once per change
					// rather than on each rebuild.
					platformEnabled = true;
					design.getWorkbench().getViewManager().openView(ViewType.PLATFORMINTERFACES);
				}
			}
			// Runs whether or not the view is valid, so an invalid view shows the overlay with the
			// enable link.
			interfaceTable.updateOverlay();
		}
	}

	@Override
	public void cleanup() {
		// Undoes the selection and design listener registrations before the table and superclass
		// clean up.
		design.getSelection().removeListener(this);
		ConfigRegistry.getInstance().removeListener(this);
		designModel.removeDesignListener(this);
		interfaceTable.cleanup();
		super.cleanup();
	}

}
