/*
 * Two-phase recalculation of stale cached metric results. execute regenerates every stale
 * AddrNetwork across all designs and stores the resulting FrameworkEvents per design, and
 * setProgress later fires them on their designs. Events therefore reach designs only when
 * setProgress is called after execute, which MetricManager.accepts does on its synchronous path.
 */
package ui.data.metrics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import ui.data.Design;
import ui.data.common.TaskStatus;
import ui.frmwork.CommandFailedException;
import ui.frmwork.Task;
import ui.frmwork.event.FrameworkEvent;

class RecalcTask implements Task {
    final MetricManager owner;
    private HashMap<Design, ArrayList<FrameworkEvent>> pendingEvents;

    RecalcTask(MetricManager owner) {
        this.owner = owner;
        pendingEvents = new HashMap<Design, ArrayList<FrameworkEvent>>();
    }

    @Override
    public String getTitle() {
        return "Metrics";
    }

    @Override
    public String getMessage() {
        return "Calculating metric data...";
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    // perform the actual work
    @Override
    public void execute() throws CommandFailedException {
        Set<Design> s = owner.metricsByDesign.keySet();

        for (Design d : s) {
            ArrayList<AddrNetwork>
                list = owner.metricsByDesign.get(d);
            // Every design gets an entry, even one with no stale results, so setProgress walks
            // every design but fires nothing for those.
            ArrayList<FrameworkEvent> events = new ArrayList<FrameworkEvent>();
            pendingEvents.put(d, events);

            Iterator<AddrNetwork> iter = list.iterator();
            while (iter.hasNext()) {
                AddrNetwork net = iter.next();
                if (net.isStale()) {
                    // Whether the network had data is read before regeneration fills it: a network
                    // that already had data yields event code 130, and one without yields code
                    // 131.
                    boolean existingNet = net.hasData();
                    // Holding the network's monitor through generation and event creation keeps
                    // out other code that synchronizes on the same network until both are done.
                    synchronized (net) {
                        owner.generateMetrics(net, new TaskStatus("Calculating metric data..."), d.getPlaceApi());
                        // determine event to send
                        if (existingNet)
                            events.add(new FrameworkEvent(130, this, net.getSpec()));
                        else
                            events.add(new FrameworkEvent(131, this, net.getSpec()));
                    }
                }
            }
        }
    }

    @Override
    public void setProgress(int val) {
        // deliver the events collected by execute() to each design
        Set<Design> s = pendingEvents.keySet();
        for (Design d : s) {
            ArrayList<FrameworkEvent>
                events = pendingEvents.get(d);
            for (FrameworkEvent fe : events) {
                d.fireEvent(fe);
            }
        }

    }

    @Override
    public boolean isIndeterminate() {
        return true;
    }

    @Override
    public boolean isFinished() {
        return false;
    }
}
