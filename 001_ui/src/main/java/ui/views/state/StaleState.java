package ui.views.state;

/**
 * Why a run is out of date, with the text that the run tables show for it.
 */
public enum StaleState {
    /**
     * The captions are the same as those of the MonitorState constants with the same names.
     */
    SYNTH_STALE("Synthesis Out-of-date"),
    IMPL_STALE("Implementation Out-of-date");

    private final String caption;

    StaleState(String caption) {
        this.caption = caption;
    }

    public String getCaption() {
        return caption;
    }
}
