package ui.dialogs.runs;

/**
 * The kind of run that a run selector lists.
 */
public enum RunKind {
    /**
     * A run selector lists one of these kinds: synthesis runs or implementation runs.
     */
    SYNTHESIS,
    IMPLEMENTATION
}
