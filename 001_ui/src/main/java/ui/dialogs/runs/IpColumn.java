package ui.dialogs.runs;

/**
 * What the run dialog does to the runs it lists.
 */
public enum IpColumn {
    /** Resets the runs, so that they run again from their first step. */
    RESET
}
