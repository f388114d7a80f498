package ui.views.clockutil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import ui.data.common.collections.ItemIterator;
import ui.data.common.collections.StringList;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkListener;
import ui.utils.StringUtils2;
import ui.utils.swing.tree.TreeViewBase;
import ui.views.FloorplanView;
import ui.views.ViewType;
import ui.views.panes.SelectionHandle;
import ui.views.results.BaseResultsView;
import ui.views.results.ResultHandle;
import ui.views.results.ResultTreeView;

/**
 * Results view of report_clock_utilization. Rerunning the report in the same tab replaces the
 * result, so the selection of the floorplan is saved before the run (saveSelection) and selected
 * again after it (restoreSelection).
 */
public final class ClockUtilizationView
    extends BaseResultsView
    implements FrameworkListener
{

    /** The saved selections, by the id of their handle; each is restored at most once. */
    private final Map<String, List<DataObject>> savedSelections = new HashMap<>();

    public ClockUtilizationView(FloorplanView parent) {
        super(ViewType.CLOCK_UTILIZATION_RESULTS, parent);
    }


    @Override
    protected String getViewName() {
        return "ClockUtilizationView";
    }


    @Override
    protected String getViewTitle() {
        return ViewType.CLOCK_UTILIZATION_RESULTS.getName();
    }


    @Override
    protected void registerListeners() {
        ConfigRegistry r = ConfigRegistry.getInstance();
        r.addListener(ConfigEventType.NETLIST_UPDATE, getNetlistId(), this);
        r.addListener(ConfigEventType.REPORT_CREATED, getFloorplan().getId(), this);
        r.addListener(ConfigEventType.CLOCK_UTILIZATION_RESULT_DELETED, getFloorplan().getId(), this);
    }


    @Override
    public void onEvent(ConfigNotification event) {

        ConfigEventType eventType = (ConfigEventType)event.getType();

        switch (eventType) {
        case NETLIST_UPDATE:
            if (event.isReset()) {
                for (TreeViewBase view : new ArrayList<TreeViewBase>(resultViews)) {
                    removeResultView((ResultTreeView) view);
                }
                resultViews.clear();
            }
            break;
        case REPORT_CREATED:
        {
            // Payload: the result handle, the result id, then the string list whose first entry
            // is the result name.
            ResultHandle rObj = new ResultHandle(event.getLong(0));
            long resultId = event.getLong(1);
            String resultName = firstName(event.getLong(2));
            // the floorplan's other reports are announced the same way: only clock utilization is listed here
            boolean clockUtilization = "clock_utilization".equals(new ui.data.reports.ResultsHandle(rObj.getHandle()).getType());
            if (clockUtilization && StringUtils2.isValid(resultName)) {
                addResult(resultName, resultId);
                rObj.setName(resultName);
                if (getFloorplan() != null) {
                    getFloorplan().resultsChanged();
                }
            }
            break;
        }
        case CLOCK_UTILIZATION_RESULT_DELETED:
        {
            // The deleted result's name comes from the string list that is the event's object;
            // without a name nothing is removed.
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

    private static String firstName(long stringListId) {
        ItemIterator<String> iterator = new StringList(stringListId, false).items();
        return iterator.hasNext() ? iterator.next() : null;
    }

    /**
     * Saves the objects selected in the floorplan.
     *
     * @return the handle under which they are restored
     */
    public SelectionHandle saveSelection() {
        // Each save gets its own random id, so two runs in progress do not overwrite each other's
        // saved selection.
        String id = UUID.randomUUID().toString();
        List<DataObject> objects = new ArrayList<>();
        CellSelection selection = getFloorplan() != null ? getFloorplan().getSelectionModel() : null;
        if (selection != null) {
            // Only data objects are kept, since they are what setSelection takes back; other
            // selected entries are dropped.
            for (Object object : selection.getSelection()) {
                if (object instanceof DataObject) {
                    objects.add((DataObject) object);
                }
            }
        }
        // An empty selection is saved too, so restoring it clears the floorplan's selection.
        savedSelections.put(id, objects);
        return new SelectionHandle(id);
    }

    /**
     * Selects the objects saved under the id again; an unknown id changes nothing.
     */
    public void restoreSelection(String id) {
        // The entry is removed as it is read, so each selection is restored at most once and the
        // map does not keep it.
        List<DataObject> objects = savedSelections.remove(id);
        CellSelection selection = getFloorplan() != null ? getFloorplan().getSelectionModel() : null;
        // An unknown or already restored id changes nothing. Without a floorplan the saved entry
        // is still dropped.
        if (objects != null && selection != null) {
            selection.setSelection(objects, this);
        }
    }

    @Override
    public void cleanup() {
        ConfigRegistry.getInstance().removeListener(this);
        // Selections saved but never restored are dropped with the view.
        savedSelections.clear();
        super.cleanup();
    }

}
