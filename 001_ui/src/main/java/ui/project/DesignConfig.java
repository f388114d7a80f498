package ui.project;

import ui.data.experiment.ParentRunInfo;
import ui.data.experiment.Run;

/**
 * How a design was configured when it was opened: the implementation run it shows and the run
 * information of the synthesized netlist it was made from. Read from the design's spec.
 */
public class DesignConfig {

    /**
     * May be null; both getters then return null.
     */
    private final DesignSpec spec;

    public DesignConfig(DesignSpec spec) {
        this.spec = spec;
    }

    /** The implementation run that the design shows; null for a design not made from a run. */
    public Run getRun() {
        // Null also when the spec holds no implementation run.
        return spec != null ? spec.getImplRun() : null;
    }

    /** The run information of the netlist the design was made from. */
    public ParentRunInfo getRunInfo() {
        return spec != null ? spec.getSynthNetlistSpec() : null;
    }
}
