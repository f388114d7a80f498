package ui.views.gadgetpane.model;

/**
 * Which run of the project a gadget reads its reports from: the synthesis run or the
 * implementation run.
 */
public enum ImplementationType {
    /**
     * Chooses between the synthesis and implementation runs for ReportConfig.
     */
    SYNTH,
    IMPL
}
