/*
 * Shared logic for the actions that set or clear the prohibit or lock state of selected package
 * pins, sites and logic cells; the subclass's prohibit flag decides which. canRunSelf looks for at
 * least one selected item whose state would change. run swaps each cell for its BEL and sends the
 * items to SiteProhibitCommands.setProhibits, then refreshes the parent window.
 */
package ui.views.commands;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import ui.actions.SiteProhibitCommands;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataObjects;
import ui.data.prefs.DataType;
import ui.data.Design;
import ui.data.device.bel.Bel;
import ui.data.device.cells.DeviceCell;
import ui.data.device.pins.DeviceConstraint;
import ui.data.device.packaging.PackageInfo;
import ui.data.device.site.DeviceSite;
import ui.data.floorplan.Floorplan;
import ui.data.signal.SignalTree;
import ui.views.FloorplanView;

/**
 * Base action for setting the prohibit attribute for different site/pin/logic
 * cell objects.
 */
public abstract class ProhibitAction extends AbstractViewCommand {
    /**
     * True sets prohibits and locks, false clears them.
     */
    private boolean prohibit;

    public ProhibitAction(FloorplanView floorplanView, boolean prohibit) {
	super(floorplanView);
	this.prohibit = prohibit;
    }

    @Override
    public boolean canRunSelf() {
	return hasProhibitTargets();
    }

    private boolean hasProhibitTargets() {
	Design design = getDesign();
	Floorplan floorplan = design.getFloorplanApi();
	// Clearing needs a planned floorplan; setting does not.
	if (!floorplan.isPlanned() && !prohibit) {
	    return false;
	}

	// Items are grouped by kind so that each kind is tested with its own rule, and the first item
	// that qualifies returns true.
	Map<BlockKind, Collection<DataObject>> selectionMap = DataObjects.groupByKind(getSelectedItems());
	SignalTree signalData = design.getNetlistData().getSigTree();

	// package pins
	if (selectionMap.containsKey(DataType.PACKAGE_PIN)) {
	    for (DataObject item : selectionMap.get(DataType.PACKAGE_PIN)) {
		// A pin counts when it can be prohibited and isPinAllowed equals the prohibit flag.
		if (signalData.canBeProhibited(design, (DeviceConstraint) item)
			&& signalData.isPinAllowed(design, (DeviceConstraint) item) == prohibit) {
		    return true;
		}
	    }
	}

	// site lock targets
	if (selectionMap.containsKey(DataType.SITE)) {
	    PackageInfo packageInfo = design.getDeviceOps();
	    for (DataObject item : selectionMap.get(DataType.SITE)) {
		// A site that has site info and is already locked qualifies whatever the flag is.
		// Otherwise a configurable site qualifies when its lock state differs from the flag, for
		// example an unlocked site when prohibiting.
		if (packageInfo.getSiteInfo((DeviceSite) item) != null && floorplan.isSiteLocked((DeviceSite) item)) {
		    return true;
		} else if (floorplan.isSiteConfigurable((DeviceSite) item)
			&& floorplan.isSiteLocked((DeviceSite) item) != prohibit) {
		    return true;
		}
	    }
	}

	// cell lock targets
	if (selectionMap.containsKey(DataType.PLACE_LOC)) {
	    for (DataObject item : selectionMap.get(DataType.PLACE_LOC)) {
		// A placeable cell qualifies when its lock state differs from the flag.
		if (floorplan.isCellPlaceable((DeviceCell) item) && floorplan.isCellLocked((DeviceCell) item) != prohibit) {
		    return true;
		}
	    }
	}

	return false;
    }

    @Override
    protected void run() {
	// Show stale design warning if needed.
	if (!floorplanView.confirmStaleBeforeAction())
	    return;

	/*
	 * Selected cells are replaced by their BEL where one is assigned.
	 */
	List<DataObject> itemsToUpdate = new ArrayList<DataObject>();
	for (DataObject item : getSelectedItems()) {
	    if (item instanceof DeviceCell) {
		DeviceCell logicCell = (DeviceCell) item;
		Bel bel = logicCell.getBel();
		// A cell with no BEL is passed on as itself.
		itemsToUpdate.add((bel != null ? bel : item));
	    } else {
		itemsToUpdate.add(item);
	    }
	}

	SiteProhibitCommands.setProhibits(getDesign(), prohibit, itemsToUpdate);

	parentWindow.refresh();
    }
}
