/*
 * Runnable, posted to the Swing thread by MetricManager.recalculate, that fires a FrameworkEvent
 * with code 130, itself as source and the spec as data, through the manager.
 */
package ui.data.metrics;

import ui.frmwork.event.FrameworkEvent;

class MetricNotifier implements Runnable {
    final MetricSpec spec;
    final MetricManager owner;

    MetricNotifier(MetricManager mgr, MetricSpec spec) {
        owner = mgr;
        this.spec = spec;
    }

    @Override
    public void run() {
        FrameworkEvent fe = new FrameworkEvent(130,
                                this,
                                spec);
        owner.fireEvent(fe);
    }
}
