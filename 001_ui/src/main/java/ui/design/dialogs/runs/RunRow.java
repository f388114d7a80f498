package ui.design.dialogs.runs;

import ui.data.design.ConstraintSet;
import ui.data.device.part.Part;
import ui.data.experiment.Flow;
import ui.data.experiment.ReportStrategy;

/**
 * One run to make in a run table: its name and the settings it gets (taken from the run it is
 * made from), and the information on its parent run, if any.
 */
public class RunRow {

    /**
     * This is the name shown and edited in the table, and toString returns it. The other fields
     * stay null for a row made without a source run.
     */
    public String m_name;
    public Flow flow;
    public ReportStrategy strategy;
    public ConstraintSet constraintSet;
    public Part part;
    /** The parent run of a simulation run (a ParentRunInfo), or null. */
    public Object parentInfo;

    public RunRow(String name) {
        this.m_name = name;
    }

    @Override
    public String toString() {
        return m_name;
    }
}
