/*
 * Replaces the floorplan selection with the drivers of the selected nets. The action is enabled
 * when the primary selection is a Net or a HierAlias. run collects the drivers of each selected
 * NET or BUS_NET item and expands a HierAlias into the nets its iterator yields.
 */
package ui.views.commands;

import java.util.ArrayList;
import java.util.Collection;

import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.ahier.HierAlias;
import ui.data.ahier.HierAliasIterator;
import ui.data.netlist.Net;
import ui.views.FloorplanView;

/**
 * Selects the driver pins of the selected nets.
 */

public class SelectDriverPinsAction extends AbstractViewCommand {

    public SelectDriverPinsAction(FloorplanView floorplanView) {
	super(floorplanView);
    }

    @Override
    protected boolean canRunSelf() {
	DataObject object = floorplanView.getSelection().getPrimaryItem();
	if (object != null) {
	    return object instanceof Net || object instanceof HierAlias;
	} else {
	    return false;
	}
    }

    @Override
    public String getHandlerName() {
	return "SelectDriverPins";
    }

    @Override
    protected void run() {
	BlockKind[] kinds = new BlockKind[]{DataType.NET, DataType.BUS_NET};
	Collection<DataObject> selected = floorplanView.getSelection().getItemsOfKind(kinds);
	// Gathers the drivers of all nets in one list, and duplicates are not removed.
	ArrayList<DataObject> allDrivingNets = new ArrayList<DataObject>();
	for (DataObject dataObject : selected) {
	    if (dataObject instanceof Net) {
		allDrivingNets.addAll(((Net) dataObject).getDrivers(floorplanView.getNetlistData()));
	    } else if (dataObject instanceof HierAlias) {
		HierAliasIterator iter = ((HierAlias) dataObject).iterator();
		while (iter.hasNext()) {
		    allDrivingNets.addAll(iter.next().getDrivers(floorplanView.getNetlistData()));
		}
	    }
	}

	// When no drivers are found, the selection is left as it was; otherwise this action is given
	// as the source of the new selection.
	if (allDrivingNets.size() > 0) {
	    floorplanView.getSelection().select(allDrivingNets.iterator(), this);
	}
    }
}
