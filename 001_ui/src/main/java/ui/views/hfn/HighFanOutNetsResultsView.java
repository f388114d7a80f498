/*
 * Keeps a results view for high fan-out net generation in step with configuration events.
 * registerListeners subscribes this view to netlist updates and to generation and deletion events,
 * and onEvent branches on the event type. A netlist reset removes every result view. A generation
 * event adds a result under a name read from a string list, then notifies the floorplan. A
 * deletion event reads a name the same way and removes the result with that name. cleanup
 * unregisters the view from the registry and then hands over to the superclass cleanup.
 */
package ui.views.hfn;

import java.util.ArrayList;

import ui.data.common.collections.ItemIterator;
import ui.data.common.collections.StringList;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkListener;
import ui.utils.StringUtils2;
import ui.utils.swing.tree.TreeViewBase;
import ui.views.FloorplanView;
import ui.views.ViewType;
import ui.views.results.BaseResultsView;
import ui.views.results.ResultHandle;
import ui.views.results.ResultTreeView;

public final class HighFanOutNetsResultsView
    extends BaseResultsView
    implements FrameworkListener
{

    public HighFanOutNetsResultsView(FloorplanView parent) {
        super(ViewType.HFN_GEN_RESULTS, parent);
    }


    @Override
    protected String getViewName() {
        return "HighFanOutNetsResultsView";
    }


    @Override
    protected String getViewTitle() {
        return ViewType.HFN_GEN_RESULTS.getName();
    }


    @Override
    protected void registerListeners() {
        ConfigRegistry r = ConfigRegistry.getInstance();
        long netlistId = getNetlistId();

        // Netlist updates are registered under the netlist id, while the two high fan-out net
        // events are registered under the floorplan id.
        r.addListener(ConfigEventType.NETLIST_UPDATE, netlistId, this);
        r.addListener(ConfigEventType.HCR_HFN_GEN, getFloorplan().getId(), this);
        r.addListener(ConfigEventType.HCR_HFN_DEL, getFloorplan().getId(), this);
    }


    @Override
    public void onEvent(ConfigNotification event) {

        ConfigEventType eventType = (ConfigEventType)event.getType();

        switch (eventType) {
        case NETLIST_UPDATE:
            // Only a reset discards results; any other netlist update leaves them unchanged.
            if (event.isReset()) {
                // Copy current list so we can delete from the original instead
                for (TreeViewBase view : new ArrayList<TreeViewBase>(resultViews)) {
                    // Delete reports for current view
                    removeResultView((ResultTreeView) view);
                }
                // Clearing the list after the loop leaves resultViews empty even if
                // removeResultView did not remove every entry.
                resultViews.clear();
            }
            break;
        case HCR_HFN_GEN:
        {
            // The payload has a fixed order: index 0 is the result handle id, index 1 the net id
            // and index 2 the id of the string list holding the name.
            long i = event.getLong(0);
            ResultHandle rObj = new ResultHandle(i);

            long netId = event.getLong(1);
            long nameId = event.getLong(2);
            ItemIterator<String> iterator = new StringList(nameId, false).items();
            // Only the first string is used, and an empty list gives a null name, so the result is
            // added only when isValid accepts the name.
            String netListName = iterator.hasNext() ? iterator.next() : null;

            if (StringUtils2.isValid(netListName)) {
                // Add the new result
                addResult(netListName, netId);
                rObj.setName(netListName);

                // Tell the floorplan the results have changed
                if (getFloorplan() != null) {
                    // The floorplan is told of the change only when a result was actually added.
                    getFloorplan().resultsChanged();
                }
            }
            break;
        }
        case HCR_HFN_DEL:
        {
            // Unlike the generation event, deletion passes the name list id as the event's object
            // id rather than in the payload.
            long nameId = event.getObjectId();
            ItemIterator<String> iterator = new StringList(nameId, false).items();
            String netListName = iterator.hasNext() ? iterator.next() : null;
            if (StringUtils2.isValid(netListName)) {
                removeResult(netListName);
            }
            break;
        }
        default:
            break;
        }
    }

    /**
     * Unregister listeners and call superclass cleanup
     */
    @Override
    public void cleanup() {
        // Removing this listener first stops registry events from reaching the view while the
        // superclass cleans up.
        ConfigRegistry.getInstance().removeListener(this);
        super.cleanup();
    }

}
