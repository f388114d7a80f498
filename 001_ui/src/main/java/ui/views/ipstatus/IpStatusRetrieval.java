package ui.views.ipstatus;

import javax.swing.SwingUtilities;

import ui.data.coregen.CoreInstSet;

/**
 * The retrieval of the IP status of a design's instances into the IP status panel: the instance
 * set that was handed over waits here until the event thread builds the panel's rows from it;
 * clearing drops a retrieval that is not done yet (the panel clears it with its table).
 */
final class IpStatusRetrieval {

    private final IpStatusPanel panel;
    /** The instance set whose rows are still to be built, or null. */
    private CoreInstSet pending;

    IpStatusRetrieval(IpStatusPanel panel) {
        this.panel = panel;
    }

    /** Builds the panel's rows from the instances on the event thread; a newer set replaces one still waiting. */
    void retrieve(CoreInstSet instances) {
        // A later set replaces one not yet delivered. Every posted delivery runs, but the first
        // takes the latest set and the others find null, so the rows are built once.
        pending = instances;
        SwingUtilities.invokeLater(this::deliver);
    }

    private void deliver() {
        CoreInstSet instances = pending;
        // Cleared before building, so isPending is false while populateTree runs.
        pending = null;
        if (instances != null) {
            panel.populateTree(instances);
        }
    }

    /** Whether a retrieval waits for its rows. */
    boolean isPending() {
        return pending != null;
    }

    void clear() {
        // A delivery that runs after this finds null and builds nothing.
        pending = null;
    }
}
