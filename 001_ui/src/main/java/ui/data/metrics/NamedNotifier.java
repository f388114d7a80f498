/*
 * Runnable queued by NamedRecalcTask that fires a code-130 FrameworkEvent with the task's spec
 * through the task's MetricManager.
 */
package ui.data.metrics;

import ui.frmwork.event.FrameworkEvent;

class NamedNotifier implements Runnable {
    final NamedRecalcTask owner;

    NamedNotifier(NamedRecalcTask nr) {
        owner = nr;
    }

    @Override
    public void run() {
        FrameworkEvent fe = new FrameworkEvent(130,
                this,
                owner.spec);
        owner.owner.fireEvent(fe);
    }
}
