package ui.views.clocknet;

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

/**
 * Results view of report_clock_networks: one result a report, named as the command named it. It
 * listens for the clock network updates of its floorplan and for netlist resets.
 */
public final class ClockNetworksView
    extends BaseResultsView
    implements FrameworkListener
{

    public ClockNetworksView(FloorplanView parent) {
        super(ViewType.CLOCK_NETWORKS, parent);
    }


    @Override
    protected String getViewName() {
        return "ClockNetworksView";
    }


    @Override
    protected String getViewTitle() {
        return ViewType.CLOCK_NETWORKS.getName();
    }


    @Override
    protected void registerListeners() {
        // Netlist updates are registered under the netlist id and clock network events under the
        // floorplan's id, so only this floorplan's results arrive.
        ConfigRegistry r = ConfigRegistry.getInstance();
        r.addListener(ConfigEventType.NETLIST_UPDATE, getNetlistId(), this);
        r.addListener(ConfigEventType.TIMING_CLOCK_NETWORKS_UPDATED, getFloorplan().getId(), this);
        r.addListener(ConfigEventType.TIMING_CLOCK_NETWORKS_UNLOAD, getFloorplan().getId(), this);
    }


    @Override
    public void onEvent(ConfigNotification event) {

        ConfigEventType eventType = (ConfigEventType)event.getType();

        switch (eventType) {
        case NETLIST_UPDATE:
            // A reset drops every result; other netlist updates leave the results in place.
            if (event.isReset()) {
                // The views are removed through a copy of resultViews, so changes to the list
                // during removal do not disturb the loop. The list is cleared afterwards whatever
                // remains.
                for (TreeViewBase view : new ArrayList<TreeViewBase>(resultViews)) {
                    removeResultView((ResultTreeView) view);
                }
                resultViews.clear();
            }
            break;
        case TIMING_CLOCK_NETWORKS_UPDATED:
        {
            // Payload: the result handle, the result id, then the string list whose first entry
            // is the result name.
            ResultHandle rObj = new ResultHandle(event.getLong(0));
            long resultId = event.getLong(1);
            String resultName = firstName(event.getLong(2));
            // An event without a result name is ignored, and nothing is added.
            if (StringUtils2.isValid(resultName)) {
                addResult(resultName, resultId);
                rObj.setName(resultName);
                // The floorplan is told that its results changed only while it is still present.
                if (getFloorplan() != null) {
                    getFloorplan().resultsChanged();
                }
            }
            break;
        }
        case TIMING_CLOCK_NETWORKS_UNLOAD:
        {
            // The string list of the unloaded result's name is the event's object.
            String resultName = firstName(event.getObjectId());
            if (StringUtils2.isValid(resultName)) {
                removeResult(resultName);
            }
            break;
        }
        default:
            break;
        }
    }

    /** The first entry of the string list, or null when it is empty. */
    private static String firstName(long stringListId) {
        ItemIterator<String> iterator = new StringList(stringListId, false).items();
        // An empty list gives null, which the name checks reject.
        return iterator.hasNext() ? iterator.next() : null;
    }

    @Override
    public void cleanup() {
        // The registrations are dropped before the base cleanup, so no event reaches a view that
        // is being torn down.
        ConfigRegistry.getInstance().removeListener(this);
        super.cleanup();
    }

}
