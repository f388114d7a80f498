/*
 * Tree table that shows a platform row holding one group row per owning block and an External
 * Interfaces folder, each holding interface rows. rebuildModel builds these rows from the design
 * model, reading the view's type check boxes and filter toggle and re-enabling them. clearTable
 * and refreshTable wrap that rebuild in a begin/end update and suspend and resume the view's auto
 * scroller. Activating an interface row toggles its enabled state, and an overlay replaces the
 * tree when the view is invalid or has no interfaces.
 */
package ui.views.schematic;

import com.jidesoft.grid.RowStripeTableStyleProvider;
import com.jidesoft.grid.SortableTable;

import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import ui.actions.BlockDesignCommands;
import ui.boards.widgets.BaseTreeTableView;
import ui.data.prefs.BlockKind;
import ui.data.prefs.BlockKinds;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.addr.BlockObject;
import ui.data.addr.ExtPort;
import ui.data.common.Folder;
import ui.strings.UiStrings;
import ui.utils.AppUtils;
import ui.utils.setup.ComponentWrapper;
import ui.utils.swing.ScrollHelper;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.table.TableModelBase;

/**
 * Tree/Table widget containing the platform model.
 */
class PlatformInterfaceTable extends BaseTreeTableView<DesignContext, InterfaceSortableTable, TableModelBase> {

	final PlatformInterfaceView view;

	public PlatformInterfaceTable(PlatformInterfaceView view) {
		super(view.design, true, UiStrings.PlatformInterfaceView_PLATFORM_INTERFACES);
		this.view = view;
		final String treeTitle = "Platform Interfaces";
		setRoot(new RootNode(view));
		view.design.getSelection().addListener(this);
		table.getTableHeader().setVisible(false);
		table.getTableHeader()
				.setPreferredSize(new Dimension(0, 0));
		table.setTableStyleProvider(new RowStripeTableStyleProvider(
				new Color[] { table.getBackground() }));
		setTreeMode(true);
		// The auto scroller is created here and stored on the view, so it exists before
		// clearModel, clearTable or refreshTable suspend or resume it.
		view.autoScroller = new ScrollHelper(table, getScrollPane(), true);
	}

	/**
	 * Create the component displayed when no interfaces can be shown.
	 * 
	 * @return the overlay.
	 */
	@Override
	protected JComponent createEmptyView() {
		JPanel panel = ComponentWrapper.createPanel();
		// An invalid view gets the enable link; a valid design without interfaces gets a message;
		// otherwise the panel stays empty.
		if (view.isInvalid()) {
			final String pfm = "Enable platform interfaces";
			panel.add(ComponentWrapper.createLabel("If you are creating a Vitis IDE platform,", UiStrings.PlatformInterfaceView_IF_YOU_CREATING_SDX_PLATFORM));
			panel.add(ComponentWrapper.createLink(pfm, UiStrings.PlatformInterfaceView_ENABLE_PLATFORM_INTERFACES, new EnableInterfacesListener(this)));
			panel.add(ComponentWrapper.createLabel("for this block design", UiStrings.PlatformInterfaceView_FOR_THIS_BLOCK_DESIGN));
		} else if (view.designModel.getPlatformInterfaces().size() == 0) {
			panel.add(ComponentWrapper.createLabel("Platform interfaces not available in this design", UiStrings.PlatformInterfaceView_PLATFORM_INTERFACES_NOT_AVAILABLE_IN));
		}
		return panel;
	}
	
	/**
	 * Update the visibility of the overlay.
	 */
	public void updateOverlay() {
		resetEmptyView();
		boolean state = view.isInvalid() ||
				view.designModel.getPlatformInterfaces().size() == 0;
		setOverlayVisible(state);
		// show the toolbar only when there are interfaces to display.
		view.panelHelper
				.setVisible(!state && view.design.getDesignModel().getPlatformInterfaces().size() > 0);
	}

	@Override
	protected void onRowActivated() {
		DataObject obj;
		obj = getSelectedObject();
		// Only interface rows act on activation, and nothing happens while a background task runs;
		// the call sets the port's enabled flag to its opposite.
		if (obj != null && obj instanceof ExtPort && !AppUtils.warnIfBackgroundTaskRunning(this)) {
			BlockDesignCommands.setExternalPortInterface(context.getProject(),
					context.getApp().getCurrentDesign(), (ExtPort) obj, !((ExtPort) obj).isEnabled());
		}
	}

