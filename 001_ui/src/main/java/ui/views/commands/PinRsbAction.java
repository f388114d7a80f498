/*
 * Pins or unpins the blocks and ports of the block container shown in the active schematic view,
 * either across the whole canvas or only for the selected items, as the two constructor flags
 * decide. canRunSelf and run both reach the SchematicView through the flow navigator's controller
 * and do nothing when any other view is active. Every container call has two forms, and the form
 * that also takes the current name is used when the view reports a name change. After changing pin
 * states, run refreshes the view's selected objects and then the view.
 */
package ui.views.commands;

import static ui.data.prefs.RsbDataType.RSB_BLOCK;
import static ui.data.prefs.RsbDataType.RSB_BLOCK_INTERFACE;
import static ui.data.prefs.RsbDataType.RSB_BLOCK_PORT;
import static ui.data.prefs.RsbDataType.RSB_EXTERNAL_INTERFACE;
import static ui.data.prefs.RsbDataType.RSB_EXTERNAL_PORT;
import static ui.data.prefs.RsbDataType.RSB_HIERBLOCK;

import java.util.ArrayList;
import java.util.Collection;

import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.data.addr.BlockContainer;
import ui.data.rsb.BlockDesign;
import ui.data.addr.BlockObject;
import ui.data.design.Connection;
import ui.data.addr.DesignItem;
import ui.data.addr.Instance;
import ui.views.ProjectView;
import ui.views.ReportView;
import ui.views.commands.base.ViewAction;
import ui.views.schematic.DesignContext;
import ui.views.schematic.SchematicView;

public class PinRsbAction extends ViewAction {

	/**
	 * True pins the items, false unpins them.
	 */
	private boolean pin;
	/**
	 * True limits the action to the selected items; false applies it to every block and port of
	 * the shown block.
	 */
	private boolean selectedOnly;

	public PinRsbAction(ProjectView projectView, boolean pin, boolean selectedOnly) {
		super(projectView);
		this.pin = pin;
		this.selectedOnly = selectedOnly;

	}

	@Override
	protected boolean canRunSelf() {
		ReportView controller = projectView.getFlowNavigator().getController();

		if (controller instanceof SchematicView) {

			SchematicView inprocessor = (SchematicView) controller;

			BlockDesign design = inprocessor.getBlockDesign();
			BlockContainer container = inprocessor.getBlock().getBlockContainer();

			BlockKind[] kinds = new BlockKind[] {
					// rsb ranges
					RSB_HIERBLOCK, RSB_BLOCK, RSB_BLOCK_PORT, RSB_EXTERNAL_PORT, RSB_BLOCK_INTERFACE,
					RSB_EXTERNAL_INTERFACE };

			// For the whole canvas, pinning is offered while the container is not fully pinned,
			// and unpinning is offered while any block or port is pinned.
			if (!selectedOnly) {
				if (inprocessor.hasNameChange()) {
					return pin ? !container.isFullyPinned(inprocessor.getCurrentName(),design) : container
							.hasPinnedBlocks(inprocessor.getCurrentName(),design) || container.hasPinnedPorts(inprocessor.getCurrentName(),design);
				} else {
					return pin ? !container.isFullyPinned(design) : container.hasPinnedBlocks(design) || container.hasPinnedPorts(design);
				}
			} else {
				Collection<DataObject> items = projectView.getSelection().getItemsOfKind(kinds);
				// For a selection, the first related and visible item whose pinned state differs
				// from the requested one enables the action. For example, when unpinning, a
				// visible pinned block returns true at once. Items of other types are skipped.
				for (DataObject item : items) {
					if (container.isRelated(item)) {
						if (item instanceof BlockObject) {
							boolean pinned;
							if (inprocessor.hasNameChange()) {
								pinned = container.isPinnedBlock(inprocessor.getCurrentName(),design, (BlockObject) item);
							} else {
								pinned = container.isPinnedBlock(design, (BlockObject) item);
							}
							if (inprocessor.isVisibleItem(item) && pin != pinned) {
								return true;
							}
						} else if (item instanceof Instance || item instanceof Connection) {
							boolean pinned;
							if (inprocessor.hasNameChange()) {
								pinned = container.isPinnedPort(inprocessor.getCurrentName(),design, (DesignItem) item);
							} else {
								pinned = container.isPinnedPort(design, (DesignItem) item);
							}
							if (inprocessor.isVisibleItem(item) && pin != pinned) {
								return true;
							}
						}

					}
				}
			}
		}
		return false;
	}

