/*
 * Process-wide cache and coordinator for metric maps. It wraps the global native metric manager,
 * preloads every metric spec with its saved preferences, and keeps for each design a list of
 * AddrNetwork results matched by spec. getOrCreateMetrics builds and caches results, and on the
 * first use of a design it subscribes to config events whose handlers drop that design's cached
 * results. Recalculation runs through a RecalcTask when an active framework event arrives, or for
 * one spec through recalculate and recalcAsync.
 */
package ui.data.metrics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.swing.SwingUtilities;

import ui.boards.widgets.TaskRunner;
import ui.data.Design;
import ui.data.common.NativeObject;
import ui.data.common.TaskStatus;
import ui.data.dbcontext.DbContext;
import ui.data.place.PlaceApi;
import ui.frmwork.CommandFailedException;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.Preferences;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.EventDispatcher;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkListener;
import ui.utils.AppEnvironment;

/**
 * Metric manager is a singleton
 **/
@SuppressWarnings({"unused","unchecked","rawtypes"})
public class MetricManager extends NativeObject implements ClusterEventListener, FrameworkListener {
    // Package-visible so the recalc tasks can walk it. Each list holds at most one result per
    // spec, because getOrCreateMetrics returns an existing match before it adds anything.
    HashMap<Design, ArrayList<AddrNetwork>> metricsByDesign = new HashMap<Design, ArrayList<AddrNetwork>>();
    // Maps each loaded spec to itself, so an equal spec obtained elsewhere, such as from a native
    // list, can be swapped for the instance that carries the loaded preferences.
    private HashMap<MetricSpec, MetricSpec> specMap;
    
    private EventDispatcher eventHub;

    private ArrayList<MetricSpec> allSpecs;

    // Reached only through getInstance; it walks the native spec iterator once, loads each spec's
    // preferences, and records the spec in both the map and the ordered list.
    private MetricManager() {
        super(metmapsi.MetricMgr_getGlobal());
        Preferences prefs = Preferences.getInstance();
        eventHub = new EventDispatcher();
        specMap = new HashMap<MetricSpec, MetricSpec>();
        allSpecs = new ArrayList<MetricSpec>();
        MetricSpec currentSpec;

        MetricSpecIterator iter = createSpecIterator();

        while (iter.hasNext()) {
            currentSpec = iter.nextSpec();
            currentSpec.loadPreferences(prefs);
            specMap.put(currentSpec, currentSpec);
            allSpecs.add(currentSpec);
        }
    }

    private static MetricManager instance;

    // Synchronized so that concurrent first calls create only one instance and load the
    // preferences only once.
    public static synchronized MetricManager getInstance() {
        if (instance == null)
            instance = new MetricManager();
        return instance;
    }

    private MetricSpecIterator createSpecIterator() {
        long iterId = metmapsi.MetricMgr_createMMSpecIter(handle);
        if (iterId == 0)
            return null;
        return new MetricSpecIterator(iterId, null);
    }

    public void generateMetrics(AddrNetwork net, TaskStatus status, PlaceApi placeApi) {
        metmapsi.MetricMgr_genMetricMap(handle, net.getHandle(),
                                        status.getHandle());
        net.setPlaceApi(placeApi);
    }

    // returns ordered list
    public Iterator<MetricSpec> getRelevantSpecs(Design design) {
        MetricSpecList ml = new MetricSpecList();
        DbContext context = new DbContext(design, null);

        metmapsi.MetricMgr_getRelevantMMSpecs(handle, context.getHandle(), ml.getHandle());
        ArrayList<MetricSpec> list = new ArrayList<MetricSpec>();

        MetricSpecIterator iter = ml.specIterator();

        // Each native spec is replaced by the equal preloaded one, keeping the native order; a
        // spec with no equal entry in specMap becomes null in the list.
        while (iter.hasNext())
            list.add(lookupSpec(iter.nextSpec()));

        return list.iterator();
    }

    public MetricSpec lookupSpec(MetricSpec spec) {
        return specMap.get(spec);
    }

    public AddrNetwork getOrCreateMetrics(Design design, MetricSpec spec, TaskStatus status, PlaceApi placeApi) {
        ArrayList<AddrNetwork> list = metricsByDesign.get(design);
        // On the first result for a design, the manager also subscribes to design events and to
        // netlist update, design refresh, design close and project close notifications, whose
        // handlers dispose that design's cached results.
        if (list == null) {
            // add to our list
            list = new ArrayList<AddrNetwork>();
            metricsByDesign.put(design, list);
            design.addListener(this);
            ConfigRegistry.getInstance().addListener(ConfigEventType.NETLIST_UPDATE, design.getNetlist(), this);
            ConfigRegistry.getInstance().addListener(ConfigEventType.DESIGN_REFRESH, design.getNetlist(), this);
            ConfigRegistry.getInstance().addListener(ConfigEventType.DESIGN_CLOSE, design.getNetlist(), this);
            ConfigRegistry.getInstance().addListener(ConfigEventType.PROJECT_CLOSE, null, this);
        }

        Iterator<AddrNetwork> iter = list.iterator();

        while (iter.hasNext()) {
            AddrNetwork net = iter.next();
            if (net.getSpec().equals(spec)) {
                return net;
            }
        }

        DbContext context = design.getDbContext();
        AddrNetwork net = new AddrNetwork(spec, design, context);
        generateMetrics(net, status, placeApi);
        // A result with no values is cleaned up and not cached, so the next call for the same
        // design and spec runs generation again.
        if (net.getValueCount() == 0) {
            net.cleanup();
            return null;
        }
        list.add(net);
        return net;
    }

