package ui.views.hardware.dashboard;

/**
 * The kinds of window that a hardware dashboard shows for an ILA core.
 */
public enum IlaWindowType {
    /**
     * Each constant carries its fixed title text, and values() lists the kinds in this order.
     */
    ILA_STATUS("Status"),
    ILA_TRIGGER("Trigger Setup"),
    ILA_CAPTURE("Capture Setup"),
    ILA_SETTINGS("Settings"),
    ILA_WAVEFORM("Waveform");

    private final String title;

    IlaWindowType(String title) {
        this.title = title;
    }

    /** The title of the window, after the name of its core. */
    public String getTitle() {
        return title;
    }
}
