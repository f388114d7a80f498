package ui.experiment.table;

/**
 * What a run dialog of the explore ahead view does to the runs it lists.
 */
public enum RunOperation {
    /** Resets the runs, so that they run again from their first step. */
    RESET
}