	@Override
	public String getHandlerName() {
		if (selectedOnly)
			return pin ? "PinRSBInCanvas" : "UnpinRSBInCanvas";
		else
			return pin ? "PinAllRSBInCanvas" : "UnpinAllRSBInCanvas";

	}

	@Override
	protected void run() {
		// Returns without any change when the design context can't be saved; the cast requires the
		// project view to be a DesignContext.
		if (!((DesignContext) projectView).isSaveable())
			return;
		
		ReportView controller = projectView.getFlowNavigator().getController();
		if (controller instanceof SchematicView) {
			SchematicView inprocessor = (SchematicView) controller;

			String currentName = inprocessor.getCurrentName();
			BlockContainer container = inprocessor.getBlock().getBlockContainer();

			if (selectedOnly) {

				BlockKind[] kinds = new BlockKind[] {
						// rsb ranges
						RSB_HIERBLOCK, RSB_BLOCK, RSB_BLOCK_INTERFACE, RSB_EXTERNAL_INTERFACE, RSB_BLOCK_PORT,
						RSB_EXTERNAL_PORT };
				Collection<DataObject> items = projectView.getSelection().getItemsOfKind(kinds);
				ArrayList<BlockObject> blockObjs = new ArrayList<BlockObject>();
				ArrayList<DesignItem> blockPorts = new ArrayList<DesignItem>();

				// Related items that are not BlockObject go to the port list and are cast to
				// DesignItem.
				for (DataObject item : items) {
					if (container.isRelated(item)) {
						if (item instanceof BlockObject) {
							blockObjs.add((BlockObject) item);
						} else {
							blockPorts.add((DesignItem) item);
						}
					}
				}

				// A list is passed on only when it holds items, so an empty selection changes
				// nothing, although the view is still refreshed.
				if (blockObjs.size() > 0) {
					if (inprocessor.hasNameChange()) {
						container.setPinnedBlocks(currentName, inprocessor.getBlockDesign(), blockObjs, pin);
					} else {
						container.setPinnedBlocks(inprocessor.getBlockDesign(), blockObjs, pin);
					}
				}

				if (blockPorts.size() > 0) {
					if (inprocessor.hasNameChange()) {
						container.setPinnedPorts(currentName, inprocessor.getBlockDesign(), blockPorts, pin);
					} else {
						container.setPinnedPorts(inprocessor.getBlockDesign(), blockPorts, pin);
					}
				}
			} else {
				// In whole-canvas mode the block's selected blocks go to setPinnedBlocks, while
				// its sub-blocks and sub-ports together go to setPinnedPorts.
				ArrayList<DesignItem> items = new ArrayList<DesignItem>();
				items.addAll(inprocessor.getBlock().getSubBlocks());
				items.addAll(inprocessor.getBlock().getSubPorts());
				if (inprocessor.hasNameChange()) {
					container.setPinnedBlocks(currentName, inprocessor.getBlockDesign(), inprocessor.getBlock().getSelectedBlocks(), pin);
					container.setPinnedPorts(currentName, inprocessor.getBlockDesign(), items, pin);
				} else {
					container.setPinnedBlocks(inprocessor.getBlockDesign(), inprocessor.getBlock().getSelectedBlocks(), pin);
					container.setPinnedPorts(inprocessor.getBlockDesign(), items, pin);
				}

			}
			inprocessor.refreshSelectedObjects();
			inprocessor.refresh();
		}
	}

}
