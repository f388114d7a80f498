package ui.views.timing.histogram;

/**
 * The scale of the count axis of a timing histogram.
 */
public enum HistogramScale {
    /**
     * LINEAR draws the counts as they are. LOGARITHMIC uses a log axis, keeping small counts
     * visible beside large ones.
     */
    LINEAR,
    LOGARITHMIC
}
