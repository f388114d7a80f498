/*
 * Task form of MetricManager.recalculate for one spec. execute regenerates each cached result, in
 * every design, whose spec name matches ignoring case, and queues one NamedNotifier on the Swing
 * thread per match. It reads the manager's package-visible map directly.
 */
package ui.data.metrics;

import java.util.ArrayList;
import java.util.Set;

import javax.swing.SwingUtilities;

import ui.data.Design;
import ui.data.common.TaskStatus;
import ui.frmwork.Task;

class NamedRecalcTask implements Task{
    MetricSpec spec;
    final MetricManager owner;

    public NamedRecalcTask(MetricManager owner, MetricSpec spec) {
        this.owner = owner;
        this.spec = spec;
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


    @Override
    public void execute() {
        Set<Design> s = owner.metricsByDesign.keySet();
        for (Design d : s) {
            ArrayList<AddrNetwork>
                list = owner.metricsByDesign.get(d);
            for (AddrNetwork net : list) {
                if (net.getSpec().getName().equalsIgnoreCase(spec.getName())) {
                    owner.generateMetrics(net, new TaskStatus("Calculating metric data..."), d.getPlaceApi());
                    SwingUtilities.invokeLater(new NamedNotifier(this));
                }
            }
        }
    }

    // no visual progress
    @Override
    public void setProgress(int val) {}

    @Override
    public boolean isIndeterminate() {
    	// Progress is always indeterminate, and isFinished and isAvailable return false in every
    	// case.
    	return true; 
    }

    @Override
    public boolean isFinished() {
        return false;
    }
}