	@Override
	protected void populateMenu(JPopupMenu menu) {
		final BlockKind[] kinds = { BlockKinds.RSB_BLOCK,
				BlockKinds.RSB_BLOCK, BlockKinds.RSB_HIERBLOCK,
				BlockKinds.RSB_PLATFORM_INTERFACE };
		CellSelection selection = context.getSelection();
		ArrayList<DataObject> sel = selection.getSelectedObjects(kinds);
		BlockEditor editor = new BlockEditor(view.design, sel);
		// Enable and disable items are added only when the selection holds a platform interface.
		if (selection.findFirst(BlockKinds.RSB_PLATFORM_INTERFACE) != null) {
			menu.add(editor.enableItem());
			menu.add(editor.disableItem());
		}
		finishPopupMenu(false);
	}

	@Override
	public void clearModel() {
		if (treeModel.getRowCount() > 0) {
            view.autoScroller.suspend();
			treeModel.resetRows();
			treeModel.clear();
			onModelCleared();
		}
	}

	/**
	 * Create the model for this view.
	 */
	public void rebuildModel() {
		
		clearModel();

		// disable all check boxes until their interfaces are found
		for (ResourceCheckBox cb: view.groupCheckBoxes.values()) {
			cb.setEnabled(false);
		}
		view.checkAllBox.setEnabled(false);

		if (!view.designModel.isPlatformEnabled()) {
			// With the platform disabled the tree stays empty and every box stays disabled.
			return;
		}
		int totalEnabled = 0;

		// platform node
		PlatformNode platform = new PlatformNode(view, view.designModel.getPlatform());
		addRow(null, platform);

		CountedNode2 external = null;
		// group nodes
		HashMap<BlockObject, InterfaceGroupNode> groups = new HashMap<>();

		for (ExtPort ext: view.design.getDesignModel().getPlatformInterfaces()) {
			if (ext == null)
				continue;
			InterfaceGroupNode groupNode = null;
			// A type's box is enabled before the visibility check, so a type that is unchecked or
			// filtered out can still be checked again.
			view.groupCheckBoxes.get(ext.getInterfaceType()).setEnabled(true);
			if (!view.isInterfaceVisible(ext))
				continue;
			if (ext.getExternalObject() != null) {
				if (external == null) {
					// The folder is made on the first port that has an external object, so it is
					// absent when no port has one.
					external = new CountedNode2(view, new Folder(
							DataType.NONE, "External Interfaces"));
					addRow(platform, external);
				}
				addRow(external, new InterfaceNode(view, ext));
				if (ext.isEnabled())
					totalEnabled++;
				
			} else {
				BlockObject bo = ext.getBlock();
				// Groups are keyed by block, so ports of the same block share one group row.
				groupNode = groups.get(bo);
				if (groupNode == null) {
					groupNode = new InterfaceGroupNode(view, bo);
					groups.put(bo, groupNode);
					addRow(platform, groupNode);
				}
				addRow(groupNode, new InterfaceNode(view, ext));
				if (ext.isEnabled())
					totalEnabled++;
			}
		}
		expandAll();
		updateView();
		// Check All is enabled whenever the design has any interface, even if every one is
		// filtered out.
		view.checkAllBox.setEnabled(view.designModel.getPlatformInterfaces().size() > 0);
		// turn platform toggle filter off if no enabled externals
		if (totalEnabled == 0 && view.filterToggle.isSelected()) {
			view.filterToggle.setSelected(false);
			rebuildModel();
		} else {
			view.filterToggle.setEnabled(totalEnabled > 0);
		}
	}

	@Override
	protected SortableTable createTable() {
		table = new InterfaceSortableTable(this, getResource());
		return table;
	}

	public void clearTable() {
		// The update begun here is left open; refreshTable, called right after by the listeners,
		// ends it.
		if (getTreeTable().getModel().getRowCount() > 0) {
            view.autoScroller.suspend();
			beginUpdate();
			getTreeTable().getTreeModel().clear();
		}
	}

	public void refreshTable() {
		if (getTreeTable().getTreeModel().getRowCount() > 0) {
			// Once clearTable has emptied the model this beginUpdate is skipped, and endUpdate
			// closes the one clearTable opened.
			beginUpdate();
		}
		rebuildModel();
		endUpdate();
		// One row means only the platform row is showing, so its first level is opened.
		if (getTreeTable().getTreeModel().getRowCount() == 1) {
			expandFirstLevel();
		}
        // Resumes the scroller that clearModel or clearTable suspended.
        view.autoScroller.resume(false);
	}
}
