package ui.boards.runs;

/**
 * What a confirmed change does to the runs it affects. RESET: the runs are reset (their results
 * are out of date once their settings change).
 */
public enum ChangeMode {
    /**
     * This is the only mode. ChangeRunsDialog resets the runs only in this mode.
     */
    RESET
}