    @Override
    public void onEvent(ConfigNotification event) {
        ConfigEventType eventType = (ConfigEventType) event.getEventType();

        switch (eventType) {
            case NETLIST_UPDATE:
                // Every case acts only when isNotPost is true. A netlist update disposes each
                // design whose netlist handle matches the event key.
                if (event.isNotPost()) {
                    disposeByNetlistId(event.getKey());
                }
                break;

            case DESIGN_REFRESH:
            case DESIGN_CLOSE:
                if (event.isNotPost()) {
                    disposeByDesignId(event.getPrimaryData());
                }
                break;

            case PROJECT_CLOSE:
                if (event.isNotPost()) {
                    // Project close matches the primary data against netlist handles, then removes
                    // this listener for that key.
                    disposeByNetlistId(event.getPrimaryData());
                    ConfigRegistry.getInstance().removeKeyListener(event.getPrimaryData(), this);
                }
                break;

            default:
        }
    }

    public AddrNetwork findMetrics(Design design, MetricSpec spec) {
        ArrayList<AddrNetwork> list = metricsByDesign.get(design);
        if (list == null) return null;
        Iterator<AddrNetwork> iter = list.iterator();
        while (iter.hasNext()) {
            AddrNetwork net = iter.next();
            if (net.getSpec().equals(spec)) {
                return net;
            }
        }
        return null;
    }

    private void disposeDesign(Design d) {
        ArrayList<AddrNetwork> 
            list = metricsByDesign.get(d);

        if (list != null) {
            Iterator<AddrNetwork> iter = list.iterator();
            while (iter.hasNext()) {
                AddrNetwork net = iter.next();
                net.cleanup();
            }
            metricsByDesign.remove(d);
        }
    }

    private void disposeByNetlistId(long id) {
        Set<Design> s = metricsByDesign.keySet();
        ArrayList<Design> temp = new ArrayList<Design>();
        // Keys are copied first because disposeDesign removes entries from the map while the loop
        // runs, and iterating the live key set would fail.
        temp.addAll(s);
        for (Design d : temp) {
            if (d.getNetlist().getHandle() == id) {
                disposeDesign(d);
            }
        }
    }

    private void disposeByDesignId(long id) {
        Set<Design> s = metricsByDesign.keySet();
        for (Design d : s) {
            if (d.getDesignDb().getHandle() == id) {
                // The loop stops right after the removal, so the key-set iterator is never
                // advanced over a changed map.
                disposeDesign(d);
                break;
            }
        }
    }

    // listener registration
    public void addListener(ClusterEventListener pl) { 
        eventHub.addListener(pl);
    }

    public void removeListener(ClusterEventListener pl) { 
        eventHub.removeListener(pl);
    }

    public void fireEvent(FrameworkEvent fe) { 
        eventHub.dispatch(fe);
    }

    // ClusterEventListener
    @Override
    public void accepts(FrameworkEvent fe) {
        // if we just sent this event, don't receive it
        if (fe.getSource() == this) return;

        // Only active events trigger work. If a background task is already running, the
        // recalculation runs on this thread and setProgress(0) then delivers the collected events;
        // otherwise a TaskRunner starts it.
        if (fe.isActive()) {
            RecalcTask tr = new RecalcTask(this);
            if (AppEnvironment.isBackgroundTaskActive()) {
                try {
                    tr.execute();
                    tr.setProgress(0);
                }
                catch (CommandFailedException cfe) { }
            } else
                new TaskRunner(tr).startTask();
        }
    }

    public void recalcAsync(MetricSpec ms) {
        if (!AppEnvironment.warnIfBackgroundTaskRunning(AppEnvironment.getActiveWindow())) {
            NamedRecalcTask mr = new NamedRecalcTask(this, ms);
            new TaskRunner(mr).startTask(); 
        }
    }

    public void recalculate(MetricSpec m) {
        Set<Design> s = metricsByDesign.keySet();
        for (Design d : s) {
            ArrayList<AddrNetwork> 
                list = metricsByDesign.get(d);
            for (AddrNetwork net : list) {
                // Results are matched by spec name, ignoring case, across every design. Each match
                // is regenerated on the calling thread and queues its own MetricNotifier, so n
                // matches give n notifications on the Swing thread.
                if (net.getSpec().getName().equalsIgnoreCase(m.getName())) {
                    generateMetrics(net, new TaskStatus("Calculating metric data..."), d.getPlaceApi());
                    SwingUtilities.invokeLater(new MetricNotifier(this, m));
                }
            }
        }
    }

    public void removeDesign(Design d) {
        metricsByDesign.remove(d);
    }

    public void removeMetric(Design design, MetricSpec mSpec) {
        AddrNetwork net = findMetrics(design, mSpec);
        if (net == null) return;
        ArrayList<AddrNetwork> netList = metricsByDesign.get(design);
        // The result leaves the list without cleanup being called, so a later getOrCreateMetrics
        // for this spec generates a new one.
        netList.remove(net);
    }
}
